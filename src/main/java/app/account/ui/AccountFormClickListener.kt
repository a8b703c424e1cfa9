/*
 * Handles the account form's button clicks, with the constructor's kind choosing the action: 0
 * save, 1 back, 2 account-type sheet, 3 balance dialog, and anything else the currency picker.
 * Saving reads the name from the form's binding, plus the balance, type and currency fields that
 * AccountFormCallback fills from those pickers, and passes them to the repository.
 */
package app.account.ui

import android.animation.ObjectAnimator
import android.view.View

import androidx.core.content.ContextCompat

import com.pellemex.expensemanager.R

import app.currency.CurrencyListDialogFragment

class AccountFormClickListener(
    private val form: AccountFormFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Save button — validate the account name first
            0 -> {
                val name = form.binding!!.edtAccountName.text.toString()
                val errorColor =
                    ContextCompat.getColor(form.requireContext(), R.color.colorPrimary)
                // An empty name blocks the save: the hint becomes the required-title message in
                // colorPrimary and the field shakes instead of the repository being called.
                if (name.isEmpty()) {
                    form.binding!!.edtAccountName.apply {
                        setHint(form.getString(R.string.title_required))
                        setHintTextColor(errorColor)
                    }
                    // The shake moves the field horizontally through offsets that shrink from 25
                    // to 15 to 6 pixels before returning to 0, spread over one second.
                    ObjectAnimator.ofFloat(
                        form.binding!!.edtAccountName,
                        "translationX",
                        0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    ).run {
                        duration = 1000
                        start()
                    }
                } else {
                    // The name is only checked for emptiness, so a name made of spaces is passed
                    // on as entered.
                    form.repository.updateAccount(
                        name,
                        form.openingBalance,
                        form.accountTypeId,
                        form.currencyId.toString(),
                    )
                }
            }

            // Cancel / back
            1 -> form.backDispatcher.navigateBack()

            // Open account type picker
            2 -> AccountTypeSheet().show(
                form.parentFragmentManager,
                "BottomSheetTransactionAccountType"
            )

            // Open balance entry dialog
            3 -> ConfirmDialogFragment().show(
                form.parentFragmentManager,
                "BottomSheetTransactionAccountCurrentBalance"
            )

            // Open currency picker
            else -> CurrencyListDialogFragment().show(
                form.parentFragmentManager,
                "CurrencyBottomSheet"
            )
        }
    }
}
