/*
 * Shows the security settings screen with a PIN switch whose initial state and icon visibility
 * depend on whether a PIN is stored. Taps and switch changes go to handler objects holding this
 * fragment. Results from activities started through permissionLauncher are delivered to a refresh
 * handler.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.SecurityBinding
import app.notification.observers.ReminderCheckListener
import app.profile.BackPressCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.settings.handlers.RefreshListener
import app.settings.handlers.SecurityClickListener

class FragmentSecurity : AnalyticsViewBindingFragment<SecurityBinding>() {

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshListener(this, 5))
    val backCallback = BackPressCallback(this, 20)

    override fun setupViews() {
        // No specific setup needed in setupViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SecurityBinding {
        return SecurityBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        requireBinding().apply {
            // An empty stored PIN means none is set, so the switch is off and the icon hidden; any
            // non-empty value turns the switch on and shows the icon.
            if (preferenceStore.getPinPassword().isEmpty()) {
                pinSwitch.isChecked = false
                pinIcon.visibility = View.GONE
            } else {
                pinSwitch.isChecked = true
                pinIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun setupClickListeners() {
        requireBinding().apply {
            pinText.setOnClickListener(SecurityClickListener(this@FragmentSecurity, 0))

            pinSwitch.setOnCheckedChangeListener(ReminderCheckListener(this@FragmentSecurity, 3))

            pinIcon.setOnClickListener(SecurityClickListener(this@FragmentSecurity, 1))
        }
    }
}
