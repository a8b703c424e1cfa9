package otp

import com.pellemex.expensemanager.login.ui.ActivityEmailVerification
import `in`.aabhasjindal.otptextview.OTPListener

/**
 * The OTP field's listener; kind 22 is the email-verification screen, which keeps the typed code
 * for its confirm button.
 */
class OtpCompletionListener(val owner: Any, val kind: Int) : OTPListener {

    override fun onInteractionListener() {
    }

    override fun onOTPComplete(otp: String) {
        when (kind) {
            22 -> (owner as ActivityEmailVerification).otp = otp
        }
    }
}
