/*
 * Handles the forgot-password screen. `kind` 0 goes back, and any other `kind` checks the typed
 * email and, if it is valid, launches the reset request on the repository's `viewModelScope`.
 */
package app.login.callbacks

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import app.auth.data.ForgotPasswordCoroutine
import app.databinding.ForgotPasswordBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityForgotPassword
import kotlinx.coroutines.launch

// kind 0 is the back button, any other kind submits the email
class ForgotPasswordClickListener (private val password: ActivityForgotPassword,
                                   private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                password.backPressedCallback.handleOnBackPressed()
            }
            else -> {
                val email = (password.binding as ForgotPasswordBinding).emailInput.text.toString()
                // `Patterns.EMAIL_ADDRESS` needs a dotted domain, so "name@host" is rejected in
                // the same way as an empty field.
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    val msg = password.getString(R.string.please_enter_valid_email)
                    password.showMessageOnce(msg)
                } else {
                    val output = password.getRepository()
                    output.viewModelScope.launch(block = ForgotPasswordCoroutine(output, email))
                }
            }
        }
    }
}
