/*
 * Mutable category entry in which every field starts as null, except subCategories, which starts
 * as an empty list.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetCategoryData(
    var id: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var amount: String? = null,
    var textFieldEnable: Boolean? = null,
    var subCategories: List<BudgetSubCategoryData> = emptyList()
)
