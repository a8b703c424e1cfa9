/*
 * Mutable budget-category holder for first-time setup; all fields default to null except
 * subCategories, which starts empty.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetCategoryDataFirstTime(
    var id: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var amount: String? = null,
    var textFieldEnable: Boolean? = null,
    var subCategories: List<BudgetSubCategoryDataFirstTime> = listOf()
)
