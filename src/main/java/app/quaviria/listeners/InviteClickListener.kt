/*
 * Handles the two buttons of the invite dialog. Code 0 validates the typed email and the account
 * permission selection, then sends both to the repository as one member payload. Any other code
 * closes the dialog through its back callback.
 */
package app.quaviria.listeners

import android.view.View
import app.databinding.DialogInviteBinding
import com.pellemex.expensemanager.R

class InviteClickListener(
    private val dialog: InviteDialogFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                val email = (dialog.binding as DialogInviteBinding).emailInput.text.toString()

                // Only a fully empty email is rejected here; the text is not trimmed.
                if (email.isEmpty()) {
                    dialog.showErrorOnce(dialog.getString(R.string.email_required))
                    return
                }

                // 🔴 Validate permissions
                val selection = dialog.adapter?.selection as Map<*, *>?
                if (selection != null && selection.isEmpty()) {
                    dialog.showErrorOnce(dialog.getString(R.string.permission_required))
                    return
                }

                // ✅ Convert selection to list
                val accounts = (dialog.adapter?.selection as Map<*, *>?)
                    ?.map {
                        hashMapOf(
                            "account" to it.key,
                            "permission" to it.value
                        )
                    }

                val payload = hashMapOf(
                    "email" to email,
                    "accounts" to accounts
                )

                // ✅ Send to repository
                dialog.repository.addGroupMember(
                    dialog.groupId,
                    payload
                )

            }
            else->{
                // Closing goes through the same callback that handles back presses, so both paths
                // behave alike.
                dialog.backCallback.handleOnBackPressed()
            }
        }
    }
}
