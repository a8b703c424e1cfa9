/*
 * Starts a label fetch on the view model and lists each successful result. The picked LabelItem
 * returns as JSON under "label".
 */
package com.pellemex.expensemanager.peldeVia.ui

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.LabelItem

/** Adds a label to a planned payment, from the loaded labels. */
class ActivityPeldeViaLabels : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select Label"

    override fun observeData() {
        // Each successful emission replaces the whole list; other states leave it as it was.
        viewModel.labelsLiveData.observe(this) { showLoaded(it, LabelItem::class.java) }
    }

    override fun afterSetup() {
        viewModel.fetchLabels()
    }

    override fun onPicked(value: Any) {
        result.putExtra("label", Gson().toJson(value))
    }
}
