/*
 * Asks the view model for categories and lists each successful result, labelled by title or name.
 * The picked category goes back as JSON.
 */
package com.pellemex.expensemanager.peldeVia.ui

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.Category

/** Picks a planned payment's category from the loaded categories. */
class ActivityCategoryList : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select category"

    override fun observeData() {
        // showLoaded ignores states that are not success, so loading and error leave the list
        // unchanged.
        viewModel.categoriesLiveData.observe(this) { showLoaded(it, Category::class.java) }
    }

    override fun afterSetup() {
        viewModel.loadCategories()
    }

    override fun onPicked(value: Any) {
        result.putExtra("category", Gson().toJson(value))
    }
}
