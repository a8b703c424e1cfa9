/*
 * Shows the create-account screen. setupViews watches repository.headerLiveData, and
 * setupListeners installs the back-press callback and reads the requested account type from the
 * arguments. setListeners wires icon and card to two CreateAccountClickListener instances,
 * numbered 0 and 1.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.CardImageBinding
import app.observers.ObserverDispatcher
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import handlers.CreateAccountClickListener

class FragmentCreateAccount : AnalyticsViewBindingFragment<CardImageBinding>(){
    val backPressedCallback = BackPressCallback(this, 15)
    
    var accountType: String =""

    
    
    override fun setupViews() {
        // Kind 14 takes the Boolean header flag that it resets (accountTypes carries the type list's state).
        repository.headerLiveData.observe(viewLifecycleOwner, FunctionObserver(ObserverDispatcher(this, 14)))
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardImageBinding {
        return CardImageBinding.inflate(inflater, container, false)
    }
    
    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
        // Falls back to an empty string both when there is no arguments Bundle and when the Bundle
        // has no "accountType" string. A fragment opened without arguments therefore gets
        // accountType "" rather than null.
        accountType = arguments?.getString("accountType", "") ?: ""
        
    }
    
    override fun setListeners() {
      requireBinding().icon.setOnClickListener(CreateAccountClickListener(this, 0))
      requireBinding().card.setOnClickListener(CreateAccountClickListener(this, 1))
        
    }

    
    

}
