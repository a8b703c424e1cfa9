/*
 * Handles the three buttons of the budget set-up sheet, and kind picks the action: 0 closes the
 * sheet, 1 opens the category editor, and any other value turns the selected adapter rows into
 * head-category requests and saves them. The save checks the total against the owner's
 * remainingAmount, which BudgetSetUpFragment.setupObservers works out, so the selected amounts
 * must fit what is left of the budget.
 */
package app.settings.ui

import android.view.View
import app.category.CategoryEditFragment
import app.db.dao.DispatchLambda
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.request.Request

class BudgetSetUpClickListener(private val owner: BudgetSetUpFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.observeViewModel()
            }

            1 -> {
                CategoryEditFragment().show(
                    owner.parentFragmentManager,
                    "BottomSheetTransactionAddCategory"
                )
            }

            else -> {
                // Only selected rows are sent, and a null adapter gives an empty list. The type
                // text maps "Amount" to "LIMIT", "No Limit" to "NO_LIMIT" and anything else to
                // "NONE".
                val headCategories = owner.adapter?.filteredData?.filter { category ->
                    category.isSelected
                }?.map { cat ->
                    Request.BudgetCreateHeadCategoryRequest(
                        cat._id.toString(),
                        cat.headCategoryAmount,
                        if (cat.headCategoryType == "Amount") "LIMIT" else if (cat.headCategoryType == "No Limit") "NO_LIMIT" else "NONE"
                    )
                } ?: emptyList()

                when {
                    headCategories.isEmpty() -> {
                        val message = owner.getString(R.string.selectCategory)
                        owner.showErrorOnce(message)
                    }

                    // Example: amounts 300 and 200 sum to 500. With remainingAmount 400 nothing is
                    // saved and the callback runs instead.
                    headCategories.sumOf { it.maxAmount } > owner.remainingAmount -> {
                        val callback = DispatchLambda(26)
                        // The callback gets the activity only while the fragment is attached and
                        // not being removed, and the activity is neither finishing nor destroyed.
                        // Exceptions are printed, not rethrown.
                        owner.activity?.let { activity ->
                            if (activity != null && owner.isAdded && !owner.isRemoving) {
                                try {
                                    if (!(activity.isFinishing) && !(activity.isDestroyed)) {
                                        callback.invoke(activity)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    }

                    else -> {
                        owner.repository.createBudgetHeadCategories(
                            owner.budgetData?._id,
                            headCategories
                        )
                    }
                }
            }
        }
    }
}
