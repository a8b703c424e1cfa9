package com.pellemex.expensemanager.notification.fragment

import app.adapter2.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AnalyticsViewBindingFragment
import app.quaviria.listeners.BackPressCallback
import app.databinding.AccountReminderNotificationBinding
import app.notification.observers.AccountReminderClickListener
import app.notification.observers.AccountReminderObserver
import app.notification.observers.ReminderCheckListener

/**
 * Manages notification preferences for account-based reminders.
 *
 * This fragment observes the reminder data and provides an option
 * to enable or disable the notifications.
 */
class FragmentAccountReminderNotification() : AnalyticsViewBindingFragment<AccountReminderNotificationBinding>() {

    @JvmField
    var adapter: MultiTypeAdapter? = null
    @JvmField
    val items = arrayListOf("")
    @JvmField
    val backPressedCallback = BackPressCallback(this)

    /**
     * Called when the fragment is first created. It registers a back press callback
     * to handle back navigation within the account reminders screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate with the fragment as owner, so it survives view recreation, is active
        // only while the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    /**
     * Inflates and returns the view binding for this fragment.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountReminderNotificationBinding {
        return AccountReminderNotificationBinding.inflate(inflater, container, false)
    }


    /**
     * Observes the reminder data in the scope of the view lifecycle.
     */
    override fun setupViews() {
        // Bound to viewLifecycleOwner so both observers detach when the view is destroyed, before
        // the binding goes away; the index tells AccountReminderObserver which source emitted.
        sharedPrefManager.reminderSettings.observe(viewLifecycleOwner, AccountReminderObserver(this, 0))
        sharedPrefManager.recurringItems.observe(viewLifecycleOwner, AccountReminderObserver(this, 1))
    }


    /**
     * Sets up the layout of the RecyclerView.
     */
    override fun setupListeners() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireBinding().recyclerView.layoutManager = linearLayoutManager
    }


    /**
     * Sets up click and change listeners for UI interactions.
     */
    override fun setUpListeners() {
        requireBinding().backImage.setOnClickListener(AccountReminderClickListener(this, 0))
        requireBinding().saveButton.setOnClickListener(AccountReminderClickListener(this, 1))
        // Index 0 marks the account screen; the category and label screens pass 1 and 2 to the
        // same listener type.
        requireBinding().notificationSwitch.setOnCheckedChangeListener(ReminderCheckListener(this, 0))
    }
}
