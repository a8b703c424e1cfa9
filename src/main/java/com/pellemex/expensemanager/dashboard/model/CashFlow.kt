/*
 * Holds one set of cash-flow figures: id defaults to 1, and balance, income and expense are
 * nullable Long values.
 */
package com.pellemex.expensemanager.dashboard.model

data class CashFlow (
    val id: Int = 1,
    val balance: Long?,
    val income: Long?,
    val expense: Long?
){
    /**
     * Builds the same text the generated form would give, e.g. CashFlow(id=1, balance=null,
     * income=5, expense=3).
     */
    override fun toString(): String {
        return buildString {
            append("CashFlow(")
            append("id=$id, ")
            append("balance=$balance, ")
            append("income=$income, ")
            append("expense=$expense")
            append(")")
        }
    }
}
