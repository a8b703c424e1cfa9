/*
 * Starts the payee fetch in lifecycleScope and lists each successful result as Recipient items.
 * The choice returns as JSON under "recipient".
 */
package com.pellemex.expensemanager.peldeVia.ui

import com.google.gson.Gson
import androidx.lifecycle.lifecycleScope
import app.viewmodel.FetchPayeesJob
import com.pellemex.expensemanager.peldeVia.model.Recipient
import kotlinx.coroutines.launch

/** Picks a planned payment's recipient from the loaded payees (FetchPayeesJob reports on colorLiveData). */
class ActivitySelectRecipientList : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select recipient"

    override fun observeData() {
        // Observes colorLiveData, not a payee-named field, because that is where FetchPayeesJob
        // reports; states that are not success are ignored.
        viewModel.colorLiveData.observe(this) { showLoaded(it, Recipient::class.java) }
    }

    override fun afterSetup() {
        // lifecycleScope cancels the fetch if the activity is destroyed before it finishes.
        lifecycleScope.launch { FetchPayeesJob(viewModel).invoke() }
    }

    override fun onPicked(value: Any) {
        result.putExtra("recipient", Gson().toJson(value))
    }
}
