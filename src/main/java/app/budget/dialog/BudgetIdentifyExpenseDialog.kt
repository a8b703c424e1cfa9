/*
 * Shows a bottom sheet that touch and back cannot dismiss. It reads a budget's name, amount,
 * period and accounts from its arguments, asks the repository to load budget categories and lists
 * them in a RecyclerView. Results come back through three LiveData observers tied to the view
 * lifecycle, and the buttons are wired to action-numbered click listeners. checkBudgetAmount sums
 * the limits in budgetCategories into static totals on BudgetLimitSheet, which the sub-category
 * confirm step also resets. Its result only means something once budgetCategories has been filled.
 */
package app.budget.dialog

import com.pellemex.expensemanager.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BudgetItemAdapter
import app.base.ViewBindingFragment
import app.callback.CallbackHandler
import app.databinding.BudgetIdentifyExpenseBinding
import app.kotlin.Utils
import app.budget.listeners.FunctionObserver
import budget.ui.BudgetLimitSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime

class BudgetIdentifyExpenseDialog(
    val createNewBudgetDialog: BudgetDialogFragment
) : ViewBindingFragment<BudgetIdentifyExpenseBinding>() {

    var budgetCategoryAdapter: BudgetItemAdapter? = null
    var budgetName= ""
    var budgetAmount= ""
    var budgetPeriod=  ""
    var budgetAccounts: ArrayList<String> = arrayListOf()
    var budgetCategories : ArrayList<BudgetCategoryDataFirstTime> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or missing keys leave empty strings and an empty account list.
        arguments?.let {
            budgetName = it.getString("budgetName") ?: ""
            budgetAmount = it.getString("budgetAmount") ?: ""
            budgetPeriod = it.getString("budgetPeriod") ?: ""
            budgetAccounts = it.getStringArrayList("budgetAccounts") ?: arrayListOf()
        }
    }

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.NullBottomSheet).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BudgetIdentifyExpenseBinding {
        return BudgetIdentifyExpenseBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        repository.budgetCategoriesState.observe(viewLifecycleOwner, FunctionObserver(BudgetCallbacks(this,0), 19))
        repository.settingCategories.observe(viewLifecycleOwner, FunctionObserver(BudgetCallbacks(this,1), 19))
        repository.createBudgetState.observe(viewLifecycleOwner, FunctionObserver(BudgetCallbacks(this,2), 19))
    }

    override fun setupClickListeners() {
        binding.confirmButton.setOnClickListener(BudgetClickListener(this,2))
        binding.backButton.setOnClickListener(BudgetClickListener(this,0))
        binding.closeButton.setOnClickListener(BudgetClickListener(this,1))
    }

    override fun setupListeners() {
        repository.loadBudgetCategories()
    }

    override fun setupObservers() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // budgetAmount must hold an integer string here, since toInt() throws on an empty or
        // non-numeric value, for example when no arguments were passed.
        budgetCategoryAdapter = BudgetItemAdapter(preferenceStore.getBaseCurrencyItem().symbol,budgetAmount.toInt(), type = 2)
        budgetCategoryAdapter?.extra = CallbackHandler(this,9)
        binding.recyclerView.adapter = budgetCategoryAdapter
    }

    /**
     * Example: a budget of "1000" with categories "400" and "No Limit" gives totalSpent 900 and
     * remainingAmount 100 when the second category's sub-categories are "200" and "300". A total
     * of 1100 instead runs the callback in mode 4, and remainingAmount stays 0.
     */
    fun checkBudgetAmount(){
        BudgetLimitSheet.totalSpent = 0
        BudgetLimitSheet.remainingAmount = 0
        budgetCategories.forEach {
            // A category without its own limit counts the amounts of its sub-categories instead
            if(it.amount.isNullOrEmpty() || it.amount == "None" || it.amount == "No Limit"){
                it.subCategories.forEach {
                    // Sub-category amounts that do not parse as integers add nothing.
                    BudgetLimitSheet.totalSpent += it.amount?.toIntOrNull() ?: 0
                }
            }else{
                BudgetLimitSheet.totalSpent += it.amount?.toIntOrNull() ?: 0

            }
        }
        if(BudgetLimitSheet.totalSpent <= budgetAmount.toInt()){
            BudgetLimitSheet.remainingAmount = (budgetAmount.toInt() - BudgetLimitSheet.totalSpent)
        }else{
            // If the fragment is detached, activity is null and nothing happens.
            activity?.let { BudgetCallbacks(this, 4).invoke(it) }
        }
    }

}
