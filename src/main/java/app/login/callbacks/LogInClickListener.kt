/*
 * Handles the buttons on the login form, with the action chosen by `kind`: back, moving to the
 * register or forgot-password screens, signing in, or toggling password visibility. Sign-in checks
 * the fields in a fixed order and stops at the first problem, marking the field with a shake, a
 * red hint and a message. Only when all checks pass does it launch the login coroutine on the
 * repository's `viewModelScope`.
 */
package app.login.callbacks

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.auth.data.LoginCoroutine
import app.databinding.LoginFormBinding
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityForgotPassword
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityRegister
import kotlinx.coroutines.launch

// kind: 0 back, 1 register, 2 forgot password, 3 sign in, any other toggles password visibility
class LogInClickListener(private val login: ActivityLogIn,
                         private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                login.backPressedCallback.handleOnBackPressed()
            }
            // When this login screen was opened from the register flow ("isStartRegister"), going
            // back avoids stacking a second register screen. Otherwise a new register screen gets
            // the "isStartLogIn" flag passed on.
            1 -> {
                login.clearInputFields()
                val isStartLogIn = login.intent.getBooleanExtra("isStartLogIn", false)
                if (login.intent.getBooleanExtra("isStartRegister", false)) {
                    login.backPressedCallback.handleOnBackPressed()
                } else {
                    login.startActivity(Intent(login, ActivityRegister::class.java).putExtra("isStartLogIn", isStartLogIn))
                }
            }
            // The fields are cleared before leaving, so the form is empty when the user comes
            // back.
            2 -> {
                login.clearInputFields()
                login.startActivity(Intent(login, ActivityForgotPassword::class.java))
            }
            3 -> {
                login.logEvent("onLoginActSignInBtnClickAndroid")
                val email = (login.binding as LoginFormBinding).edtEmailAddress.text.toString()
                val pass = (login.binding as LoginFormBinding).edtPassword.text.toString()
                val color = ContextCompat.getColor(login, R.color.red)
                // The branches are checked in order. An empty email plays the inline shake, an
                // email that does not match the pattern uses `ExpenseUtils.shakeField`, and the
                // password is checked only for being empty.
                when {
                    email.isEmpty() -> {
                        // Moves the field sideways through keyframes that shrink from ±25 to ±15
                        // to ±6 and end at 0, over 1000 ms.
                        ObjectAnimator.ofFloat((login.binding as LoginFormBinding).edtEmailAddress, "translationX", 0f, 25f, -25f, 25f, -25f,
                            15f, -15f, 6f, -6f, 0f).setDuration(1000L).start()
                        (login.binding as LoginFormBinding).edtEmailAddress.hint = login.getString(R.string.field_can_not_b_empty)
                        (login.binding as LoginFormBinding).edtEmailAddress.setHintTextColor(color)
                    }
                    (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) -> {
                        ExpenseUtils.shakeField((login.binding as LoginFormBinding).edtEmailAddress)
                        (login.binding as LoginFormBinding).edtEmailAddress.hint = login.getString(R.string.please_enter_valid_email)
                        (login.binding as LoginFormBinding).edtEmailAddress.setHintTextColor(color)
                    }
                    pass.isEmpty() -> {
                        ExpenseUtils.shakeField((login.binding as LoginFormBinding).edtPassword)
                        (login.binding as LoginFormBinding).edtPassword.hint = login.getString(R.string.field_can_not_b_empty)
                        (login.binding as LoginFormBinding).edtPassword.setHintTextColor(color)
                    }
                    else -> {
                        // Reached only with a non-empty, well-formed email and a non-empty
                        // password.
                        val repo = login.getRepository()
                        repo.viewModelScope.launch(block = LoginCoroutine(repo, email, pass))
                    }
                }
            }
            else -> {
                val pass = (login.binding as LoginFormBinding).edtPassword.text.toString()
                // The flag flips even when the field is empty, and the input type follows it
                // as well. The icon always follows the flag.
                login.loginInProgress = !login.loginInProgress
                if (login.loginInProgress) {
                    (login.binding as LoginFormBinding).edtPassword.inputType = 144
                    (login.binding as LoginFormBinding).passwordIcon.setImageResource(R.drawable._visibility_off)
                } else {
                    (login.binding as LoginFormBinding).edtPassword.inputType = 129
                    (login.binding as LoginFormBinding).passwordIcon.setImageResource(R.drawable._visibility_on)
                }
                (login.binding as LoginFormBinding).edtPassword.setSelection((login.binding as LoginFormBinding).edtPassword.text?.length?: 0)
            }
        }
    }

}
