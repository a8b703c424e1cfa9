package com.pellemex.expensemanager.settings.fragment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BudgetItemAdapter
import app.adapters.OptionListAdapter
import app.base.AnalyticsViewBindingFragment
import app.callback.CallbackAdapter2
import app.databinding.EditIconColorBinding
import app.profile.BackPressCallback
import app.settings.handlers.IconColorClickListener
import tasks.MultiTask
import app.util3.SettingsDefaults

/**
 * Back handling, the colour list and a delayed main-thread task are set up in setupListeners.
 */
class FragmentEditIconColor : AnalyticsViewBindingFragment<EditIconColorBinding>() {

    var selectedIndex = 0

    /**
     * Null until setupListeners creates and attaches it.
     */
    var colorAdapter: OptionListAdapter? = null
    var iconAdapter: BudgetItemAdapter? = null

    var iconName: String = ""
    var selectedColor = 0
    var labelName: String = ""
    var isEditing = false
    var labelId: String = ""
    /**
     * Registered with the view as owner, so it only handles back presses while the view
     * is started and is removed when the view is destroyed.
     */
    val backCallback = BackPressCallback(this, 17)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EditIconColorBinding {
        return EditIconColorBinding.inflate(inflater, container, false)
    }

    /**
     * The posted task runs on the main thread after this method returns, no sooner than 5 ms
     * later.
     */
    override fun setupListeners() {
        // Handle system/back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Initialize & populate color options
        colorAdapter = OptionListAdapter()

        // The adapter is attached before its items are set, so the list fills once setItems runs.
        requireBinding().colorList.adapter = colorAdapter

        colorAdapter?.setItems(SettingsDefaults.colorItems as List<Any>)

        colorAdapter?.listener = CallbackAdapter2(this, 7)

        // Run the deferred setup on the main thread after 5 ms
        Handler(Looper.getMainLooper()).postDelayed(MultiTask(this, 4), 5)
    }

    override fun setupClickListeners() {
        requireBinding().backIcon.setOnClickListener(
            IconColorClickListener(this, 0)
        )

        requireBinding().saveButton.setOnClickListener(
            IconColorClickListener(this, 1)
        )
    }
}
