/*
 * Reacts to two request states on the email-verification screen: `kind` 0 handles the OTP check
 * and any other `kind` handles a resend of the code. Both branches show the progress dialog while
 * loading and dismiss it on a result. They map error messages the same way. After handling a
 * state, each branch writes null back into the repository state it watches.
 */
package app.login.callbacks

import android.content.Intent
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.login.model.VerifyOtpResponse
import com.pellemex.expensemanager.login.ui.ActivityEmailVerification
import com.pellemex.expensemanager.login.ui.ActivityResetPassword
import com.pellemex.expensemanager.settings.model.UiState

// kind 0 observes the OTP verification state, any other kind the resend (forgot password) state
class EmailVerificationStateObserver(private val verification: ActivityEmailVerification, private val kind: Int) : Function1 <UiState<Any>?, Unit> {
    override fun invoke(state: UiState<Any>?) {
        when (kind) {
            0 -> {
                // A null state is the reset value written below, and it is ignored, so a result is
                // acted on once and not again after the reset.
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            verification.showDialog()
                        }
                        is UiState.Success<*> -> {
                            verification.dismissDialog()
                            // A null response, or one whose `success` is false, only dismisses the
                            // dialog and shows nothing.
                            val response = state.data as VerifyOtpResponse?
                            if (response != null && response.success) {
                                // Cancelling the timer stops it from updating the resend button
                                // after the screen moves on. The token goes to the reset screen as
                                // "otpToken" and is null when the response has no data.
                                verification.countDownTimer?.cancel()
                                val intent = Intent(verification, ActivityResetPassword::class.java)
                                        .putExtra("otpToken", response.data?.token)
                                verification.startActivity(intent)
                            }
                        }
                        is UiState.Error -> {
                            verification.dismissDialog()
                            // An exact match with the reject message opens the confirm dialog. A
                            // message containing the "mobile number already registered" text is
                            // replaced by the email wording, and any other message is shown as is.
                            if (state.message == verification.getString(R.string.reject_trans_msg)) {
                                verification.showConfirmDialog()
                            } else if (state.message.contains(verification.getString(R.string.mobile_number_already_reg_msg))) {
                                val msg = verification.getString(R.string.email_already_reg_msg)
                                verification.showMessageOnce(msg)
                            } else {
                                verification.showMessageOnce(state.message)
                            }
                        }
                    }
                    verification.getRepository().verifyOtpState.setValue(null)
                }
            }
            else -> {
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            verification.showDialog()
                        }
                        is UiState.Success<*> -> {
                            verification.dismissDialog()
                            // After a successful resend, only the server's own message is shown;
                            // the countdown was already restarted by the click listener.
                            val forgotPasswordResponse = state.data as ForgotPasswordResponse?
                            if (forgotPasswordResponse != null && forgotPasswordResponse.success) {
                                verification.showMessageOnce(forgotPasswordResponse.message)
                            }
                        }
                        is UiState.Error -> {
                            verification.dismissDialog()
                            if (state.message == verification.getString(R.string.reject_trans_msg)) {
                                verification.showConfirmDialog()
                            } else if (state.message.contains(verification.getString(R.string.mobile_number_already_reg_msg))) {
                                val msg = verification.getString(R.string.email_already_reg_msg)
                                verification.showMessageOnce(msg)
                            } else {
                                verification.showMessageOnce(state.message)
                            }
                        }
                    }
                    verification.getRepository().forgotPasswordState.setValue(null)
                }
            }
        }
    }
}
