/*
 * Handles taps on the account create/edit screen, with caseIndex choosing the action. Cases 1 and
 * 2 set hasEditedTitle before navigating to the type picker and the balance editor, whose results
 * ConfigureAccountCallback writes back into the form; case 3 opens the currency sheet. Case 4
 * validates the name and sends a create or update request to the wallet view model, and the
 * fallback opens the delete confirmation.
 */
package app.settings.handlers

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.currency.CurrencyListDialogFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment

class ConfigureAccountClickListener(private val fragment: ConfigureAccountFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> fragment.backCallback.handleOnBackPressed()
            1 -> {
                fragment.hasEditedTitle = true
                fragment.findNavController().navigate(R.id.allAccountTypesFragment, null, null)
            }
            2 -> {
                fragment.hasEditedTitle = true
                // The stored Long balance travels under currentBalanceValue, so the editor starts
                // from the current value.
                fragment.findNavController().navigate(R.id.updateBalanceFragment, bundleOf("currentBalanceValue" to fragment.accountBalance), null)
            }
            3 -> CurrencyListDialogFragment().show(fragment.childFragmentManager, "CurrencyBottomSheet")
            4 -> {
                val inputText = fragment.requireBinding().edtAccountName.text.toString()
                val redColor = ContextCompat.getColor(fragment.requireContext(), R.color.red)
                // An empty name blocks saving: the hint turns red and the field shakes instead of
                // any view-model call. A name made only of spaces is not empty and passes.
                if (inputText.isEmpty()) {
                    val editText = fragment.requireBinding().edtAccountName
                    editText.hint = fragment.getString(R.string.required_field)
                    editText.setHintTextColor(redColor)
                    // Shake the empty field
                    val animator = ObjectAnimator.ofFloat(
                        editText, "translationX", 0f, 25f, -25f, 25f, -25f,
                        15f, -15f, 6f, -6f, 0f
                    ).setDuration(1000)
                    // Offsets shrink from 25 to 6 pixels over one second, so the shake damps out
                    // and ends back at 0.
                    animator.start()
                } else if (fragment.accountId == "") {
                    fragment.walletViewModel().createAccount(inputText,
                        fragment.accountBalance,
                        fragment.accountTypeId,
                        fragment.currencyId.toString())
                } else {
                    fragment.walletViewModel().updateAccount(fragment.accountId,
                        inputText,
                        fragment.accountBalance,
                        fragment.accountTypeId,
                        fragment.currencyId.toString())
                }
            }
            else -> {
                // Case 4 of ConfigureAccountCallback builds the delete dialog from the activity
                // passed here.
                val callback = ConfigureAccountCallback(fragment, 4)
                val activity = fragment.activity
                // Runs the callback only while the host activity is still alive
                if (activity != null && fragment.isAdded && !fragment.isDetached) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            callback.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
