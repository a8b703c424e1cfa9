/*
 * Runs a PIN screen that either sets a new PIN or changes an existing one, and keeps public flags
 * for the current mode. pinListener is a CallbackAdapter2 built with this activity. setupViews
 * ties the lock view to its dots with length pinLength and then picks the mode from the stored PIN
 * and the change_pin extra. shakePinView moves the lock view side to side.
 */
package com.pellemex.expensemanager.settings.ui

import android.animation.ObjectAnimator
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.callback.CallbackAdapter2
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.PinLockBinding
import app.ui.dispatch.DispatchHandler
import app.profile.BackPressCallback
import budget.ui.MultiActionClickListener

class ActivitySecurity : BaseActivity<PinLockBinding>() {

    var isSettingPin = false
    var isChangingPin = false
    var isOldPinVerified = false
    var isLockEnabled = false
    val pinLength = 4
    var enteredPin = ""
    @JvmField val backCallback = BackPressCallback(this, 27)
    val pinListener = CallbackAdapter2(this, 9)

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * The keyframes swing by plus and minus 25, 15 and 6 pixels and end at 0, so the view settles
     * back in place after one second.
     */
    fun shakePinView() {
        ObjectAnimator.ofFloat(
            binding.pinLockView,
            "translationX",
            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        ).setDuration(1000).start()
    }

    override fun initClickListeners() {
        binding.logo.setOnClickListener(MultiActionClickListener(this, 6))
    }

    override fun inflateBinding(): PinLockBinding {
        return PinLockBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.keypadPanel, DispatchHandler(1))
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.pinLockView.dotViews = binding.indicatorDots
        binding.pinLockView.setPinLockListener(pinListener)
        binding.pinLockView.setPinLength(pinLength)
        binding.indicatorDots.setIndicatorType(0)

        // The empty-PIN case comes first, so change_pin is ignored when no PIN exists; if a PIN
        // exists and there is no extra, neither flag is set and the label keeps its layout text.
        when {
            getPreferenceHelper().getPinPassword().isEmpty() -> {
                isSettingPin = true
                binding.messageLabel.setText(R.string.security_text_setPin)
                binding.pinLockView.resetPin()
            }
            intent.getBooleanExtra("change_pin", false) -> {
                isChangingPin = true
                binding.messageLabel.setText(R.string.security_text_enter_old_pin)
            }
        }
    }
}
