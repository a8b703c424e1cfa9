/*
 * Screen where the user enters a one-time code, with resend and confirm actions. Clicks, the two
 * repository streams and the OTP input each receive this activity through a callback object picked
 * by an index, and that object holds the logic. setupViews starts a countdown and focuses the code
 * field.
 */
package com.pellemex.expensemanager.login.ui

import android.os.CountDownTimer
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.login.callbacks.EmailVerificationClickListener
import app.login.callbacks.EmailVerificationCountdownTimer
import app.login.callbacks.EmailVerificationStateObserver
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.EmailVerificationBinding
import app.dashboard.handlers.ActionRouter
import app.quaviria.listeners.BackPressCallback
import app.budget.listeners.FunctionObserver
import otp.OtpCompletionListener

class ActivityEmailVerification : BaseActivity<EmailVerificationBinding>() {

    /**
     * Holds the timer that start() returns; it is null until setupViews runs.
     */
    var countDownTimer: CountDownTimer? = null
    var pendingMessage: String = ""
    var otp: String = ""
    val backPressedCallback = BackPressCallback(this, 5)

    override fun setupListeners() {
        binding!!.resendIcon.setOnClickListener(EmailVerificationClickListener(this, 0))
        binding!!.resendButton.setOnClickListener(EmailVerificationClickListener(this, 1))
        binding!!.confirmButton.setOnClickListener(EmailVerificationClickListener(this, 2))
    }

    override fun observeData() {
        // Both streams are observed with this activity as lifecycle owner, and each is wrapped the
        // same way, differing only in the handler index.
        repository.verifyOtpState.observe(this, FunctionObserver(EmailVerificationStateObserver(this, 0), 18))
        repository.forgotPasswordState.observe(this, FunctionObserver(EmailVerificationStateObserver(this, 1), 18))
    }

    override fun inflateBinding() = EmailVerificationBinding.inflate(layoutInflater)

    override fun setupViews() {
        enableEdgeToEdge()
        // Edge-to-edge drawing places content under the system bars, so the container's window
        // insets are routed to this listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.container, ActionRouter(22))

        // Bound to this lifecycle, so the callback acts only while the screen is started and is
        // removed on destroy.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Start the countdown timer
        countDownTimer = EmailVerificationCountdownTimer(this, 0).start()

        // Auto-focus the OTP field so the user can start typing immediately
        binding!!.otpInput.requestFocusOTP()

        binding!!.otpInput.setOtpListener(OtpCompletionListener(this, 22))
    }
}
