/*
 * Shows a PIN entry screen on the PinLockBinding layout, where pinLockView reports entries to a
 * CallbackAdapter built with this activity and shows progress on indicatorDots. setupViews draws
 * edge to edge, routes keypadPanel insets to a TabConfigurator and registers backCallback. It then
 * links the lock view to its dots and sets the length to pinLength.
 */
package com.pellemex.expensemanager.settings.ui

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.callback.CallbackAdapter
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.PinLockBinding
import app.profile.BackPressCallback
import tabs.TabConfigurator
import budget.ui.MultiActionClickListener

class ActivityNewPin : BaseActivity<PinLockBinding>() {

    val pinLength = 4
    var enteredPin = ""
    @JvmField val backCallback = BackPressCallback(this, 26)
    val pinListener = CallbackAdapter(this, 8)

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun initClickListeners() {
        binding.logo.setOnClickListener(MultiActionClickListener(this, 4))
    }

    override fun inflateBinding(): PinLockBinding {
        return PinLockBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.keypadPanel, TabConfigurator(29))
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.pinLockView.dotViews = binding.indicatorDots
        binding.pinLockView.setPinLockListener(pinListener)
        binding.pinLockView.setPinLength(pinLength)

        binding.indicatorDots.setIndicatorType(0)

        // Only an empty stored PIN is handled here; when a PIN is stored, the label and lock view
        // keep their layout defaults.
        if (getPreferenceHelper().getPinPassword().isEmpty()) {
            binding.messageLabel.setText(R.string.security_text_setPin)
            binding.pinLockView.resetPin()
        }
    }
}
