/*
 * Handles taps on a budget category row in one of two ways, chosen by type. Types 0 and 1 ask the
 * adapter's CallbackHandler to show the type selection sheet for the row. Any other type works out
 * a limit value, stores it and the row position in shared static fields, and then opens a
 * sub-category sheet from the expense dialog.
 */
package app.budget.ui

import android.view.View
import app.adapters.BudgetItemAdapter
import app.budget.dialog.BudgetIdentifyExpenseDialog
import app.budget.dialog.BudgetSettingCategoryDialog
import app.picker.ItemFragment
import app.callback.CallbackHandler
import app.observers.StringUtils
import budget.ui.BudgetLimitSheet
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime

class CategoryClickListener : View.OnClickListener {

    val type: Int
    val category: BudgetCategoryDataFirstTime
    val holder: BudgetItemAdapter
    val fragment: BudgetCategoryHolder


    /**
     * Builds a listener with type 2, which takes the sub-category branch of onClick.
     */
    constructor(category: BudgetCategoryDataFirstTime, holder: BudgetItemAdapter, fragment: BudgetCategoryHolder) {
        this.type = 2
        this.category = category
        this.holder = holder
        this.fragment = fragment
    }

    /**
     * Takes the type explicitly: 0 and 1 open the type sheet, and every other value takes the
     * sub-category branch.
     */
    constructor(holder: BudgetItemAdapter, time: BudgetCategoryDataFirstTime, fragment: BudgetCategoryHolder, type: Int) {
        this.type = type
        this.category = time
        this.holder = holder
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A null extra gives a null callback and the tap does nothing; a non-null extra of
                // another type throws ClassCastException.
                val callback = holder.extra as CallbackHandler?
                callback?.showSelectTypeSheet(category, fragment.adapterPosition)
            }
            1 -> {
                val callback = holder.extra as CallbackHandler?
                callback?.showSelectTypeSheet(category, fragment.adapterPosition)
            }
            else -> {
                // A category whose amount is None or empty opens nothing.
                if(category.amount != "None" && category.amount != ""){
                    val callback = holder.extra as CallbackHandler?
                    callback?.let { handler ->
                        val amountType = "${category.amount}"
                            val subCategories = category.subCategories
                            // The position is read at click time, so it reflects where the row
                            // sits now.
                            val counter =  fragment.adapterPosition
                            // The handler's target must be a BudgetIdentifyExpenseDialog or this
                            // cast throws.
                            val target = handler.target as BudgetIdentifyExpenseDialog

                            target.checkBudgetAmount()

                            // For No Limit, sub-category amounts are summed, with null amounts or
                            // null parse results counted as 0, and the sum is added to the
                            // remaining amount: a remaining amount of 500 with sub-categories 200,
                            // 100 and null gives sheetStep 800.
                            if(amountType == "No Limit"){
                                var amount = 0
                                subCategories.forEach { amount += (it.amount?.let { value -> StringUtils.parseIntOrNull(value) }) ?: 0  }
                                val previous =  BudgetLimitSheet.remainingAmount
                                BudgetLimitSheet.sheetStep = if(amount == 0) previous else previous + amount
                            }else{
                                // Any other amount is parsed directly, so 250 gives sheetStep 250
                                // and text that parses to null gives 0.
                                BudgetLimitSheet.sheetStep = (StringUtils.parseIntOrNull(amountType)) ?: 0
                            }
                            // Both shared static values are written before the sheet is created.
                            ItemFragment.counter = counter
                            target.let {
                                BudgetSettingCategoryDialog(it.createNewBudgetDialog, it, subCategories).show(it.parentFragmentManager, "BottomSheetBudgetIdentifyExpenseSubCategory")
                            }
                    }
                }
            }
        }
    }
}
