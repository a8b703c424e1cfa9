/*
 * Handles the two buttons of an ItemFragment: type 0 just dismisses it, and any other type sums
 * the sub-category limits in the fragment's payload, then either saves or shows a warning. The
 * running total lives in BudgetLimitSheet.totalSpent, which is shared state, and is compared with
 * BudgetLimitSheet.sheetStep.
 */
package budget.ui

import app.budget.ui.BudgetListAdapter
import app.observers.ObserverDispatcher
import app.observers.StringUtils
import app.picker.ItemFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData

class BudgetSaveClickListener2(
    private val fragment: ItemFragment,
    private val type: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (type) {
            0 -> fragment.dismiss()
            else -> {
                // Sum the sub-category limits that have a numeric amount
                BudgetLimitSheet.totalSpent = 0
                @Suppress("UNCHECKED_CAST")
                (fragment.payload as List<BudgetSubCategoryData>).forEach { data ->
                    if (data.amount?.isNotEmpty() == true && data.amount != "None" && data.amount != "No Limit") {
                        BudgetLimitSheet.totalSpent += data.amount?.let { StringUtils.parseAmount(it) } ?: 0
                    }
                }
                // A total equal to sheetStep still saves; postValue delivers the adapter items to
                // savedBudget on the main thread, and a null extra posts null.
                if (BudgetLimitSheet.totalSpent <= BudgetLimitSheet.sheetStep) {
                    fragment.repository.savedBudget.postValue((fragment.extra as BudgetListAdapter?)?.items)
                    fragment.dismiss()
                } else {
                    val p = fragment
                    val ctx = p.requireContext()
                    val title = p.requireContext().getString(R.string.select_subcategories)
                    val msg = p.requireContext().getString(R.string.budget_amount_msg)
                    app.util3.DialogFactory.showInfoDialog(
                        ctx,
                        title,
                        msg,
                        ObserverDispatcher(p, 10)
                    )
                }
            }
        }
    }
}
