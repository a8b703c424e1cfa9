/*
 * Hosts the change-password form. setupViews follows loginViewModel.updateState, and
 * setupListeners installs the back-press callback. setListeners gives each of five clickable views
 * its own ChangePasswordClickListener, and the integers 0 to 4 are the only thing that tells them
 * apart. The handlers receive this fragment, which is how they reach passwordVisible.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.FormBinding
import app.observers.ObserverDispatcher
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import app.settings.handlers.ChangePasswordClickListener

class FragmentChangePassword :  AnalyticsViewBindingFragment<FormBinding>() {
    
    val backPressedCallback = BackPressCallback(this, 13)

    
    /**
     * Starts false on every new instance, and as a plain field it is not carried over when the
     * fragment is recreated.
     */
    var passwordVisible: Boolean = false
    
    
    override fun setupViews() {
        loginViewModel.updateState.observe(viewLifecycleOwner, FunctionObserver(ObserverDispatcher(this, 13)))
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding {
        return FormBinding.inflate(inflater, container, false)
    }
    
    
    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }
    
    override fun setListeners() {
        val binding = requireBinding()
        binding.iconFirst.setOnClickListener(ChangePasswordClickListener(this, 0))
        binding.submitButton.setOnClickListener(ChangePasswordClickListener(this, 1))
        binding.iconThird.setOnClickListener(ChangePasswordClickListener(this, 2))
        binding.iconFourth.setOnClickListener(ChangePasswordClickListener(this, 3))
        binding.iconSecond.setOnClickListener(ChangePasswordClickListener(this, 4))
    }
  
}
