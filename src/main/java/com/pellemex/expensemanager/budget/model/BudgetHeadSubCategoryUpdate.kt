/*
 * Carries a single required boolean flag, isUpdateHeadSubCategory, with no default.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetHeadSubCategoryUpdate(
    val isUpdateHeadSubCategory: Boolean
)
