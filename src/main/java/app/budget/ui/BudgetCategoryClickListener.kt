/*
 * Handles taps on a budget category row, with kind choosing the action. Kinds 0 and 1 ask the
 * adapter's extra, as a CallbackHandler, to show a type picker for the row's category at its
 * adapter position. Any other kind (the secondary constructor passes 2) works out
 * BudgetLimitSheet.sheetStep as the allowance for subcategories and sets ItemFragment.counter to
 * the row position. It then opens an ItemFragment over the category's subcategory list. Both
 * static fields are written before the fragment is shown.
 */
package app.budget.ui

import android.view.View
import app.adapters.BudgetItemAdapter
import app.callback.CallbackHandler
import app.picker.ItemFragment
import budget.ui.BudgetLimitSheet
import com.pellemex.expensemanager.budget.model.BudgetCategoryData

class BudgetCategoryClickListener(
    @JvmField val adapter: BudgetItemAdapter,
    category: BudgetCategoryData?,
    viewHolder: AmountViewHolder?,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Both fields are set in init from the constructor arguments; viewHolder is dereferenced with
     * !! on every path that reaches the callback, so a null holder throws there.
     */
    @JvmField val category: BudgetCategoryData?
    @JvmField val viewHolder: AmountViewHolder?

    constructor(
        category: BudgetCategoryData?,
        adapter: BudgetItemAdapter,
        viewHolder: AmountViewHolder?
    ) : this(adapter, category, viewHolder, 2)

    init {
        this.category = category
        this.viewHolder = viewHolder
    }

    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                // Nothing happens when the adapter has no extra; an extra of another type makes
                // the cast throw.
                if (adapter.extra != null) {
                    (adapter.extra as CallbackHandler).showTypePicker(
                        this.category,
                        this.viewHolder!!.getBindingAdapterPosition()
                    )
                }
            }

            // Kind 1 makes exactly the same call as kind 0.
            1 -> {
                if (adapter.extra != null) {
                    (adapter.extra as CallbackHandler).showTypePicker(
                        this.category,
                        this.viewHolder!!.getBindingAdapterPosition()
                    )
                }
            }

            else -> if (this.category!!.amount != "None" && this.category.amount != "") {
                // Reached only when the category amount is neither None nor empty; category!!
                // throws on a null category.
                var totalSubCategoryAmount = 0
                if (adapter.extra != null) {
                    val budgetAmount = this.category.amount.toString()
                    val budgetSubCategoryDataList = this.category.subCategories
                    val position = this.viewHolder!!.getBindingAdapterPosition()
                    // The handler's target is cast to BudgetLimitSheet, whose parent fragment
                    // manager hosts the picker below.
                    val identifyWhich =
                        (adapter.extra as CallbackHandler).target as BudgetLimitSheet

                    // validateBudgetLimit runs before sheetStep is recomputed.
                    identifyWhich.validateBudgetLimit()

                    // Parse the budget amount
                    if (budgetAmount == "No Limit") {
                        // Null or non-numeric subcategory amounts count as 0; for example
                        // remainingAmount 500 with subcategories "100" and "abc" gives a total of
                        // 100 and a sheetStep of 600.
                        for (subCategory in budgetSubCategoryDataList) {
                            totalSubCategoryAmount += subCategory.amount?.toIntOrNull() ?: 0
                        }
                        // Both branches give remainingAmount plus the total, because the total is
                        // 0 in the first.
                        if (totalSubCategoryAmount == 0) {
                            BudgetLimitSheet.sheetStep =
                                BudgetLimitSheet.remainingAmount
                        } else {
                            BudgetLimitSheet.sheetStep =
                                BudgetLimitSheet.remainingAmount + totalSubCategoryAmount
                        }
                    } else {
                        // A numeric limit becomes the step directly, so "250" gives 250, while
                        // non-numeric text gives 0.
                        val parsedBudgetAmount = budgetAmount.toIntOrNull() ?: 0
                        BudgetLimitSheet.sheetStep = parsedBudgetAmount
                    }

                    // Set the static counter to the clicked position
                    ItemFragment.counter = position
                    val itemFragment =
                        ItemFragment(budgetSubCategoryDataList)
                    itemFragment.show(
                        identifyWhich.getParentFragmentManager(),
                        "BottomSheetBudgetIdentifyExpenseSubCategory"
                    )
                }
            }
        }
    }
}
