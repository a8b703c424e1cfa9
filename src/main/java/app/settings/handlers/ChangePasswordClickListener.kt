/*
 * Handles clicks on the change-password screen, with actionIndex choosing what happens. 0 runs the
 * fragment's back callback, 1 validates the three password fields and submits them, and 2, 3 and
 * every other index flip the visibility of the old, new and confirm fields. Validation stops at
 * the first failing check, shakes that field and writes a red message into its hint. Only when all
 * checks pass does it launch ChangePasswordCoroutine in the login view model's scope.
 */
package app.settings.handlers

import android.animation.ObjectAnimator
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.auth.data.ChangePasswordCoroutine
import app.util3.DialogFactory
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentChangePassword
import kotlinx.coroutines.launch

class ChangePasswordClickListener(
    val passwordFragment: FragmentChangePassword,
    val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionIndex) {

            0 -> {
                // back
                passwordFragment.backPressedCallback.handleOnBackPressed()
            }

            // All three fields are read again on each click, so the most recently typed text is
            // the one validated.
            1 -> {
                val oldpass = passwordFragment.binding.etOldPassword
                val newpass = passwordFragment.binding.etNewPassword
                val confpassword = passwordFragment.binding.etConfirmPassword
                // The colour is resolved once per click and shared by the four hint branches.
                val red = ContextCompat.getColor(passwordFragment.requireContext(), R.color.red)

                // Slides the view sideways through shrinking offsets and back to 0 over 1000 ms.
                fun shake(fieldNameView: View) {
                    val shake = ObjectAnimator.ofFloat(
                        fieldNameView,
                        "translationX",
                        0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    )
                    shake.duration = 1000
                    shake.start()
                }

                // Checks run in this order: old empty, new empty, confirm empty, new and confirm
                // differ, new too weak. A null text counts as not empty and falls through to the
                // next check.
                if (oldpass.text?.isEmpty() == true) {
                    shake(oldpass)
                    oldpass.hint = """${passwordFragment.getString(R.string.reqfield)}"""
                    oldpass.setHintTextColor(red)
                } else if (newpass.text?.isEmpty() == true) {
                    shake(newpass)
                    newpass.hint = """${passwordFragment.getString(R.string.reqfield)}"""
                    newpass.setHintTextColor(red)
                } else if (confpassword.text?.isEmpty() == true) {
                    shake(confpassword)
                    confpassword.hint = """${passwordFragment.getString(R.string.reqfield)}"""
                    confpassword.setHintTextColor(red)
                } else if (newpass.text.toString() != confpassword.text.toString()) {
                    shake(confpassword)
                    confpassword.hint = """${passwordFragment.getString(R.string.pmatch)}"""
                    confpassword.setHintTextColor(red)
                } else if (!ExpenseUtils.isPasswordValid(newpass.text.toString())) {
                    // The strength message is shown in a dialog whose callback does nothing, so
                    // the fields are left as they are.
                    val strength = ExpenseUtils.validatePasswordStrength(newpass.text.toString())
                    DialogFactory.showOkDialog(passwordFragment.requireContext(), strength,object : (Boolean) -> Unit{
                        override fun invoke(p1: Boolean) {

                        }

                    })

                } else {
                    // Runs in viewModelScope, so the request is tied to the view model's lifetime
                    // rather than to this click or the fragment view.
                    val value = passwordFragment.loginViewModel
                    value.viewModelScope.launch(
                        block = ChangePasswordCoroutine(
                            value,
                            oldpass.text.toString(),
                            newpass.text.toString(),
                            confpassword.text.toString(),
                            null
                        )
                    )
                }
            }

            2 -> {
                // A single passwordVisible flag is shared by all three toggles. Each toggle sets it
                // from its own field's current input type, so fields do not affect each other.
                passwordFragment.passwordVisible = passwordFragment.binding.etOldPassword.inputType !=
                    (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

                if (passwordFragment.passwordVisible) {
                    passwordFragment.binding.etOldPassword.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    passwordFragment.binding.iconThird.setImageResource(R.drawable.opened_eye)
                } else {
                    passwordFragment.binding.etOldPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordFragment.binding.iconThird.setImageResource(R.drawable.closed_eye)
                }

                // Puts the cursor after the last character; null text gives position 0.
                passwordFragment.binding.etOldPassword.setSelection(
                    passwordFragment.binding.etOldPassword.text?.length ?: 0
                )
            }

            3 -> {
                // Same toggle as index 2, applied to the new-password field and iconFourth.
                passwordFragment.passwordVisible = passwordFragment.binding.etNewPassword.inputType !=
                    (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

                if (passwordFragment.passwordVisible) {
                    passwordFragment.binding.etNewPassword.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    passwordFragment.binding.iconFourth.setImageResource(R.drawable.opened_eye)
                } else {
                    passwordFragment.binding.etNewPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordFragment.binding.iconFourth.setImageResource(R.drawable.closed_eye)
                }

                passwordFragment.binding.etNewPassword.setSelection(
                    passwordFragment.binding.etNewPassword.text?.length ?: 0
                )
            }

            else -> {
                // Reached by index 4 and by any other value outside 0..3, including negatives;
                // toggles the confirm field and iconSecond.
                passwordFragment.passwordVisible = passwordFragment.binding.etConfirmPassword.inputType !=
                    (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

                if (passwordFragment.passwordVisible) {
                    passwordFragment.binding.etConfirmPassword.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    passwordFragment.binding.iconSecond.setImageResource(R.drawable.opened_eye)
                } else {
                    passwordFragment.binding.etConfirmPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordFragment.binding.iconSecond.setImageResource(R.drawable.closed_eye)
                }

                passwordFragment.binding.etConfirmPassword.setSelection(
                    passwordFragment.binding.etConfirmPassword.text?.length ?: 0
                )
            }
        }
    }
}
