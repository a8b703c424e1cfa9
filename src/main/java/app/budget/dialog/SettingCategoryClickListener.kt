/*
 * Handles this sheet's buttons. Action 0 dismisses only this sheet, action 1 dismisses it together
 * with the identify-expense and new-budget dialogs, and any other action confirms the limits.
 */
package app.budget.dialog

import com.pellemex.expensemanager.R
import android.view.View
import app.observers.ObserverDispatcher
import app.util3.DialogFactory
import budget.ui.BudgetLimitSheet

class SettingCategoryClickListener(private val fragment:BudgetSettingCategoryDialog, private val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                fragment.dismiss()
                fragment.budgetIdentifyExpenseDialog.dismiss()
                fragment.createNewBudgetDialog.dismiss()
            }
            else -> {
                // Resets the static total shared with BudgetIdentifyExpenseDialog, then adds each
                // limit that parses as an integer; empty, "None", "No Limit" and unparseable
                // values add 0. Example: with sheetStep 500, limits "200", "None" and "250" total
                // 450, so the adapter items are published and the sheet closes. A total of 600
                // shows the info dialog instead.
                BudgetLimitSheet.totalSpent = 0
                fragment.settingCategory.forEach { category ->
                    if(!category.amount.isNullOrEmpty() && category.amount != "None" && category.amount != "No Limit"){
                        BudgetLimitSheet.totalSpent += category.amount?.toIntOrNull() ?: 0
                    }
                }
                if(BudgetLimitSheet.totalSpent <= BudgetLimitSheet.sheetStep){
                    fragment.repository.settingCategories.value = fragment.categoryAdapter?.items
                    fragment.dismiss()
                }else{
                    DialogFactory.showInfoDialog(fragment.requireContext(), fragment.requireContext().getString(R.string.amount),fragment.requireContext().getString(R.string.sub_amount),ObserverDispatcher(fragment,20))
                }
            }
        }
    }
}
