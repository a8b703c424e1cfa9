package com.pellemex.expensemanager.peldeVia.ui

/** Picks how a planned payment is confirmed: by hand or automatically. */
class ActivityPeldeViaConfirmation : PeldeViaOptionActivity() {
    override fun screenTitle() = "Confirmation"

    override fun afterSetup() {
        showOptions(listOf(Pair("Manual", "MANUAL"), Pair("Auto", "AUTOMATICALLY")))
    }

    override fun onPicked(value: Any) {
        result.putExtra("confirmationType", value as String)
    }
}
