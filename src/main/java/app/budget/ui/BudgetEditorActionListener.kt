/*
 * Checks entered budget amounts against a limit when the user finishes editing a field. Kind 0
 * serves the category list in BudgetItemAdapter, while kind 1 and any other kind serve subcategory
 * lists in BudgetListAdapter with different holder and data types. Each kind recomputes the static
 * BudgetLimitSheet.totalSpent from zero. Kind 0 compares the total with the adapter's
 * selectedPosition value, and the others compare it with BudgetLimitSheet.sheetStep. Within the
 * limit, kind 0 posts a BudgetFocusRunnable and the others clear focus and hide the keyboard
 * directly; over the limit, each shows an info dialog.
 */
package app.budget.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BudgetItemAdapter
import app.callbacks.ActionDispatcher
import app.db.dao.DispatchLambda
import app.util3.DialogFactory
import budget.ui.BudgetLimitSheet
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime

/**
 * holder, validation and target are loosely typed, and each kind casts them to its own types, so a
 * kind that does not match the objects passed throws ClassCastException.
 */
class BudgetEditorActionListener(
    @JvmField val holder: RecyclerView.Adapter<*>, validation: RecyclerView.ViewHolder, target: Any?, @JvmField val kind: Int
) : TextView.OnEditorActionListener {
    @JvmField val validation: RecyclerView.ViewHolder
    @JvmField val target: Any?

    init {
        this.validation = validation
        this.target = target
    }

    /**
     * Returns true on every path, so the editor action is consumed even for other action ids,
     * which do nothing.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // kind selects the adapter/holder pair whose entered amounts are checked against the limit
        when (this.kind) {
            0 -> {
                // IME_NULL comes from the Enter key and IME_ACTION_DONE from the keyboard's Done
                // button.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    val budgetItemAdapter = this.holder as BudgetItemAdapter
                    val budgetAmountViewHolder = this.validation as AmountViewHolder
                    val budgetCategory = this.target as BudgetCategoryData?

                    BudgetLimitSheet.totalSpent = 0
                    // Both statics are reset, so no earlier total carries over; remainingAmount
                    // stays 0 if the check fails.
                    BudgetLimitSheet.remainingAmount = 0

                    // The unchecked cast trusts the list contents, and item!! throws on a null
                    // entry.
                    val currentBudgetItems = budgetItemAdapter.currentList as List<BudgetCategoryData?>
                    for (item in currentBudgetItems) {
                        // A category with a limit counts its own amount, and non-numeric text
                        // counts as 0. A category marked None, No Limit or empty counts its
                        // subcategory sum instead.
                        if (item!!.amount != null && !item.amount!!.isEmpty() && item.amount != "None" && item.amount != "No Limit") {
                            // Example: parent "300" with subcategories "100" and "150" totals 250,
                            // which fits, so 300 is added to totalSpent.
                            var subCategoryTotal = 0
                            for (subCategory in item.subCategories) {
                                subCategoryTotal += subCategory!!.amount?.toIntOrNull() ?: 0
                            }
                            val parentAmount: Int = item.amount!!.toIntOrNull() ?: 0
                            // When the subcategories exceed their parent, a message dialog appears
                            // and the method returns at once, leaving totalSpent with only the
                            // rows summed so far.
                            if (subCategoryTotal <= parentAmount) {
                                BudgetLimitSheet.totalSpent += parentAmount
                            } else {
                                DialogFactory.showMessageDialog(
                                    budgetAmountViewHolder.itemView.getContext(),
                                    "Subcategory " + subCategoryTotal + " is too high for " + item.title,
                                    DispatchLambda(18)
                                )
                                return true
                            }
                        } else {
                            for (subCategory in item.subCategories) {
                                BudgetLimitSheet.totalSpent += subCategory!!.amount?.toIntOrNull() ?: 0
                            }
                        }
                    }

                    // Example: cap 1000 and total 700 set remainingAmount to 300.
                    if (BudgetLimitSheet.totalSpent <= budgetItemAdapter.selectedPosition) {
                        BudgetLimitSheet.remainingAmount =
                            budgetItemAdapter.selectedPosition - BudgetLimitSheet.totalSpent
                        // Kind 0 of the runnable clears the name field's focus and hides the
                        // keyboard 100 ms later on the row's view.
                        budgetAmountViewHolder.itemView.postDelayed(
                            BudgetFocusRunnable(budgetAmountViewHolder, budgetItemAdapter, 0), 100
                        )
                    } else {
                        // Over the cap, an info dialog gets an ActionDispatcher carrying this
                        // holder and category.
                        DialogFactory.showInfoDialog(
                            budgetAmountViewHolder.itemView.getContext(),
                            budgetAmountViewHolder.itemView.getContext().getString(R.string.budget_info_message),
                            budgetAmountViewHolder.itemView.getContext().getString(R.string.budget_limit_exceeded),
                            ActionDispatcher(11, budgetAmountViewHolder, budgetCategory)
                        )
                    }
                }
            }

            1 -> {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    val budgetCategoryAdapter = this.holder as BudgetListAdapter
                    val budgetCategoryViewHolder = this.validation as BindingViewHolder
                    val budgetSubCategory = this.target as BudgetSubCategoryDataFirstTime?

                    BudgetLimitSheet.totalSpent = 0
                    // Only entries with a real limit are summed; None, No Limit, null and empty
                    // are skipped, and non-numeric text adds 0.
                    for (item in budgetCategoryAdapter.items as List<BudgetSubCategoryDataFirstTime?>) {
                        if (item!!.amount != null && !item.amount!!.isEmpty() && item.amount != "None" && item.amount != "No Limit") {
                            BudgetLimitSheet.totalSpent += item.amount?.toIntOrNull() ?: 0
                        }
                    }

                    // sheetStep is the allowance that BudgetCategoryClickListener sets before
                    // opening the subcategory picker; for example, step 600 with entries 200 and
                    // 300 totals 500 and passes.
                    if (BudgetLimitSheet.totalSpent <= BudgetLimitSheet.sheetStep) {
                        val editText = budgetCategoryViewHolder.binding.inputField
                        // Focus is cleared and the soft keyboard is hidden using the field's
                        // window token.
                        editText.clearFocus()
                        (editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            editText.getWindowToken(), 0
                        )
                    } else {
                        // Over the allowance, the dialog's ActionDispatcher carries this holder
                        // and the subcategory entry.
                        DialogFactory.showInfoDialog(
                            budgetCategoryViewHolder.itemView.getContext(),
                            budgetCategoryViewHolder.itemView.getContext().getString(R.string.budget_info_message),
                            budgetCategoryViewHolder.itemView.getContext().getString(R.string.budget_limit_exceeded),
                            ActionDispatcher(13, budgetCategoryViewHolder, budgetSubCategory)
                        )
                    }
                }
            }

            else -> if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                // Same check as kind 1, but with a DetailViewHolder and BudgetSubCategoryData
                // entries.
                val budgetCategoryAdapter = this.holder as BudgetListAdapter
                val detailViewHolder = this.validation as DetailViewHolder
                val subCategoryData = this.target as BudgetSubCategoryData?

                BudgetLimitSheet.totalSpent = 0
                for (category in budgetCategoryAdapter.items as List<BudgetSubCategoryData?>) {
                    if (category!!.amount != null && !category.amount!!.isEmpty() && category.amount != "None" && category.amount != "No Limit") {
                        BudgetLimitSheet.totalSpent += category.amount?.toIntOrNull() ?: 0
                    }
                }

                if (BudgetLimitSheet.totalSpent <= BudgetLimitSheet.sheetStep) {
                    val editText = detailViewHolder.binding.inputField
                    editText.clearFocus()
                    (editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        editText.getWindowToken(), 0
                    )
                } else {
                    // Over the allowance, the dialog's ActionDispatcher carries this holder and
                    // the subcategory data.
                    DialogFactory.showInfoDialog(
                        detailViewHolder.itemView.getContext(),
                        detailViewHolder.itemView.getContext().getString(R.string.budget_info_message),
                        detailViewHolder.itemView.getContext().getString(R.string.budget_limit_exceeded),
                        ActionDispatcher(15, detailViewHolder, subCategoryData)
                    )
                }
            }
        }
        return true
    }
}
