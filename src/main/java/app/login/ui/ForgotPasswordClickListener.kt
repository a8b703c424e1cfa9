/*
 * Handles the two buttons on the forgot-password screen. There is one instance per button, and
 * kind picks the action. Submit checks the typed address and then asks the subscription manager
 * for a reset, and the fragment's session-state observers handle the result.
 */
package app.login.ui

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.pellemex.expensemanager.R

// kind: 0 = back, anything else = submit the entered e-mail
class ForgotPasswordClickListener(private val fragment: ForgotPasswordFragment,
private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.backPressCallback.handleOnBackPressed()
            }
            else -> {
                val emailId = fragment.binding.emailInput.text.toString()
                if (TextUtils.isEmpty(emailId) || !Patterns.EMAIL_ADDRESS.matcher(emailId)
                        .matches()
                ) {
                    var message = fragment.getString(R.string.invalid_email)
                    fragment.showErrorOnce(message)
                } else {
                    if (emailId != fragment.getPreferenceStore().getUserEmailAddress()) {
                        var message = fragment.getString(R.string.email_not_associated_with_account)
                        fragment.showErrorOnce(message)
                    } else {
                        fragment.getSubscriptionManager().requestPasswordReset(email = emailId)
                    }
                }
            }
        }
    }
}
