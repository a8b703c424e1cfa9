/*
 * Lets the user edit categories. setupViews watches the repository's category list through an
 * ObserverDispatcher bound to this fragment. setupListeners installs the back-press callback and
 * attaches a SettingsCategoryAdapter to categoryList, and setListeners wires the back and save
 * buttons. The adapter, the dispatcher and the click handlers all receive this fragment, which is
 * how they reach categoryName and categoryAdapter.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.SettingsCategoryAdapter
import app.base.AnalyticsViewBindingFragment
import app.databinding.CategoryEditBinding
import app.observers.ObserverDispatcher
import app.budget.listeners.FunctionObserver
import app.payee.ui.CallbackHandler
import app.profile.BackPressCallback
import handlers.TemplateSelectionHandler

class FragmentCategoryEdit : AnalyticsViewBindingFragment<CategoryEditBinding>() {
    
    val backPressedCallback = BackPressCallback(this, 12)
    
    var categoryName: String= ""
    var categoryAdapter: SettingsCategoryAdapter? = null
    
    
    override fun setupViews() {
        // Because the category observer is bound to viewLifecycleOwner, updates arrive only while
        // the view is started, and the observer is removed when the view is destroyed.
        repository.categories.observe(viewLifecycleOwner, FunctionObserver(ObserverDispatcher(this, 12)))
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryEditBinding {
        return CategoryEditBinding.inflate(inflater, container, false)
    }
    
    override fun setupListeners() {
        // With the view as owner, the callback is removed when the view is destroyed and
        // is only enabled while it is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
     
        categoryAdapter = SettingsCategoryAdapter(CallbackHandler(this, 11), 0)
        requireBinding().categoryList.adapter=categoryAdapter

    }
    
    override fun setListeners() {
        requireBinding().backButton.setOnClickListener(TemplateSelectionHandler(this, 0))
        requireBinding().saveButton.setOnClickListener(TemplateSelectionHandler(this, 1))
    }
    

    
}
