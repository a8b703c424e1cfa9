/*
 * Handles clicks for a BudgetIdentifyExpenseDialog, with kind choosing between closing and
 * submitting. The submit path first walks budgetCategories, checking each limited category's
 * subcategory total against that category's own limit and adding every subcategory sum to the
 * static BudgetLimitSheet.totalSpent. If the grand total fits within budgetAmount, it turns each
 * category and subcategory into Request objects, builds one BudgetRequest and launches
 * CreateBudgetJob on the viewModelScope of fragment.repository. Otherwise it shows a warning whose
 * callback is BudgetCallbacks kind 3.
 */
package app.budget.dialog

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util3.DialogFactory
import app.db.dao.DispatchLambda
import app.viewmodel.CreateBudgetJob
import budget.ui.BudgetLimitSheet
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.request.Request
import kotlinx.coroutines.launch

/**
 * Kind 0 only dismisses. Kind 1 dismisses and then closes the creating dialog. Any other kind
 * validates the limits and submits the budget.
 */
class BudgetClickListener(@JvmField val fragment: BudgetIdentifyExpenseDialog, @JvmField val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.dismissDialog()

            1 -> {
                fragment.dismissDialog()
                fragment.createNewBudgetDialog.dismiss()
            }

            else -> {
                // These counters are shared static state. Zeroing them first keeps a repeated
                // click from adding onto an earlier total; remainingAmount is only zeroed here.
                BudgetLimitSheet.totalSpent = 0
                BudgetLimitSheet.remainingAmount = 0

                for (category in fragment.budgetCategories) {
                    // Only a category with a numeric limit is checked. Null, empty, "None" and "No
                    // Limit" skip the check but still add their subcategory sum below. Any other
                    // non-numeric text makes toInt below throw.
                    if (!category.amount.isNullOrEmpty() &&
                        category.amount != "None" &&
                        category.amount != "No Limit"
                    ) {
                        var subCategoryTotal = 0

                        for (subCategory in category.subCategories) {
                            // Subcategory amounts that are null or not integers count as 0.
                            subCategoryTotal += subCategory.amount?.toIntOrNull() ?: 0
                        }

                        // Example: limit "500" with subcategory amounts "200", "abc" and "350"
                        // sums to 550, which is over 500, so the message "Subcategory 550 is too
                        // high for" plus the title is shown and nothing is sent. The return leaves
                        // totalSpent holding only the categories processed before this one.
                        if (subCategoryTotal > (category.amount?.toInt() ?: 0)) {
                            var text = "Subcategory $subCategoryTotal is too high"
                            text += " for ${category.title}"
                            DialogFactory.showMessageDialog(fragment.requireContext(), text, DispatchLambda(18))
                            return
                        }

                        BudgetLimitSheet.totalSpent += subCategoryTotal
                        // continue skips the unchecked summing below, so this category's subtotal
                        // is added once.
                        continue
                    }

                    var subCategoryTotal = 0
                    for (subCategory in category.subCategories) {
                        subCategoryTotal += subCategory.amount?.toIntOrNull() ?: 0
                    }
                    BudgetLimitSheet.totalSpent += subCategoryTotal
                }

                // totalSpent is now the sum of every subcategory amount across all categories.
                // Example: subtotals 300 and 400 against a budgetAmount of "1000" give 700 <=
                // 1000, so the request is built. budgetAmount must parse as an Int or this throws.
                if (BudgetLimitSheet.totalSpent <= fragment.budgetAmount.toInt()) {
                    val viewModel = fragment.repository
                    val headCategories = ArrayList<Request.HeadCategory>()

                    val totalCategories = fragment.budgetCategories.size
                    for (index in 0 until totalCategories) {
                        val subRequests = ArrayList<Request.Category>()
                        val subCount = (fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                            .subCategories
                            .size

                        for (subIndex in 0 until subCount) {
                            // An empty subcategory amount is sent as NO_LIMIT with limit 0. Any
                            // other amount is sent as LIMIT, with limit 0 when it is not numeric.
                            val subRequest = if ((fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                    .subCategories[subIndex]
                                    .amount == ""
                            ) {
                                Request.Category(
                                    category = (fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                        .subCategories[subIndex]
                                        .id
                                        .orEmpty(),
                                    maxAmount = 0L,
                                    spendLimitType = "NO_LIMIT"
                                )
                            } else {
                                Request.Category(
                                    category = (fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                        .subCategories[subIndex]
                                        .id
                                        .orEmpty(),
                                    maxAmount = ((fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                        .subCategories[subIndex]
                                        .amount
                                        ?.toLongOrNull() ?: 0L),
                                    spendLimitType = "LIMIT"
                                )
                            }
                            subRequests.add(subRequest)
                        }

                        // A null category amount matches none of these and is sent as LIMIT with
                        // maxAmount 0. Any other LIMIT amount already parsed as an Int in the
                        // check above, so toLong below gets a value known to parse.
                        val categoryType = when ((fragment.budgetCategories[index] as BudgetCategoryDataFirstTime).amount) {
                            "No Limit" -> "NO_LIMIT"
                            "" -> "NO_LIMIT"
                            "None" -> "NONE"
                            else -> "LIMIT"
                        }

                        // NO_LIMIT and NONE heads carry maxAmount 0; only LIMIT heads send the
                        // typed amount. Every head carries its full subcategory list.
                        val headCategory = if (categoryType == "NO_LIMIT") {
                            Request.HeadCategory(
                                headCategory = (fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                    .id
                                    .orEmpty(),
                                maxAmount = 0L,
                                spendLimitType = categoryType,
                                categories = subRequests
                            )
                        } else if (categoryType == "NONE") {
                            Request.HeadCategory(
                                headCategory = (fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                    .id
                                    .orEmpty(),
                                maxAmount = 0L,
                                spendLimitType = categoryType,
                                categories = subRequests
                            )
                        } else {
                            Request.HeadCategory(
                                headCategory = (fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                    .id
                                    .orEmpty(),
                                maxAmount = ((fragment.budgetCategories[index] as BudgetCategoryDataFirstTime)
                                    .amount
                                    ?.toLong() ?: 0L),
                                spendLimitType = categoryType,
                                categories = subRequests
                            )
                        }
                        headCategories.add(headCategory)
                    }

                    val request = Request.BudgetRequest(
                        name = fragment.budgetName,
                        period = fragment.budgetPeriod.replace(" ", "_").uppercase(),
                        maxAmount = fragment.budgetAmount.toLong(),
                        headCategories = headCategories,
                        accounts = fragment.budgetAccounts
                    )

                    // The job runs in the ViewModel's scope, so it is tied to the ViewModel's
                    // lifetime rather than the dialog's, and this handler returns without waiting
                    // for it.
                    viewModel.viewModelScope.launch { CreateBudgetJob(viewModel, request).invoke() }
                } else {
                    // Over the total budget: the warning is given BudgetCallbacks kind 3, whose
                    // invoke empties every category amount and disables its text field.
                    DialogFactory.showInfoDialog(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.warning),
                        fragment.requireContext().getString(R.string.budget_exceeds_limit_warning),
                        BudgetCallbacks(fragment, 3)
                    )
                }
            }
        }
    }
}
