/*
 * Wraps the single non-null _id string of a create-budget reply's data.
 */
package com.pellemex.expensemanager.budget.model

data class CreateBudgetData(
    val _id: String
) {
    override fun toString(): String {
        return "CreateBudgetData(_id=$_id)"
    }
}
