package com.pellemex.expensemanager.peldeVia.ui

/** Picks how one payment of a plan is paid. */
class SelectPaymentMethodActivity : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select Payment method"

    override fun afterSetup() {
        showOptions(listOf(Pair("Cash", "CASH"), Pair("Online", "ONLINE"), Pair("Both", "BOTH")))
    }

    override fun onPicked(value: Any) {
        result.putExtra("paymentType", value as String)
    }
}
