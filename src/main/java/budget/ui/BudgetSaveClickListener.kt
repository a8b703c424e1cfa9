/*
 * Validates and submits a budget when a save control is clicked; branch 0 only re-runs the sheet's
 * observer setup. Other branches add up each category's subcategory amounts into the shared
 * BudgetLimitSheet.totalSpent, and stop at the first category whose own limit is exceeded. They
 * then compare the total with the overall budget amount. If it fits, the categories become a
 * Request.BudgetRequest that CreateBudgetJob sends; otherwise an exceeded dialog appears.
 */
package budget.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util3.DialogFactory
import app.viewmodel.CreateBudgetJob
import kotlinx.coroutines.launch
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.request.Request

class BudgetSaveClickListener (val fragment: BudgetLimitSheet, val branch: Int) :
    View.OnClickListener {
    override fun onClick(p1: View?) {
        when(branch) {
            0 -> fragment.setupObservers()
            else -> {
                // Sum the subcategory amounts and check them against each category's amount
                BudgetLimitSheet.totalSpent = 0
                BudgetLimitSheet.remainingAmount = 0
                for (category in fragment.budgetCategories) {
                    // Empty, null, "None" and "No Limit" categories have no cap of their own, so
                    // their subcategory sum is added without a check.
                    if (category.amount.isNullOrEmpty() ||
                        category.amount == "None" ||
                        category.amount == "No Limit"
                    ) {
                        val subCategoriesAmount =
                            category.subCategories.sumOf {
                                // Blank or non-numeric subcategory amounts count as 0.
                                it.amount?.toIntOrNull() ?: 0
                            }
                        // Add to total
                        BudgetLimitSheet.totalSpent += subCategoriesAmount
                    } else {
                        val subCategoriesAmount =
                            category.subCategories.sumOf {
                                it.amount?.toIntOrNull() ?: 0
                            }
                        // Example: a category amount "500" with subcategories "200" and "250" sums
                        // to 450 and passes, while "200" and "350" sum to 550 and fail. A
                        // non-numeric category amount, including the "Amount" marker from
                        // BudgetTypeSelectionHandler, parses as 0.
                        if (subCategoriesAmount <= (category.amount?.toIntOrNull() ?: 0)) {
                            BudgetLimitSheet.totalSpent += subCategoriesAmount
                        } else {
                            // Prepare error message
                            val errorMessage =
                                "Subcategory $subCategoriesAmount is too high for ${category.title}"

                            // Show the dialog using the helper function
                            DialogFactory.showMessageDialog(
                                fragment.requireContext(),
                                errorMessage
                            ) {}
                            // Stops at the first failing category; totalSpent keeps its partial
                            // sum and nothing is submitted.
                            return
                        }
                    }
                }
                // Example: 450 from a capped category plus 100 from a "No Limit" one gives 550,
                // which passes a budget amount of 600 and fails one of 500.
                if (BudgetLimitSheet.totalSpent <= fragment.budgetAmount.toInt()) {
                    // Submit the budget if everything is valid
                    val repository = fragment.repository
                    val headCategories = ArrayList<Request.HeadCategory>()
                    for (i in 0 until fragment.budgetCategories.size) {
                        val categories = ArrayList<Request.Category>()
                        for (j in 0 until fragment.budgetCategories[i].subCategories.size) {
                            val subCategory = fragment.budgetCategories[i].subCategories[j]
                            // Only an exactly empty subcategory amount becomes NO_LIMIT with 0;
                            // any other value goes through toLong as LIMIT.
                            if (subCategory.amount == "") {
                                categories.add(Request.Category(subCategory.id ?: "", 0L, "NO_LIMIT"))
                            } else {
                                categories.add(
                                    Request.Category(
                                        subCategory.id ?: "",
                                        subCategory.amount?.toLong() ?: 0L,
                                        "LIMIT"
                                    )
                                )
                            }
                        }
                        // Category amounts map to limit types: "None" to NONE, "" or "No Limit" to
                        // NO_LIMIT, anything else, null included, to LIMIT.
                        val category = fragment.budgetCategories[i]
                        // Map the category amount to its limit type
                        val limitType = when (category.amount) {
                            "None" -> "NONE"
                            "", "No Limit" -> "NO_LIMIT"
                            else -> "LIMIT"
                        }
                        // NONE and NO_LIMIT heads are sent with amount 0.
                        if (limitType == "NO_LIMIT" || limitType == "NONE") {
                            headCategories.add(
                                Request.HeadCategory(category.id ?: "", 0L, limitType, categories)
                            )
                        } else {
                            headCategories.add(
                                Request.HeadCategory(
                                    category.id ?: "",
                                    category.amount?.toLongOrNull() ?: 0L,
                                    limitType,
                                    categories
                                )
                            )
                        }
                    }
                    // The period is upper-cased with spaces turned into underscores, e.g. "Every
                    // Month" becomes "EVERY_MONTH".
                    val budgetRequest = Request.BudgetRequest(
                        fragment.budgetName,
                        fragment.budgetPeriod.replace(" ", "_").uppercase(),
                        fragment.budgetAmount.toLong(),
                        headCategories,
                        fragment.selectedAccounts
                    )

                    // The job runs in the repository's viewModelScope, so it outlives this click;
                    // its outcome is not read here.
                    fragment.repository.viewModelScope.launch { CreateBudgetJob(fragment.repository, budgetRequest).invoke() }


                } else {
                    // The dialog's callback, BudgetStateHandler branch 3, clears every category
                    // amount and text field.
                    DialogFactory.showInfoDialog(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.budget_exceeded_title),
                        fragment.requireContext().getString(R.string.budget_exceeded_message),
                        BudgetStateHandler(fragment, 3)
                    )
                }

            }
        }
    }
}
