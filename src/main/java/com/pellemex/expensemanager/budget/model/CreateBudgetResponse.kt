/*
 * Models a create-budget reply as a success flag, a message and a non-null CreateBudgetData
 * payload.
 */
package com.pellemex.expensemanager.budget.model

data class CreateBudgetResponse(
    val success: Boolean,
    val message: String,
    val data: CreateBudgetData
) {
    /**
     * The data part nests CreateBudgetData's own toString output.
     */
    override fun toString(): String {
        return "CreateBudgetResponse(success=$success, message=$message, data=$data)"
    }
}
