/*
 * Handles every click on the one-time account setup screen through one View.OnClickListener. The
 * kind fixed at construction picks the action: kinds 0 and 1 navigate to the account and balance
 * destinations, 2 opens the currency picker sheet, 3 saves a default account, and any other value
 * validates the form and then saves it. The form save reads selectedCode, accountRowId and
 * accountId from the fragment, and OneTimeAccountStateObserver fills those in as the user picks a
 * type, enters an amount and chooses a currency. Those picks must therefore happen before the form
 * save can pass validation.
 */
package app.account.onetime

import android.animation.ObjectAnimator
import android.view.View
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeConfigureAccount
import androidx.core.content.ContextCompat
import app.currency.CurrencyListDialogFragment
import androidx.navigation.fragment.NavHostFragment

class OneTimeAccountClickListener(

    private val fragment: FragmentOneTimeConfigureAccount,

    private val kind: Int

) : View.OnClickListener {

    override fun onClick(v:View) {

        when (kind) {

            0 -> {

                NavHostFragment.findNavController(fragment)
                    .navigate(
                        R.id.oneTimeAccountFragment,
                        null,
                        null
                    )

            }

            1 -> {

                NavHostFragment.findNavController(fragment)
                    .navigate(
                        R.id.oneTimeBalanceFragment,
                        null,
                        null
                    )

            }

            2 -> {

                // A new sheet instance is shown on each click, attached to the parent fragment
                // manager under a fixed tag.
                CurrencyListDialogFragment()
                    .show(
                        fragment.parentFragmentManager,
                        "CurrencyBottomSheet"
                    )

            }

            3 -> {

                fragment.logEvent(
                    "onConfigureAccountActSkipAndroid"
                )

                // Skipping saves without validation. It passes a fixed name, zero where the form
                // save passes accountRowId, a literal where the form passes selectedCode, and the
                // base currency id from preferences where the form passes accountId.
                fragment.repository
                    .updateAccount(

                        "My Account",

                        0L,

                        "6687755c44fc8cbae596ab0a",

                        fragment.getPreferenceStore()
                            .getBaseCurrencyItem()
                            ._id
                            .toString()

                    )

            }

            else -> {

                // The name is checked before the type, so an empty name is reported even when no
                // type is chosen, and each click flags at most one field.
                val accountName =
                    fragment.requireBinding()
                        .edtAccountName
                        .text.toString()

                val redColor =
                    ContextCompat.getColor(

                        fragment.requireContext(),

                        R.color.color_red

                    )

                // Missing input: mark the field and shake it
                val animator =

                    if (accountName.isEmpty()) {

                        val view =
                            fragment.requireBinding()
                                .edtAccountName

                        view.hint =
                            fragment.getString(
                                R.string.required
                            )

                        view.setHintTextColor(
                            redColor
                        )

                        // The keyframes swing the view 25 px each way twice, then 15 and 6, and
                        // end at 0 so it settles back in place. With the 1000 ms duration set
                        // below, this plays as a damped shake.
                        ObjectAnimator.ofFloat(

                            view,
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

                        )

                    } else if (
                        fragment.selectedCode.isNotEmpty()
                    ) {

                        // Both fields are filled, so the save runs with the fragment's current
                        // picks and returns early, and no animator is started.
                        fragment.repository
                            .updateAccount(

                                accountName,

                                fragment.accountRowId,

                                fragment.selectedCode,

                                fragment.accountId
                                    .toString()

                            )

                        return

                    } else {

                        // A name is present but no type is picked, so the type field gets the same
                        // red required hint and shake.
                        val view =
                            fragment.requireBinding()
                                .txtType

                        view.hint =
                            fragment.getString(
                                R.string.required
                            )

                        view.setHintTextColor(
                            redColor
                        )

                        ObjectAnimator.ofFloat(

                            view,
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

                        )

                    }

                animator.duration =
                    1000L

                animator.start()

            }

        }

    }

}
