/*
 * Shows a bottom sheet that cannot be cancelled, for viewing and editing one budget's name,
 * amount, period, status and accounts. setupViews subscribes repository results and selections to
 * BudgetActionCallback objects, and setupListeners routes each control to a BudgetClickListener by
 * a numeric kind. setupObservers fills the fields from budgetData and seeds selectedAccounts.
 * Account chips come from createAccountChip, which AccountChipsToggleListener also calls, and each
 * chip's close icon reports its account through ItemClickListener.
 */
package budget.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.ItemClickListener
import app.base.ViewBindingFragment
import app.databinding.AmountInputBinding
import app.kotlin.Utils
import app.payee.ui.SearchTextWatcher
import app.budget.listeners.FunctionObserver
import com.google.android.material.chip.Chip
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.settings.model.AccountListData

class BudgetDetailDialog(
    id: String,
    name: String,
    allBudgetFilterData: BudgetSetUpData,
    val sourceTag: String?
) : ViewBindingFragment<AmountInputBinding>() {

    val budgetId: String = id
    val budgetName: String = name
    val budgetData: BudgetSetUpData = allBudgetFilterData

    /**
     * Display form of budgetData.period, set in setupObservers.
     */
    var periodText: String = ""
    /**
     * setupObservers replaces this with a separate copy of budgetData.accounts, so adding to or
     * removing from the selection leaves the budget's own list unchanged.
     */
    var selectedAccounts = ArrayList<AccountListData>()

    companion object {
        var budgetIdArg: String = ""
        var otherBudgetIdArg: String = ""
        var otherBudgetNameArg: String = ""
    }

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), 2132082699).apply {
            // Dragging is turned off, and with the two cancel flags below, neither outside touches
            // nor the back action dismiss the sheet.
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false); setCancelable(false)
        }
    }

    override fun setupViews() {
        // The update and close results are observed with the fragment as lifecycle owner, while
        // the three selection streams use the view lifecycle. Each number picks the
        // BudgetActionCallback branch.
        repository.updateBudgetResult.observe(this, FunctionObserver(BudgetActionCallback(this, 0), 5))
        repository.closeBudgetResult.observe(this, FunctionObserver(BudgetActionCallback(this, 5), 5))
        repository.accountSelection.observe(viewLifecycleOwner, FunctionObserver(BudgetActionCallback(this, 7), 5))
        repository.periodSelection.observe(viewLifecycleOwner, FunctionObserver(BudgetActionCallback(this, 8), 5))
        repository.dateSelection.observe(viewLifecycleOwner, FunctionObserver(BudgetActionCallback(this, 9), 5))
    }

    override fun setupListeners() {
        binding.closeIcon.setOnClickListener(BudgetClickListener(this,3))
        binding.primaryIcon.setOnClickListener(BudgetClickListener(this,4));
        binding.statusLabel.setOnClickListener(BudgetClickListener(this,5));
        binding.actionLabel.setOnClickListener(BudgetClickListener(this,6));
        binding.actionButton.setOnClickListener(BudgetClickListener(this,7));
        binding.periodLabel.setOnClickListener(BudgetClickListener(this,0));
        binding.noAccountsLabel.setOnClickListener(BudgetClickListener(this,1));
        binding.secondaryIcon.setOnClickListener(BudgetClickListener(this,2))
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): AmountInputBinding {
        return AmountInputBinding.inflate(inflater, group, false)
    }

    override fun setupObservers() {
        binding.amountInput.setText(budgetData.maxAmount.toString())
        binding.currencySymbolText.setText(preferenceStore.getBaseCurrencyItem().symbol)
        binding.nameInput.setText(budgetData.name)
        binding.nameInput.setSelection(budgetData.name.length)

        // The period is shown title-cased, with One_time spelled out. For example, MONTHLY becomes
        // Monthly, and ONE_TIME becomes One_time and then One Time.
        val periodLower = budgetData.period.lowercase()
        periodText = if (periodLower.replaceFirstChar(Char::titlecase) == "One_time")
            budgetData.period.lowercase().replaceFirstChar(Char::titlecase).replace("One_time", "One Time")
        else
            budgetData.period.lowercase().replaceFirstChar(Char::titlecase)

        binding.periodLabel.setText(periodText)
        // Only the exact status CLOSE shows the accounts_close text in the primary color; any
        // other value shows accounts_open in red.
        if(budgetData.status=="CLOSE") {
            binding.statusLabel.setText(getString(R.string.accounts_close))
            binding.statusLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        } else {
            binding.statusLabel.setText(getString(R.string.accounts_open))
            binding.statusLabel.setTextColor(Color.parseColor("#FF0000"))
        }

        val accounts = budgetData.accounts
        selectedAccounts = ArrayList(budgetData.accounts)
        // The group is cleared first so chips from an earlier call are not kept alongside the new
        // ones.
        binding.accountChipGroup.removeAllViews()

        if (accounts.isEmpty()) {
            binding.noAccountsLabel.visibility = android.view.View.VISIBLE
            binding.accountsLayout.visibility = android.view.View.GONE
        } else {
            // At most two chips are shown at first. The show-more label appears only when there
            // are more than two, and it hands the full list to AccountChipsToggleListener.
            accounts.take(2).forEach { binding.accountChipGroup.addView(createAccountChip(it)) }
            if (accounts.size > 2) {
                binding.showMoreText.visibility = android.view.View.VISIBLE
                binding.showMoreText.text = getString(R.string.show_more)
                binding.showMoreText.setOnClickListener(AccountChipsToggleListener(this, accounts,0))
            } else {
                binding.showMoreText.visibility = android.view.View.GONE
            }
            binding.noAccountsLabel.visibility = android.view.View.GONE
            binding.accountsLayout.visibility = android.view.View.VISIBLE
        }

        // The watcher is added after the amount text has been set, so filling the field here does
        // not reach it.
        binding.amountInput.addTextChangedListener(SearchTextWatcher(this,7))
    }

    fun createAccountChip(account: AccountListData): Chip {
        return Chip(requireContext(), null).apply {
            text = account.title
            // The chip body ignores taps. Only its close icon reacts, passing the dialog, the chip
            // and the account to ItemClickListener with kind 11.
            isClickable = false
            chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            closeIconTint = ContextCompat.getColorStateList(requireContext(), R.color.white)
            isCloseIconVisible = true

            setOnCloseIconClickListener(ItemClickListener(this@BudgetDetailDialog, this@apply, account,11))
        }
    }

}
