package com.pellemex.expensemanager.dashboard.model

data class TorvaLio (
    val date: String,
    val balance: Long
){
    /**
     * Gives the same text as the generated data-class form, e.g. TorvaLio(date=d, balance=5).
     */
    override fun toString(): String {
        return buildString {

            append("TorvaLio(")
            append("date=$date, ")
            append("balance=$balance")
            append(")")
        }
    }
}
