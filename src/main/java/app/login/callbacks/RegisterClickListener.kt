/*
 * Handles clicks on the registration screen, and the constructor's mode selects the action:
 * leaving the screen, going to login, toggling either password field's visibility, or validating
 * the form and requesting sign-up. Each listener instance keeps one fixed mode, so the activity
 * needs one instance per control. Validation checks the fields in a fixed order and stops at the
 * first problem, marking only that field. The repository's signup is called only once every check
 * passes.
 */
package app.login.callbacks

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import app.util3.DialogFactory
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityRegister

class RegisterClickListener(
    private val activity: ActivityRegister,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val a = activity
        when (mode) {
            // Mode 0 and the isStartLogIn case in mode 1 both go through the activity's back-press
            // callback, so any change to that callback affects both.
            0 -> a.backPressCallback.handleOnBackPressed()
            1 -> {
                // A missing extra reads as false, so a screen opened without extras starts a new
                // login activity. isStartRegister is forwarded as it is, and this screen is not
                // finished.
                if (a.intent.getBooleanExtra("isStartLogIn", false)) {
                    a.backPressCallback.handleOnBackPressed()
                } else {
                    val isStartRegister = a.intent.getBooleanExtra(
                        "isStartRegister",
                        false
                    )
                    a.startActivity(
                        Intent(a, ActivityLogIn::class.java)
                            .putExtra("isStartRegister", isStartRegister)
                    )
                }
            }

            2 -> {
                // Mode 2 flips the isPasswordVisible flag; mode 3 reads its own field's input
                // type. The input type and the icon both follow, even when the field is empty.
                a.flag = !a.flag
                val b = a.binding
                // The first tap inverts whatever value flag held before: true pairs input type 144
                // with ic_eye, and false pairs 129 with ic_eye_off.
                if (a.flag) {
                    b.edtPassword.inputType = 144
                    b.passwordIcon.setImageResource(R.drawable.ic_eye)
                } else {
                    b.edtPassword.inputType = 129
                    b.passwordIcon.setImageResource(R.drawable.ic_eye_off)
                }
                // Setting the selection to the text length puts the cursor after the last
                // character once the type has changed; null text gives position 0.
                b.edtPassword.setSelection(b.edtPassword.text?.length ?: 0)
            }

            3 -> {
                val b = a.binding
                // Any type other than 144, including the field's initial one, switches to 144, so
                // the first tap always reaches the ic_eye state.
                if (b.edtConformPassword.inputType != 144) {
                    b.edtConformPassword.inputType = 144
                    b.conformPasswordIcon.setImageResource(R.drawable.ic_eye)
                } else {
                    b.edtConformPassword.inputType = 129
                    b.conformPasswordIcon.setImageResource(R.drawable.ic_eye_off)
                }
                b.edtConformPassword.setSelection(b.edtConformPassword.text?.length ?: 0)
            }

            else -> {
                // Logged on every tap, before any validation, so failed attempts are counted too.
                a.logEvent("onRegisterActSignUpBtnClickAndroid")
                val b = a.binding
                val fullName = b.edtFullName.text.toString().trim()
                val email = b.edtEmailAddress.text.toString()
                val pw = b.edtPassword.text.toString()
                val confirmPw = b.edtConformPassword.text.toString()
                val red = ContextCompat.getColor(a, R.color.red)
                // Read on every tap, even when validation fails; it is sent as deviceId only with
                // a valid sign-up.
                val androidId = a.getPrefs().getAndroidDeviceId()

                when {
                    fullName.isEmpty() -> {
                        val field = b.edtFullName
                        // Shakes the field sideways with offsets that shrink and end at 0 over
                        // 1000 ms, so the field returns to its place. The later checks use
                        // ExpenseUtils.shakeField instead.
                        ObjectAnimator.ofFloat(
                            field,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ).setDuration(1000L).start()
                        // The red hint shows only while the field is empty, which is the case
                        // here.
                        field.hint = a.getString(R.string.field_required)
                        field.setHintTextColor(red)
                    }

                    email.isEmpty() -> {
                        val field = b.edtEmailAddress
                        ObjectAnimator.ofFloat(
                            field,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ).setDuration(1000L).start()
                        field.hint = a.getString(R.string.field_required)
                        field.setHintTextColor(red)
                    }

                    // matches() needs the whole text to fit the pattern. Any non-empty email that
                    // fails it falls through to the last branch.
                    !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                        when {
                            // An empty password is reported before an empty confirmation, so a
                            // form missing both marks only the password field.
                            pw.isEmpty() -> {
                                val field = b.edtPassword
                                ExpenseUtils.shakeField(field)
                                field.hint = a.getString(R.string.field_required)
                                field.setHintTextColor(red)
                            }

                            confirmPw.isEmpty() -> {
                                val field = b.edtConformPassword
                                ExpenseUtils.shakeField(field)
                                field.hint = a.getString(R.string.field_required)
                                field.setHintTextColor(red)
                            }

                            // Strength is checked only after the two entries match. A weak pair
                            // shows a dialog titled with the text from validatePasswordStrength
                            // and sends nothing.
                            pw == confirmPw -> {
                                if (ExpenseUtils.isPasswordValid(b.edtPassword.text.toString())) {
                                    a.getRepository().signup(
                                        username = fullName,
                                        email = email,
                                        password = pw,
                                        deviceId = androidId
                                    )
                                } else {
                                    DialogFactory.showOkDialog(
                                        context = a,
                                        title = ExpenseUtils.validatePasswordStrength(
                                            b.edtPassword.text.toString()
                                        ),
                                        function = {}
                                    )
                                }
                            }

                            else -> {
                                // Only the confirmation field is flagged for a mismatch. It still
                                // holds text, so the error shows at once, while the red hint
                                // appears only after the field is cleared.
                                val field = b.edtConformPassword
                                ExpenseUtils.shakeField(field)
                                field.hint = a.getString(R.string.please_password_not_matching)
                                field.error = a.getString(R.string.please_password_not_matching)
                                field.setHintTextColor(red)
                            }
                        }
                    }

                    else -> {
                        // A malformed email is marked the same way: the error shows at once, and
                        // the hint only after the field is emptied.
                        val field = b.edtEmailAddress
                        ExpenseUtils.shakeField(field)
                        field.hint = a.getString(R.string.please_invalid_email)
                        field.error = a.getString(R.string.please_invalid_email)
                        field.setHintTextColor(red)
                    }
                }
            }
        }
    }
}
