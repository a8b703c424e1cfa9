/*
 * Reacts to values observed for the account setup screen. One class serves every stream, and the
 * action code says how to read the untyped value. Code 0 handles the save result and opens a
 * premium screen on success. The other codes store the picked currency, number or account type in
 * fragment fields and show it on a button. AccountClickListener's final branch passes those fields
 * to updateAccount, so a save sends whatever they hold at click time.
 */
package app.account.ui2

import android.content.Intent
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo

class AccountFormObserver(private val fragment: AccountSetupFragment, val action: Int) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                val state = data as UiState<*>?
                state?.let {
                    when (it) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }

                        is UiState.Success<*> -> {
                            fragment.dismissDialog()
                            val response = it.data as SaveAccountResponse?
                            fragment.showErrorOnce(response?.message.toString())
                            fragment.logEvent("onOneTimeAccountCreateSuccessAndroid")
                            // Routing goes by the activity's premiumVariant. "one" and "two" open
                            // their own premium activity, and any other value opens
                            // ActivityPremium. Every route sets the extra isOB to true. A
                            // different host activity opens nothing.
                            if (fragment.requireActivity() != null && fragment.requireActivity() is ActivityCurrencyAccount) {
                                val activity = fragment.requireActivity() as ActivityCurrencyAccount
                                if (activity.premiumVariant == "one") {
                                    activity.startActivity(
                                        Intent(activity, ActivityPremiumOne::class.java).putExtra(
                                            "isOB",
                                            true
                                        )
                                    )
                                } else if (activity.premiumVariant == "two") {
                                    activity.startActivity(
                                        Intent(activity, ActivityPremiumTwo::class.java).putExtra(
                                            "isOB",
                                            true
                                        )
                                    )
                                } else {
                                    activity.startActivity(
                                        Intent(activity, ActivityPremium::class.java).putExtra(
                                            "isOB",
                                            true
                                        )
                                    )
                                }
                            }
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // Only an exact match with the no-internet text gets its own dialog
                            // and skips logging. Any other message is logged as a failed creation
                            // and shown as an error.
                            if (it.message == fragment.getString(R.string.r_no_internet_connection)) {
                                fragment.showDialogOnce()
                            } else {
                                fragment.logOneTimeAccountCreateFailed(
                                    "onOneTimeAccountCreateFailedAndroid",
                                    it.message
                                )
                                fragment.showErrorOnce(it.message)
                            }
                        }
                    }
                    // Resetting the repository's saveAccountLiveData to null stops a later
                    // observer from being handed this same result again. A null reaching this
                    // branch is skipped by the let above.
                    fragment.getRepository().saveAccountLiveData.value = null
                }
            }
            1 -> {
                (data as CurrencyItem?)?.let {
                    // currencyName receives the item's _id, not its display text, while the button
                    // shows the currency text.
                    fragment.currencyName = it._id
                    fragment.requireBinding().buttonThree.text = it.currency
                }
            }

            2 -> {
                (data as String?)?.let {
                    if (it.isNotEmpty()) {
                        // Non-empty text must parse as a Long, or toLong throws; empty text
                        // changes nothing. Input "250" sets sessionId to 250.
                        fragment.sessionId = it.toLong()
                        fragment.requireBinding().buttonOne.text = String.format(fragment.sessionId.toString())
                    }
                }
            }

            3 -> {
                (data as String?)?.let {
                    if (it.isNotEmpty()) {
                        // Prefixing a minus sign stores the negated number: input "250" gives -250
                        // in the field and on the button.
                        fragment.sessionId = ("-" + it.toLong()).toLong()
                        fragment.requireBinding().buttonOne.text = String.format(fragment.sessionId.toString())
                    }
                }
            }

            else -> {
                (data as AccountType?)?.let {
                    // defaultId takes the type's _id, the value sent third to updateAccount, while
                    // the button shows its title.
                    fragment.defaultId = it._id
                    fragment.requireBinding().buttonFour.text = it.title
                }
            }
        }
    }
}
