/*
 * Runs a notification settings screen whose master switch tracks the POST_NOTIFICATIONS permission
 * and whose three option checkboxes track view-model flags. Permission state comes in through
 * hasNotificationPermission, refreshState and the two activity-result launchers, and each of these
 * paths ends in setToggleState, which sets the switch and shows or hides the option rows together.
 * User input goes to shared listener classes, and each one is told apart by an integer index.
 * setupListeners sets the first switch state before it attaches the switch listener.
 */
package com.pellemex.expensemanager.notification.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.base.AnalyticsViewBindingFragment
import app.quaviria.listeners.BackPressCallback
import app.databinding.NotificationBinding as FragmentNotificationBinding
import app.notification.observers.NotificationCheckListener
import app.notification.observers.NotificationClickListener
import app.notification.observers.SettingCheckListener
import app.notification.observers.NotificationStateObserver
import app.budget.listeners.FunctionObserver

class FragmentNotification : AnalyticsViewBindingFragment<FragmentNotificationBinding>() {

    // The shared callback class picks its action from the index argument.
    @JvmField val backPressCallback = BackPressCallback(this, 14)
    @JvmField
    val pendingItems = arrayListOf("")


    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED. The callback shows a toast and sets the
     * switch and rows to match the granted result.
     */
    @JvmField val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                toast(message = "Permission granted")
                setToggleState( true)
            } else {
                toast(message = "Permission denied. You won't receive notifications.")
                setToggleState(false)
            }
        }


    private fun toast(message: String) = showToast(message)

    /** Sets the switch and the option rows again from the current permission. */
    fun refreshState() = setToggleState(hasNotificationPermission())

    /**
     * Below API 33 notifications need no runtime permission, so this returns true there and the
     * switch always starts on.
     */
    fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }


    /**
     * The result code is ignored and the permission is read again on return. Only the denied path
     * shows a toast.
     */
    @JvmField val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasNotificationPermission()) {
                setToggleState(true)
            } else {
                setToggleState(false)
                toast(message = "Notifications remain off. Turn ON from settings to enable again.")
            }
        }


    /**
     * Both enable flags feed the same handler, so whichever LiveData emits last sets all three
     * checkboxes.
     */
    override fun setupViews() {
        viewModel.pushNotificationEnabled.observe(
            viewLifecycleOwner,
            Observer(::binarySwitchesHandlerClickEvents)
        )
        viewModel.emailNotificationEnabled.observe(
            viewLifecycleOwner,
            Observer(::binarySwitchesHandlerClickEvents)
        )
        // The user's allowed notifications (GET user/{id}) and the result of saving them.
        viewModel.reminderSettings.observe(viewLifecycleOwner, FunctionObserver(NotificationStateObserver(this, 0)))
        viewModel.recurringItems.observe(viewLifecycleOwner, FunctionObserver(NotificationStateObserver(this, 1)))
    }

    /**
     * Starts both loads and reads no result here. The screen changes only through the observers
     * registered in setupViews.
     */
    override fun setupObservers() {
        viewModel.loadNotificationPreferences()
        viewModel.getAllNotifications()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentNotificationBinding =
        FragmentNotificationBinding.inflate(inflater, container, false)


    /**
     * Callbacks bound to viewLifecycleOwner are removed when the view is destroyed. The switch is
     * set before its listener is attached, so the first value does not reach SettingCheckListener.
     */
    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        setToggleState(
            hasNotificationPermission()
        )
        // The index argument selects which action each shared listener runs.
        binding.switchEnableNotifications.setOnCheckedChangeListener(SettingCheckListener(this, 0))
        binding.tvCurrencySymbol.text = getPreferenceStore().getBaseCurrencyItem().symbol
        binding.checkboxDailyReminder.setOnCheckedChangeListener(NotificationCheckListener(this, 0))
        binding.checkboxBudgetAlert.setOnCheckedChangeListener(NotificationCheckListener(this, 1))
        binding.checkboxGoalUpdate.setOnCheckedChangeListener(NotificationCheckListener(this, 2))
    }

    override fun setupClickListeners() {
        binding.ivBack.setOnClickListener(NotificationClickListener(this, 0))
        binding.vDailyReminder.setOnClickListener(NotificationClickListener(this, 1))
        binding.vBudgetAlert.setOnClickListener(NotificationClickListener(this, 2))
        binding.vGoalUpdate.setOnClickListener(NotificationClickListener(this, 3))
        binding.tvTapToChange.setOnClickListener(NotificationClickListener(this, 4))
    }

    /**
     * CompoundButton notifies its listener only when the checked value actually changes. Later
     * calls that flip the switch therefore also run SettingCheckListener.
     */
    fun setToggleState(enabled: Boolean) {
        if (enabled) {
            binding.switchEnableNotifications.isChecked = true
            binding.layoutNotificationOptions.visibility = View.VISIBLE
            binding.vDailyReminder.visibility = View.VISIBLE
            binding.vBudgetAlert.visibility = View.VISIBLE
            binding.vGoalUpdate.visibility = View.VISIBLE
            return
        } else {
            binding.switchEnableNotifications.isChecked = false
            binding.layoutNotificationOptions.visibility = View.GONE
            binding.vDailyReminder.visibility = View.GONE
            binding.vBudgetAlert.visibility = View.GONE
            binding.vGoalUpdate.visibility = View.GONE
        }

    }


    /**
     * Each checkbox whose value changes here also fires its NotificationCheckListener, so one
     * emission can cause up to three listener calls.
     */
    private fun binarySwitchesHandlerClickEvents(enabled: Boolean) {
        binding.checkboxDailyReminder.isChecked = enabled
        binding.checkboxBudgetAlert.isChecked = enabled
        binding.checkboxGoalUpdate.isChecked = enabled
    }


}
