/*
 * Handles the back, resend and verify buttons on the OTP screen, with one instance per button and
 * kind picking the action. Resend and verify read the address from the fragment's "email" argument
 * and pass it to the subscription manager. UiStateObserver then handles the results.
 */
package app.login.ui

import android.view.View
import app.login.callbacks.EmailVerificationCountdownTimer
import com.pellemex.expensemanager.R

// kind: 0 = back, 1 = resend code, anything else = verify the entered OTP
class OtpClickListener(private val fragment: OtpVerifyFragment,
private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.backPressCallback.handleOnBackPressed()
            }
            1 -> {
                // Resend acts only while the button is enabled; otherwise the click does nothing.
                if (fragment.binding.resendButton.isEnabled) {
                    fragment.resendTimer = EmailVerificationCountdownTimer(fragment, 1).start()
                    val email = fragment.arguments?.getString("email")
                    fragment.getSubscriptionManager().forgotPasseord(email)
                }
            }
            else -> {
                // otpInput stays empty until the OTP view reports a complete code, so a partly
                // typed code also ends up here.
                if (fragment.otpInput.isEmpty()) {
                    val message = fragment.getString(R.string.enter_otp)
                    fragment.showErrorOnce(message)
                } else {
                    val email = fragment.arguments?.getString("email")
                    fragment.getSubscriptionManager().verifyOtp(email, fragment.otpInput.toString())
                }
            }
        }
    }
}
