package com.pellemex.expensemanager.peldeVia.ui

import com.google.gson.Gson

/** Picks the account a planned payment is paid from, among the stored accounts. */
class ActivityAccountListSelectionForPlanPayment : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select account"

    override fun afterSetup() {
        showOptions(prefs.getAccountList().map { Pair(it.title ?: "", it as Any) })
    }

    override fun onPicked(value: Any) {
        result.putExtra("account", Gson().toJson(value))
    }
}
