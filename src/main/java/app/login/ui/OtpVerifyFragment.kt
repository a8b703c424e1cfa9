/*
 * Runs the OTP entry sheet. During setup it starts a resend countdown, records the code once the
 * OTP view reports it complete, and wires three buttons to OtpClickListener. Two UiStateObserver
 * instances watch the verify and resend LiveData. When a code is verified, they cancel
 * resendTimer, close this sheet and open ActivityNewPin. resendTimer is shared with those classes
 * and is cancelled when the view is destroyed.
 */
package app.login.ui

import android.app.Dialog
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ViewBindingFragment
import app.databinding.ResendCodeBinding
import app.login.callbacks.EmailVerificationCountdownTimer
import app.profile.BackPressCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import `in`.aabhasjindal.otptextview.OTPListener

class OtpVerifyFragment : ViewBindingFragment<ResendCodeBinding>() {
    /**
     * A new timer is assigned on each enabled resend click. It is cancelled on verify success, on
     * verify error and when the view is torn down.
     */
    var resendTimer: CountDownTimer? = null

    /**
     * Empty until a full code is entered; the verify button's listener reads it.
     */
    var otpInput: String = ""

    val backPressCallback = BackPressCallback(this, 1)

    /** Called once the code is verified, before the new-PIN screen opens: closes this sheet. */
    fun onOtpVerified() = dismiss()

    override fun createLoadingDialog(): Dialog = BottomSheetDialog(requireContext(),R.style.BottomSheetLoadingDialog).apply {
        behavior.state=BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable=false
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun setupViews() {
        getSubscriptionManager().getVerifyOtpState().observe(this, Observer(UiStateObserver(this, 0)))
        getSubscriptionManager().getForgotPasswordState().observe(this, Observer(UiStateObserver(this, 1)))
    }

    override fun setupListeners() {
        binding.backIcon.setOnClickListener(OtpClickListener(this, 0))
        binding.resendButton.setOnClickListener(OtpClickListener(this, 1))
        binding.verifyButton.setOnClickListener(OtpClickListener(this, 2))

    }

    override fun createBinding(inflater: LayoutInflater, contianers: ViewGroup?): ResendCodeBinding {
        return ResendCodeBinding.inflate(inflater, contianers, false)
    }

    override fun onDestroyView() {
        // Cancelled before super so the countdown doesn't outlive the view; setting it to null
        // makes any later ?.cancel() a no-op.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        resendTimer = EmailVerificationCountdownTimer(this, 1).start()
        binding.otpInput.requestFocusOTP()
        binding.otpInput.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
            }

            override fun onOTPComplete(otp: String) {
                otpInput = otp
            }
        })
    }
}
