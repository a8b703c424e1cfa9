/*
 * Builds the label form. setupViews routes three repository streams, the edit event, the save
 * state and the update state, into LabelActionHandler with indices 0, 1 and 2. setupListeners
 * fills the list with the fixed color options, and setListeners wires four views to
 * CreateLabelsClickListener. Every handler receives this fragment and shares labelName, labelType,
 * isSaving and isEditing with it.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.OptionListAdapter
import app.base.AnalyticsViewBindingFragment
import app.databinding.RecyclerFormBinding
import app.profile.BackPressCallback
import app.settings.handlers.ColorSelectHandler
import app.settings.handlers.CreateLabelsClickListener
import app.settings.handlers.LabelActionHandler
import tasks.MultiTask
import app.util3.SettingsDefaults

class FragmentCreateLabels : AnalyticsViewBindingFragment<RecyclerFormBinding>(){
    
    val backPressedCallback = BackPressCallback(this, 16)

    var labelName: String =""
    var labelType: String =""
    /**
     * Both flags start false on each new instance, and as public vars they can be read and changed
     * by any handler that holds this fragment.
     */
    var isSaving = false
    var isEditing = false
    
    var labelAdapter: OptionListAdapter? = null
 
    
    override fun setupViews() {
        repository.editLabelEvent.observe(viewLifecycleOwner, LabelActionHandler(this, 0))
        repository.saveLabelState.observe(viewLifecycleOwner, LabelActionHandler(this, 1))
        repository.updateLabelState.observe(viewLifecycleOwner, LabelActionHandler(this, 2))
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerFormBinding {
        return RecyclerFormBinding.inflate(inflater, container, false)
    }
    
    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
        
        labelAdapter= OptionListAdapter(ColorSelectHandler(this, 0))
        
        requireBinding().listView.adapter = labelAdapter
        // The colors come from SettingsDefaults rather than the repository, so they can be shown
        // as soon as the adapter is attached, and MultiTask index 3 is passed along with them.
        labelAdapter?.submitList(SettingsDefaults.colorItems as List<Any>, MultiTask(this, 3))
    }
    
    override fun setListeners() {
        requireBinding().leftIcon.setOnClickListener(CreateLabelsClickListener(this, 0))
        requireBinding().actionButton.setOnClickListener(CreateLabelsClickListener(this, 1))
        requireBinding().centerIcon.setOnClickListener(CreateLabelsClickListener(this, 2))
        requireBinding().rightIcon.setOnClickListener(CreateLabelsClickListener(this, 3))
    }
    

    
}
