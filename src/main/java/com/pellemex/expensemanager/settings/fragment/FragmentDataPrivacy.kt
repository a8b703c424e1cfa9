/*
 * Shows the data-privacy screen. Its only behaviour is three DataPrivacyClickListener handlers on
 * backIcon, titleText and footerText, indexed 0 to 2. It observes nothing, and unlike the other
 * screens here it registers no back-press callback, so a system back press is left to the
 * activity's other handling.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.DataPrivacyBinding
import handlers.DataPrivacyClickListener

class FragmentDataPrivacy : AnalyticsViewBindingFragment<DataPrivacyBinding>(){
    
    override fun setupViews() {
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DataPrivacyBinding {
        return DataPrivacyBinding.inflate(inflater, container, false)
    }
    override fun setupListeners() {
    
    }
    
    override fun setListeners() {
        requireBinding().backIcon.setOnClickListener (DataPrivacyClickListener(this, 0))
        requireBinding().titleText.setOnClickListener (DataPrivacyClickListener(this, 1))
        requireBinding().footerText.setOnClickListener (DataPrivacyClickListener(this, 2))
    }

  
    
}
