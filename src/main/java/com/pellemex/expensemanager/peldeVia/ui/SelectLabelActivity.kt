package com.pellemex.expensemanager.peldeVia.ui

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.LabelItem

/** Picks a label for one payment of a plan, from the loaded labels. */
class SelectLabelActivity : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select Label"

    override fun observeData() {
        viewModel.labelsLiveData.observe(this) { showLoaded(it, LabelItem::class.java) }
    }

    override fun afterSetup() {
        viewModel.fetchLabels()
    }

    override fun onPicked(value: Any) {
        result.putExtra("label", Gson().toJson(value))
    }
}
