/*
 * Holds a form for creating or editing a template. It keeps the form state in public mutable
 * fields on the fragment and passes the fragment as `this` to every handler it builds. onStart
 * shows or hides the extra fields based on a stored preference. setupViews puts a list adapter on
 * rvCategories and subscribes nine repository LiveData streams, each through an
 * AddTemplateObserver with its own index wrapped in FunctionObserver. setupListeners registers the
 * back callback, reads the templateType and accountType arguments and may preselect an account.
 * setClickListeners gives each control an AddTemplateClickListener with a distinct index.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import callbacks.DateRangeCallback
import com.pellemex.expensemanager.settings.model.AccountListData
import app.databinding.FragmentAddTemplateBinding
import app.settings.handlers.AddTemplateClickListener
import app.settings.handlers.AddTemplateObserver
import app.adapter2.MultiTypeAdapter
import app.profile.BackPressCallback
import app.budget.listeners.FunctionObserver

class FragmentAddTemplate : AnalyticsViewBindingFragment<FragmentAddTemplateBinding>() {

    /**
     * This is lateinit and is assigned only in setupViews, so reading it or labelAdapter before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var categoryAdapter: MultiTypeAdapter
    /**
     * Mirrors the isExpandCollapse preference read in onStart; false leaves llExtraFields gone.
     */
    var expandCollapse = false
    var isEditMode = false
    var isLoaded = false

    /**
     * These form defaults stand until something writes to the public fields.
     */
    var transactionType = "EXPENSE"
    var paymentMethod = "CASH"
    var note = ""

    /**
     * These stay empty until set; setupListeners fills accountId and currencyId only for the
     * SettingAddTemplates type with a non-empty account list.
     */
    var accountId = ""
    var categoryId = ""
    var currencyId = ""
    var templateType = ""
    var votingType = ""
    /** The "accountType" argument, kept in votingType. */
    val accountType: String
        get() = votingType
    var accountList: List<AccountListData> = emptyList()
    var templateName: String? = null
    /** The form's labels: the list on rvCategories that AddTemplateObserver 5 fills from the label picker. */
    val labelAdapter: MultiTypeAdapter? get() = categoryAdapter
    val backPressedCallback = BackPressCallback(this, 9)

    /**
     * Runs on every start, so a preference changed while the screen was stopped takes effect on
     * return; a missing key counts as false and hides the extra fields.
     */
    override fun onStart() {
        super.onStart()
        expandCollapse =
            (preferenceStore.preferences.getBoolean("isExpandCollapse", false))
        val visibility = if (expandCollapse) View.VISIBLE else View.GONE
        requireBinding().llExtraFields.visibility = visibility
    }

    override fun setupViews() {
        categoryAdapter = MultiTypeAdapter(DateRangeCallback(this, 14))

        requireBinding().rvCategories.adapter = categoryAdapter

        // Each stream gets its own AddTemplateObserver index (0 to 8, one per stream), all wrapped
        // in FunctionObserver with the same 10. Binding to viewLifecycleOwner drops these
        // observers when the view is destroyed, so a recreated view does not stack duplicates.
        repository.templateLiveData.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 0), 10))

        repository.paymentType.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 1), 10))

        repository.selectedAccount.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 2), 10))

        repository.selectedMostUsedLiveData.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 3), 10))

        repository.selectedCategoryLiveData.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 4), 10))

        // The labels ticked in the label picker (LabelFragmentHolder hands them on in selectedLabels).
        repository.selectedLabels.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 5), 10))

        repository.addTemplateLiveData.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 6), 10))

        repository.detailLiveData.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 7), 10))

        repository.selectedPayee.observe(viewLifecycleOwner, FunctionObserver(AddTemplateObserver(this, 8), 10))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddTemplateBinding {
        return FragmentAddTemplateBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {

        // Bound to the view lifecycle, so the registration of this single callback instance is
        // removed with the view and made again for the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressedCallback)

        // Get templateType and accountType from arguments
        templateType = arguments?.getString("templateType", "") ?: ""
        // If arguments is null, both fields are the empty string.
        votingType = arguments?.getString("accountType", "") ?: ""

        // Load first account by default if available
        if (templateType == "SettingAddTemplates") {
            // Only the SettingAddTemplates type preselects an account: with accounts [A, B] it
            // takes A's id, currency id, title and currency text, while an empty list leaves the
            // ids empty and the labels untouched.
            val accounts = preferenceStore.getAccountList()
            if (accounts.isNotEmpty()) {
                currencyId = accounts[0].currency._id
                accountId = accounts[0]._id

                requireBinding().apply {
                    tvAccount.text = accounts[0].title
                    tvCurrency.text = accounts[0].currency.currency
                }
            }
        }
    }

    override fun setClickListeners() {
        requireBinding().apply {
            // Each control gets its own AddTemplateClickListener index, with 0 through 11 used
            // once each; save, cancel and delete are 1 to 3.
            ivBack.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 0))
            tvExpense.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 5))
            tvIncome.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 6))
            tvAccount.setOnClickListener(AddTemplateClickListener( this@FragmentAddTemplate, 7))
            tvCategory.setOnClickListener(AddTemplateClickListener( this@FragmentAddTemplate, 8))
            tvLabel.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 9))
            tvStatus.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 10))
            tvPaymentType.setOnClickListener(AddTemplateClickListener( this@FragmentAddTemplate, 11))
            btnSave.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 1))
            tvCancel.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 2))
            ivDelete.setOnClickListener(AddTemplateClickListener( this@FragmentAddTemplate, 3))
            llToggle.setOnClickListener(AddTemplateClickListener(this@FragmentAddTemplate, 4))
        }
    }
}
