/*
 * Shows the contact form. setupListeners makes the activity window resize for the soft keyboard
 * and installs the back-press callback. setListeners gives six views one ContactUsClickListener
 * each, numbered 0 to 5, with submitButton last. setupViews is empty, so nothing is observed.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.base.AnalyticsViewBindingFragment
import app.databinding.EditFormBinding
import app.profile.BackPressCallback
import app.settings.handlers.ContactUsClickListener

class FragmentContactUs : AnalyticsViewBindingFragment<EditFormBinding>(){
    val backPressedCallback = BackPressCallback(this, 14)
    
    
    override fun setupViews() {
    
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditFormBinding {
        return EditFormBinding.inflate(inflater, container, false)
    }
    override fun setupListeners() {
        (activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }
    
    override fun setListeners() {
        requireBinding().avatarImage.setOnClickListener (ContactUsClickListener(this, 0))
        requireBinding().badgeImage.setOnClickListener (ContactUsClickListener(this, 1))
        requireBinding().iconImage.setOnClickListener (ContactUsClickListener(this, 2))
        requireBinding().arrowImage.setOnClickListener (ContactUsClickListener(this, 3))
        requireBinding().closeImage.setOnClickListener (ContactUsClickListener(this, 4))
        requireBinding().submitButton.setOnClickListener (ContactUsClickListener(this, 5))
    }
}
