/*
 * Holds the same four nullable string fields as BudgetSubCategoryData, but as a separate type, so
 * instances of the two never compare equal.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSubCategoryDataFirstTime(
    var id: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var amount: String? = null
) {
    /**
     * Labels the output with this class's own name.
     */
    override fun toString(): String {
        return "BudgetSubCategoryDataFirstTime(id=$id, title=$title, icon=$icon, amount=$amount)"
    }
}
