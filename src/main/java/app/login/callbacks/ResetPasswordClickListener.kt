/*
 * Handles every click on the reset-password screen, choosing behavior by the action code given at
 * construction: 0 goes back, 1 and 2 toggle visibility of the new and repeated password fields,
 * and any other value validates the form and starts the reset. All views are reached through
 * activity.binding cast to CredentialsFormBinding. Validation runs in a fixed order and stops at
 * the first failure, and only a non-empty, matching password that passes the strength check
 * launches ResetPasswordTask in the view model's scope.
 */
package app.login.callbacks

import android.animation.ObjectAnimator
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.auth.data.ResetPasswordTask
import app.databinding.CredentialsFormBinding
import app.db.dao.DispatchLambda
import app.kotlin.Utils
import app.util3.DialogFactory
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityResetPassword
import kotlinx.coroutines.launch

class ResetPasswordClickListener(
    private val activity: ActivityResetPassword,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                // activity.flag is flipped before it is read, so true means the field is now
                // visible; the flag lives on the activity and persists between clicks.
                activity.flag = !activity.flag
                // Whichever way the type changes, the cursor is then placed after the last
                // character, with 0 used for null text.
                if (activity.flag) {
                    (activity.binding as CredentialsFormBinding).edtEnterNewPassword.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    (activity.binding as CredentialsFormBinding).helpIcon.setImageResource(R.drawable.ic_visible)
                } else {
                    (activity.binding as CredentialsFormBinding).edtEnterNewPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    (activity.binding as CredentialsFormBinding).helpIcon.setImageResource(R.drawable.ic_hidden)
                }
                (activity.binding as CredentialsFormBinding).edtEnterNewPassword.setSelection(
                    (activity.binding as CredentialsFormBinding).edtEnterNewPassword.text?.length ?: 0
                )
            }

            // Like case 1, but for the repeated field, with errorIcon as its toggle image, and
            // its state is read from the field's own input type.
            2 -> {
                // Only an exact match with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as visible,
                // so after the hidden type set below, or any type from the layout, the next click
                // reveals the field.
                val reveal = (activity.binding as CredentialsFormBinding).edtReEnterNewPassword.inputType !=
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (reveal) {
                    (activity.binding as CredentialsFormBinding).edtReEnterNewPassword.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    (activity.binding as CredentialsFormBinding).errorIcon.setImageResource(R.drawable.ic_visible)
                } else {
                    (activity.binding as CredentialsFormBinding).edtReEnterNewPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    (activity.binding as CredentialsFormBinding).errorIcon.setImageResource(R.drawable.ic_hidden)
                }
                (activity.binding as CredentialsFormBinding).edtReEnterNewPassword.setSelection(
                    (activity.binding as CredentialsFormBinding).edtReEnterNewPassword.text?.length ?: 0
                )
            }

            else -> {
                val requestCode: Int = ActivityResetPassword.DEFAULT_VALUE
                val passwordEditText1 = (activity.binding as CredentialsFormBinding).edtEnterNewPassword
                val confirmPasswordEditText = (activity.binding as CredentialsFormBinding).edtReEnterNewPassword
                val password1 = passwordEditText1.text.toString()
                val confirmPassword = confirmPasswordEditText.text.toString()
                val color = ContextCompat.getColor(activity, R.color.error_color_material)
                // These are translationX keyframes in pixels: the field swings ±25, then ±15, then
                // ±6, and ends at 0 so it rests in its original place.
                val xOffset = floatArrayOf(0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)

                // Only the field in error is shaken
                if (password1.isEmpty()) {
                    // An empty new password is reported first, even when the repeated field is
                    // empty too.
                    val shake1 = ObjectAnimator.ofFloat(passwordEditText1, "translationX", *xOffset)
                    Utils.startAnimation(shake1, 1000L, "setDuration(...)")
                    // The empty field shows the error text as its hint, tinted with the error
                    // color.
                    passwordEditText1.hint = activity.getString(R.string.label_enter_error)
                    passwordEditText1.setHintTextColor(color)
                } else if (confirmPassword.isEmpty()) {
                    val shake = ObjectAnimator.ofFloat(confirmPasswordEditText, "translationX", *xOffset)
                    Utils.startAnimation(shake, 1000L, "setDuration(...)")
                    confirmPasswordEditText.hint = activity.getString(R.string.label_enter_error)
                    confirmPasswordEditText.setHintTextColor(color)
                } else if (password1 != confirmPassword) {
                    // When both fields are filled but differ, the repeated field gets an error
                    // message instead of a hint, because its hint is hidden behind its text.
                    val shake = ObjectAnimator.ofFloat(confirmPasswordEditText, "translationX", *xOffset)
                    Utils.startAnimation(shake, 1000L, "setDuration(...)")
                    confirmPasswordEditText.error =
                        activity.getString(R.string.passwords_do_not_match)
                    confirmPasswordEditText.setHintTextColor(color)
                } else {
                    // The strength check runs only after both fields are filled and equal.
                    if (ExpenseUtils.isPasswordValid(passwordEditText1.text.toString())) {
                        // resetToken comes from the "otpToken" extra and is null when the intent
                        // or the extra is absent; it is passed on unchanged.
                        val resetToken =
                            activity.intent?.getStringExtra("otpToken")
                        val viewModel = activity.getRepository()
                        // The task runs in viewModelScope of the object from getRepository, so it
                        // is cancelled when that view model is cleared.
                        viewModel.viewModelScope.launch {
                            ResetPasswordTask(
                                viewModel,
                                resetToken,
                                password1,
                                confirmPassword
                            )
                        }
                    } else {
                        // A password that fails the check shows an OK dialog whose text is the
                        // result of validatePasswordStrength for the same input.
                        DialogFactory.showOkDialog(
                            activity,
                            ExpenseUtils.validatePasswordStrength(passwordEditText1.text.toString()),
                            DispatchLambda(12)
                        )
                    }
                }
            }
        }
    }
}
