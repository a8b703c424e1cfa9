/*
 * Holds the request payload shapes for budget operations as nested immutable data classes, where
 * budget creation nests head categories that in turn nest categories, each level with its own
 * maxAmount and spendLimitType string.
 */
package com.pellemex.expensemanager.budget.request

class Request {
    data class BudgetRequest(
        val name: String,
        val period: String,
        val maxAmount: Long,
        val headCategories: List<HeadCategory>,
        val accounts:List<String>
    )

    data class BudgetCreateHeadSubCategoryRequest(
        val category: String,
        val maxAmount: Long,
        val spendLimitType: String
    )

    data class BudgetCreateHeadCategoryRequest(
        val headCategory: String,
        val maxAmount: Long,
        val spendLimitType: String
    )

    /**
     * Carries no categories; head categories are edited through EditBudgetHeadCategoryRequest.
     */
    data class BudgetUpdateRequest(
        val maxAmount: Long,
        val name: String,
        val period: String,
        val accounts:List<String>
    )

    data class BudgetHeadCategoryUpdateRequest(
        val headCategory: String,
        val maxAmount: Long,
        val spendLimitType: String,
        val categories: List<Category>
    )
    /**
     * Wraps a list so several head categories can be sent in one request.
     */
    data class EditBudgetHeadCategoryRequest(
        val headCategories: List<BudgetHeadCategoryUpdateRequest>
    )
    data class HeadCategory(
        val headCategory: String,
        val maxAmount: Long,
        val spendLimitType: String,
        val categories: List<Category>
    )

    data class Category(
        val category: String,
        val maxAmount: Long,
        val spendLimitType : String
    )

    /**
     * Paging input; status defaults to null, so callers may leave it out.
     */
    data class BudgetCreatedRequest(
        val page: Int,
        val limit: Int,
        val status : String? = null
    )

}
