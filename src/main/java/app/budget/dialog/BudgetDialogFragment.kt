package app.budget.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.ItemClickListener
import app.base.ViewBindingFragment
import app.databinding.AccountFilterDialogBinding
import app.payee.ui.SearchTextWatcher
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import app.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData
import ui.BackKeyForwarder

class BudgetDialogFragment : ViewBindingFragment<AccountFilterDialogBinding>() {

    var isFirstOpen = true
    var scrollOnStart = false

    var budgetPeriod = ""
    var selectedAccounts: List<AccountListData> = emptyList()

    val backPressedCallback = BackPressCallback(this, 29)

    /**
     * The sheet opens expanded and cannot be dragged, cancelled or dismissed by an outside tap.
     * Leaving therefore goes through imgBack or the back-press callback.
     */
    override fun onCreateDialog(): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        val behavior = bottomSheetDialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setOnKeyListener(BackKeyForwarder(backPressedCallback))
        return bottomSheetDialog
    }

    override fun setupViews() {
        // Both observers follow this fragment's lifecycle. Later repository values refill the
        // period field and rebuild the account chips.
        repository.selectedBudgetPeriod.observe(this, FunctionObserver(BudgetFieldObserver(this, 0), 20))
        repository.selectedBudgetAccounts.observe(this, FunctionObserver(BudgetFieldObserver(this, 1), 20))
    }

    override fun setupClickListeners() {
        binding.imgBack.setOnClickListener(BudgetClickHandler(this, 0))
        binding.txtBudgetPeriod.setOnClickListener(BudgetClickHandler(this, 1))
        binding.txtBudgetAccount.setOnClickListener(BudgetClickHandler(this, 2))
        binding.btnContinue.setOnClickListener(BudgetClickHandler(this, 3))
        binding.imgAccountArrow.setOnClickListener(BudgetClickHandler(this, 4))
    }

    /**
     * Creates and returns the ViewBinding for this fragment.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @return The binding instance for this fragment.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountFilterDialogBinding = AccountFilterDialogBinding.inflate(inflater, container, false)

    /**
     * The callback is registered with this fragment as lifecycle owner, so the dispatcher drops it
     * once the fragment is destroyed.
     */
    override fun setupObservers() {
        // Register the back-press callback
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Focus is requested 100 ms later rather than at once. view?.apply skips the request when
        // there is no view.
        if (isFirstOpen) {
            view?.apply {
                postDelayed({
                    binding.edtBudgetName.requestFocus()
                }, 100)
            }
        }
        // Show the currency symbol as hint
        binding.txtCurrencySymbol.hint = preferenceStore.getBaseCurrencyItem().symbol
        binding.edtBudgetAmount.addTextChangedListener(SearchTextWatcher(this, 11))
    }

    fun createChip(data: AccountListData): Chip = Chip(requireContext(), null).apply {
        text = data.title
        // The chip body ignores clicks; only the close icon reacts, passing the account to
        // ItemClickListener.
        isClickable = false
        chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.divider_color)
        setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text))
        closeIconTint = ContextCompat.getColorStateList(requireContext(), R.color.primary_text)
        isCloseIconVisible = true
        setOnCloseIconClickListener(ItemClickListener(this@BudgetDialogFragment, this, data, 13))
    }

    /**
     * Hides the keyboard.
     */
    fun hideKeyboard() {
        // The amount field loses focus before the keyboard is hidden.
        binding.edtBudgetAmount.clearFocus()
        KeyboardUtils.hideKeyboard(this)
    }
}
