/*
 * Handles the two buttons of the add-member sheet: id 0 validates the form and sends an invite,
 * and any other id closes the sheet through the fragment's shared back callback. Submit reads the
 * email field and the adapter's account selection, turns each selected entry into an account and
 * permission pair, and hands them to the view model with the group id.
 */
package app.quaviria.listeners

import android.view.View
import androidx.core.content.ContextCompat
import android.animation.ObjectAnimator
import com.pellemex.expensemanager.R

class ClickListener(val id: Int, val binding: GroupAddMemberFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> { // submitButton
                val email = binding.binding!!.emailField.text.toString()
                // An empty email gets a red error hint and a shake instead of a submit.
                if (email.isEmpty()) {
                    binding.binding!!.emailField.hint = binding.getString(R.string.non_empty_field)
                    binding.binding!!.emailField.setHintTextColor(
                        ContextCompat.getColor(
                            binding.requireContext(), R.color.error_red
                        )
                    )
                    // Shake the empty field
                    val animator = ObjectAnimator.ofFloat(
                        binding.binding!!.emailField,
                        "translationX",
                        0f,
                        25f,
                        -25f,
                        25f,
                        -25f,
                        15f,
                        -15f,
                        6f,
                        -6f,
                        0f
                    ).setDuration(1000)
                    // Offsets shrink from 25 to 6 and end at 0, so the field settles back where it
                    // started after one second.
                    animator.start()
                    return
                }
                // Stops when the selection is empty; a null adapter or selection passes this
                // check, and accounts is then sent as null.
                if ((binding.memberAdapter?.selection as Map<*, *>?)?.isEmpty() == true) {
                    binding.showErrorOnce(binding.getString(R.string.failed__cannot_share_group_with_you_as_there_are_no_accounts_in_this_group))
                    return
                }
                // Each selection entry becomes one map, so two selected accounts give a list of
                // two maps keyed account and permission.
                val items = (binding.memberAdapter?.selection as Map<Any, Any>?)?.map { member ->
                    HashMap<String, Any>().apply {
                        put("account", member.key)
                        put("permission", member.value)
                    }
                }

                val inviteParams = hashMapOf<String, Any?>(
                    "email" to email, "accounts" to items
                )
                binding.viewModel.saveMember(binding.groupId, inviteParams)
            }

            else -> { // cancelButton
                binding.backPressCallback.handleOnBackPressed()
            }
        }
    }
}
