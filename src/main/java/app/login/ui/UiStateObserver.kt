/*
 * Reacts to the two request states of the OTP sheet, with kind choosing verify (0) or resend (any
 * other value). Both branches show the loading dialog on Loading and map errors to a message. Each
 * clears its LiveData state after any non-null value. Verify success moves on to ActivityNewPin
 * and finishes the current activity, while resend success shows the server's message.
 */
package app.login.ui

import android.content.Intent
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.login.model.VerifyOtpResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.settings.ui.ActivityNewPin

// kind: 0 = OTP verification state, anything else = resend (forgot password) state
class UiStateObserver(private val fragment: OtpVerifyFragment,
private val kind: Int) : Function1<UiState<*>?, Unit> {
    /**
     * Wrapped with Observer(...) as a function, so LiveData calls this with each new value.
     */
    override fun invoke(state: UiState<*>?) {
        when (kind) {
            0 -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> {
                        fragment.showDialog()
                    }

                    is UiState.Success -> {
                        fragment.dismissDialog()
                        (state.data as VerifyOtpResponse?)?.takeIf { data -> data.success }
                            ?.let { data ->
                                fragment.resendTimer?.cancel()
                                fragment.onOtpVerified()
                                val intent =
                                    Intent(fragment.requireContext(), ActivityNewPin::class.java)
                                fragment.startActivity(intent)
                                // The new activity is started first; finishing the host means back
                                // doesn't return to it.
                                fragment.requireActivity().finish()

                            }

                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        // Any verify error stops the resend countdown, which the resend branch
                        // below does not do.
                        fragment.resendTimer?.cancel()
                        // Only an exact match counts; a message that merely contains the offline
                        // text falls through to the checks below.
                        if (state.message == fragment.getString(R.string.go_offline)) {
                            fragment.showDialogOnce()
                        } else {
                            // A case-sensitive substring test: any message containing the
                            // auth-failed text is replaced by the session-expired message.
                            if (state.message.contains(fragment.getString(R.string.auth_failed), false)) {
                                val message = fragment.getString(R.string.session_expired)
                                fragment.showErrorOnce(message)
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                }
                // Runs after every non-null state, Loading included; a null state returns earlier
                // and skips it.
                fragment.getSubscriptionManager().clearVerifyOtpState()

            }
            else -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> {
                        fragment.showDialog()
                    }

                    is UiState.Success -> {
                        // When the success flag is set, the server's message is shown through the
                        // error display; a false flag shows nothing.
                        fragment.dismissDialog()
                        (state.data as ForgotPasswordResponse?)?.takeIf { data -> data.success }
                            ?.let { data ->

                                fragment.showErrorOnce(data.message)

                            }

                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(R.string.go_offline)) {
                            fragment.showDialogOnce()
                        } else {
                            if (state.message.contains(fragment.getString(R.string.auth_failed), false)) {
                                val message = fragment.getString(R.string.session_expired)
                                fragment.showErrorOnce(message)
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                }
                // The resend state is cleared the same way, after every non-null value.
                fragment.getSubscriptionManager().clearForgotPasswordState()
            }
        }
    }
}
