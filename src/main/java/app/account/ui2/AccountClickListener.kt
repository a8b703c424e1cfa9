/*
 * Handles clicks on the account setup screen. Each button gets its own listener, and the action
 * code alone picks the behaviour, since the clicked view is ignored. Codes 0 to 3 move the pager
 * or open a sheet or dialog. Code 4 saves a default account. Every other code checks the field and
 * saves the account from values the fragment holds.
 */
package app.account.ui2

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import app.account.ui.AccountTypeSheet
import app.account.ui.ConfirmDialogFragment
import app.currency.CurrencyListDialogFragment
import app.databinding.PagerLayoutBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount

class AccountClickListener(
    private val fragment: AccountSetupFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The safe cast makes the click do nothing when the host is not
                // ActivityCurrencyAccount.
                val activity = fragment.requireActivity() as? ActivityCurrencyAccount
                activity?.let {
                    val binding = it.binding as PagerLayoutBinding
                    binding.pager.currentItem = 0
                }
            }

            1 -> {
                AccountTypeSheet().show(
                    fragment.childFragmentManager,
                    "BottomSheetOneTimeAccountType"
                )
            }

            2 -> {
                ConfirmDialogFragment().show(
                    fragment.childFragmentManager,
                    "BottomSheetTransactionAccountCurrentBalance"
                )
            }

            3 -> {
                // Codes 1 and 2 use the child fragment manager, but the currency list goes on the
                // parent manager, so it sits beside this fragment rather than inside it.
                CurrencyListDialogFragment().show(
                    fragment.parentFragmentManager,
                    "CurrencyBottomSheet"
                )
            }

            4 -> {
                // Logs the skip, then saves a default account named "My Account" with zero
                // balance, a fixed account type id and the stored base currency's id.
                fragment.logEvent("onConfigureAccountActSkipAndroid")
                fragment.getRepository().updateAccount(
                    "My Account",
                    0L,
                    "6687755c44fc8cbae596ab0a",
                    fragment.getPreferenceStore().getBaseCurrencyItem()._id
                )
            }

            else -> {
                // The field's text fills the first updateAccount slot, where code 4 passes the
                // name. sessionId, defaultId and currencyName are set by AccountFormObserver:
                // codes 2 or 3, the default branch, and code 1.
                val balance = fragment.requireBinding().edtAccountName.text.toString()
                val errorColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorError2)

                // Only empty text blocks the save; whitespace still passes. The hint becomes the
                // mandatory message in the error color, and the field shakes for one second, its
                // offsets shrinking from 25 to 6 pixels before resting at 0.
                if (balance.isEmpty()) {
                    fragment.requireBinding().edtAccountName.apply {
                        hint = fragment.getString(R.string.r_initial_account_balance_mandatory)
                        setHintTextColor(errorColor)
                        val animator = ObjectAnimator.ofFloat(
                            this,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        )
                        animator.setDuration(1000L).start()
                    }
                } else {
                    fragment.getRepository().updateAccount(
                        balance,
                        fragment.sessionId,
                        fragment.defaultId,
                        fragment.currencyName.toString()
                    )
                }
            }
        }
    }
}
