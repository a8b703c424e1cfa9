/*
 * Handles clicks on the email-verification screen, with the button decided by the `kind` given
 * when the listener is made. Back is passed to the activity's back callback. Resend and verify
 * both read the "email" extra from the activity's intent and launch a task block on the
 * repository's `viewModelScope`. Neither waits for that task here, so the click returns at once.
 */
package app.login.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.auth.data.ForgotPasswordEmailTask
import app.auth.data.VerifyOtpTask
import app.databinding.EmailVerificationBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityEmailVerification
import kotlinx.coroutines.launch

// kind selects the button served: 0 back, 1 resend code, any other verify code
class EmailVerificationClickListener(private val verification: ActivityEmailVerification,
                                     private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                verification.backPressedCallback.handleOnBackPressed()
            }
            1 -> {
                val enabled = (verification.binding as EmailVerificationBinding).resendButton.isEnabled
                // The enabled flag acts as the resend cooldown: the countdown timer disables the
                // button on every tick and enables it again only in `onFinish`, so a click during
                // those two minutes does nothing.
                if (enabled) {
                    // The timer is stored on the activity so the state observer can cancel it once
                    // verification succeeds.
                    verification.countDownTimer = EmailVerificationCountdownTimer(verification, 0).start()
                    val email = verification.intent?.getStringExtra("email")
                    val repo = verification.getRepository()
                    repo.viewModelScope.launch(block = ForgotPasswordEmailTask(repo, email))
                }
            }
            else -> {
                // An empty code shows a prompt and launches no request.
                if (verification.otp.length == 0){
                    val msg = verification.getString(R.string.please_enter_verification_code)
                    verification.showMessageOnce(msg)
                } else {
                    val email = verification.intent?.getStringExtra("email")
                    val repo = verification.getRepository()
                    repo.viewModelScope.launch(block = VerifyOtpTask(repo, email, verification.otp))
                }
            }
        }
    }

}
