/*
 * Drives spend-limit edits for a head category on the budget set-up screen. showSpendLimitSheet
 * starts the chain that opens the limit-type sheet through SpendLimitTypeCallback.
 * updateHeadCategory changes the category in place, refreshes its row and sends the edit for
 * fragment.budgetId to the repository.
 */
package app.budget.ui2

import android.app.Activity
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.budget.request.Request

class BudgetSetUpPresenter(private val fragment: BudgetSetUpFragment) {

    // Applies the new limit type and sends the updated head category with its categories.
    fun updateHeadCategory(
        type: String,
        position: Int,
        category: BudgetSetUpHeadCategory
    ) {

        // This changes the adapter's own item, so the notified row redraws with the new type.
        category.let { it.spendLimitType = type }
        fragment.categoryAdapter?.notifyItemChanged(position)

        // Sub-categories are copied with their own maxAmount and spendLimitType. Only the head
        // category gets the new type.
        val categories: ArrayList<Request.Category> = arrayListOf()
        category.categories.let { categoryContributions ->
            for (categoryContribution in categoryContributions) {
                categories.add(
                    Request.Category(
                        category = categoryContribution.category._id,
                        maxAmount = categoryContribution.maxAmount,
                        spendLimitType = categoryContribution.spendLimitType
                    )
                )
            }
        }
        val editBudgetHeadCategoryRequest =
            Request.EditBudgetHeadCategoryRequest(
                listOf(
                    Request.BudgetHeadCategoryUpdateRequest(
                        headCategory = category.headCategory?._id.orEmpty(),
                        maxAmount = category.maxAmount,
                        spendLimitType = category.spendLimitType,
                        categories = categories
                    )
                )
            )

        fragment.repository.editBudgetHeadCategory(
            fragment.budgetId,
            editBudgetHeadCategoryRequest
        )
    }

    fun showSpendLimitSheet(position: Int, budgetSetUpHeadCategory: BudgetSetUpHeadCategory) {
        val callbackLimit =
            SpendLimitTypeCallback(budgetSetUpHeadCategory, fragment, position, this)

        // The method returns without showing anything if the fragment has no activity, is not
        // added or is detached. It also skips the sheet while the activity is finishing or
        // destroyed. Any exception is printed and swallowed.
        val activityRef: Activity = fragment.activity ?: return

        if (!fragment.isAdded || fragment.isDetached) return

        try {
            if (!activityRef.isFinishing && !activityRef.isDestroyed) {
                callbackLimit.invoke(activityRef)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
