package com.pellemex.expensemanager.notification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AnalyticsViewBindingFragment
import app.quaviria.listeners.BackPressCallback
import app.databinding.CategoryReminderNotificationBinding
import app.reminder.adapter.ReminderListAdapter
import app.notification.observers.CategoryReminderClickListener
import app.notification.observers.CategoryReminderObserver
import app.notification.observers.ReminderCheckListener

/**
 * Manages notification preferences for category-based reminders.
 *
 * This fragment observes the categories and reminder data and provides
 * an option to enable or disable the notifications.
 */
class FragmentCategoryReminderNotification() : AnalyticsViewBindingFragment<CategoryReminderNotificationBinding>() {

    @JvmField
    var adapter: ReminderListAdapter? = null
    /**
     * Starts empty and accepts elements of any type.
     */
    val selectedItems = ArrayList<Any>()
    @JvmField
    val labels = arrayListOf("")
    @JvmField
    val backPressedCallback = BackPressCallback(this)

    /**
     * Called when the fragment is first created. It registers a back press callback
     * to handle back navigation within the category reminders screen.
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
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryReminderNotificationBinding {
        return CategoryReminderNotificationBinding.inflate(inflater, container, false)
    }


    /**
     * Observes the categories and reminder data in the scope of the view lifecycle.
     */
    override fun setupViews() {
        // Observed with viewLifecycleOwner so all three detach when the view is destroyed; indices
        // 0 to 2 tell CategoryReminderObserver whether categories, reminder settings or recurring
        // items emitted.
        sharedPrefManager.categoryList.observe(viewLifecycleOwner, CategoryReminderObserver(this, 0))
        sharedPrefManager.reminderSettings.observe(viewLifecycleOwner, CategoryReminderObserver(this, 1))
        sharedPrefManager.recurringItems.observe(viewLifecycleOwner, CategoryReminderObserver(this, 2))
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
        requireBinding().backImage.setOnClickListener(CategoryReminderClickListener(this, 0))
        requireBinding().saveButton.setOnClickListener(CategoryReminderClickListener(this, 1))
        // Index 1 marks the category screen; the account and label screens pass 0 and 2 to the
        // same listener type.
        requireBinding().notificationSwitch.setOnCheckedChangeListener(ReminderCheckListener(this, 1))
    }
}
