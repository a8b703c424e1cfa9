package com.pellemex.expensemanager.peldeVia.ui

/** Picks how a planned payment is paid: cash, online or both. */
class ActivityPeldeViaCompletion : PeldeViaOptionActivity() {
    override fun screenTitle() = "Payment type"

    override fun afterSetup() {
        showOptions(listOf(Pair("Cash", "CASH"), Pair("Online", "ONLINE"), Pair("Both", "BOTH")))
    }

    override fun onPicked(value: Any) {
        result.putExtra("paymentType", value as String)
    }
}
