/*
 * Mutable holder for one budget subcategory's id, title, icon and amount, all nullable strings
 * defaulting to null.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSubCategoryData(
    var id: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var amount: String? = null
) {
    /**
     * String templates print any null property as "null".
     */
    override fun toString(): String {
        return "BudgetSubCategoryData(id=$id, title=$title, icon=$icon, amount=$amount)"
    }
}
