/*
 * Form for creating or editing an account. setupListeners first fills in the base currency. If
 * prefs holds account data it then takes that account's id, currency, type and balance, shows
 * iconEnd and locks the currency field; otherwise the defaults stay. setupViews binds seven
 * repository streams to ConfigureAccountCallback indexes, and setupClickListeners binds six views
 * to ConfigureAccountClickListener indexes 0 to 5. The public vars hold the form's state for these
 * handler objects, which each receive the fragment.
 */
package com.pellemex.expensemanager.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.SearchBarBinding
import androidx.viewbinding.ViewBinding as a_2
import app.settings.handlers.ConfigureAccountCallback
import app.settings.handlers.ConfigureAccountClickListener
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import tasks.MultiTask
import app.kotlin.Utils.savePreference

class ConfigureAccountFragment : AnalyticsViewBindingFragment<SearchBarBinding>() {


    /**
     * Stays empty unless setupListeners loads an existing account.
     */
    var accountId = ""
    var currencyId = ""
    /**
     * Type id used when prefs holds no account data.
     */
    var accountTypeId = "6687755c44fc8cbae596ab0a"
    var accountTypeTitleArg = ""

    val backCallback = BackPressCallback(this, 5)
    var accountBalance: Long = 0L

    /**
     * When true, setupListeners keeps the title the user typed instead of restoring the stored
     * title, so a rebuilt view keeps the edit.
     */
    var hasEditedTitle = false
    /**
     * While true, each setupListeners run posts MultiTask(this, 2). Nothing shown here sets it to
     * false.
     */
    var scrollPending = true

    fun showMessage(message: String) = showToast(message)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchBarBinding {
        return SearchBarBinding.inflate(inflater, container, false)
    }

    /**
     * A form opened afresh starts from its own account (setupListeners): the type and currency that an earlier
     * form picked are cleared from the shared streams, and the balance stream (whose handler takes no null) gets
     * this account's own balance. A return from this form's own pickers (the same instance) keeps its picks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            repository.accountTypeLiveData.value = null
            repository.selectedCurrency.value = null
            repository.accountSavedEvent.value = (prefs.getAccountListData()?.balance ?: 0L).toDouble()
        }
    }

    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        val f = this.arguments
        // When f is null or the key is missing, this is the empty string.
        accountTypeTitleArg = f?.getString("accountType") ?: ""

        val baseCurrency = prefs.getBaseCurrencyItem().code
        requireBinding().titleText.text = baseCurrency
        currencyId = prefs.getBaseCurrencyItem()._id

        if (scrollPending) {
            // view?. skips posting when there is no view. Otherwise the task runs on the main
            // thread 100 ms after this setup returns.
            view?.postDelayed(MultiTask(this, 2), 100)
        }

        val accountData = prefs.getAccountListData()

        if (accountData != null) {
            accountId = accountData._id
            // Currency and type from the stored account replace the base-currency id set above.
            currencyId = accountData.currency._id
            accountTypeId = accountData.accountType._id
            accountBalance = accountData.balance?.toLong() ?: 0L

            requireBinding().iconEnd.visibility = View.VISIBLE

            if (!hasEditedTitle) {
                requireBinding().searchInput.setText(accountData.title)
            } else {
                requireBinding().searchInput.setText(
                    requireBinding().searchInput.text.toString()
                )
            }

            // setText puts the cursor at the start; this moves it to the end. For example, "Cash"
            // gives 4, and empty or null text gives 0.
            requireBinding().searchInput.setSelection(
                requireBinding().searchInput.text?.length ?: 0
            )

            // The format string is just the balance digits and contains no %, so it prints
            // unchanged: 1500 shows as "1500".
            requireBinding().subtitleText.text = String.format(
                accountBalance.toString()
            )
            requireBinding().hintText.text = accountData.accountType.title
            requireBinding().titleText.text = accountData.currency.code

            // An existing account's currency can't be changed here: the field is disabled and its
            // compound drawables are removed.
            requireBinding().titleText.apply {
                isClickable = false
                isEnabled = false
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }


            // Stores this account's type title under "isSelectAccountType" for later readers of
            // that preference.
            savePreference(prefs.preferences, "isSelectAccountType", accountData.accountType.title)
        }

    }

    override fun setupViews() {
        // All seven observers stop with the view. Right after a fresh onCreate,
        // accountTypeLiveData and selectedCurrency deliver null, and accountSavedEvent delivers
        // the seeded balance as soon as it is subscribed.
        repository.activityActionEvent.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 5), 7))

        repository.selectedCurrency.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 6), 7))

        repository.accountSavedEvent.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 7), 7))

        repository.accountTypeLiveData.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 0), 7))

        repository.accountTypeResult.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 1), 7))

        repository.currencyResult.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 2), 7))

        repository.deleteAccountResult.observe(viewLifecycleOwner,
            FunctionObserver(ConfigureAccountCallback(this, 3), 7))
    }

    override fun setupClickListeners() {
        requireBinding().iconStart.setOnClickListener(ConfigureAccountClickListener(this, 0))
        requireBinding().hintText.setOnClickListener(ConfigureAccountClickListener(this, 1))
        requireBinding().subtitleText.setOnClickListener(ConfigureAccountClickListener(this, 2))
        requireBinding().titleText.setOnClickListener(ConfigureAccountClickListener(this, 3))
        requireBinding().actionButton.setOnClickListener(ConfigureAccountClickListener(this, 4))
        requireBinding().iconEnd.setOnClickListener(ConfigureAccountClickListener(this, 5))
    }

}
