/*
 * Reacts to values emitted to the one-time account screen, with kind choosing how the untyped
 * value is cast and used. Kind 0 drives the loading dialog and the result messages of an account
 * save, kind 1 records the chosen currency, kinds 2 and 3 turn typed amounts into a positive or
 * negative accountRowId, and any other kind records the chosen account type. The fields it writes
 * (accountId, accountRowId and selectedCode) are the ones OneTimeAccountClickListener reads when
 * saving.
 */
package app.account.onetime

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeConfigureAccount
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.settings.model.UiState

class OneTimeAccountStateObserver(

    private val fragment: FragmentOneTimeConfigureAccount,

    private val kind: Int

) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        when (kind) {

            0 -> {

                // A null state returns here, before the clearing post at the end of this branch.
                // Because of that, the null posted after each handled state, Loading included, is
                // not processed again.
                val state = p1 as UiState<SaveAccountResponse>? ?: return
                when (state) {

                    is UiState.Loading -> fragment.showDialog()

                    is UiState.Success<SaveAccountResponse> -> {

                        fragment.dismissDialog()

                        fragment.showErrorOnce(
                            state.data?.message.toString()
                        )

                        fragment.logEvent(
                            "onOneTimeAccountCreateSuccessAndroid"
                        )

                        fragment.repository
                            .accountCreatedLiveData
                            .postValue(true)

                    }

                    is UiState.Error -> {

                        fragment.dismissDialog()

                        // Network failures are told apart from other errors only by matching the
                        // message text against the network_error string. They get the one-time
                        // dialog and are not logged as failed creations.
                        if (
                            state.message ==
                            fragment.getString(R.string.network_error)
                        ) {

                            fragment.showDialogOnce()

                        } else {

                            fragment.logOneTimeAccountCreateFailed(

                                "onOneTimeAccountCreateFailedAndroid",

                                state.message

                            )

                            fragment.showErrorOnce(
                                state.message
                            )

                        }

                    }

                }

                // Clear the consumed save state
                fragment.repository
                    .saveAccountStateLiveData
                    .postValue(null)

            }

            1 -> {

                val item = p1 as CurrencyItem? ?: return

                fragment.requireBinding()
                    .currencyInput
                    .setText(item.currency)

                // accountId holds the currency item's _id, which the form save passes as its
                // fourth argument.
                fragment.accountId =
                    item._id

            }

            2 -> {

                val amount =
                    p1 as String?

                if (!amount.isNullOrEmpty()) {

                    // A non-numeric string makes toLong throw here. The parsed number is written
                    // back into amountInput.
                    fragment.accountRowId =
                        amount.toLong()

                    fragment.requireBinding()
                        .amountInput
                        .setText(
                            String.format(

                                fragment.accountRowId.toString()

                            )
                        )

                }

            }

            3 -> {

                val amount =
                    p1 as String?

                if (!amount.isNullOrEmpty()) {

                    // The parsed value is prefixed with a minus sign and parsed again, so "250" is
                    // stored as -250 and shown that way in amountInput.
                    fragment.accountRowId =
                        "-${amount.toLong()}".toLong()

                    fragment.requireBinding()
                        .amountInput
                        .setText(
                            String.format(

                                fragment.accountRowId.toString()

                            )
                        )

                }

            }

            else -> {

                val type =
                    p1 as AccountType? ?: return

                // A non-empty selectedCode is what lets the form save in
                // OneTimeAccountClickListener go ahead.
                fragment.selectedCode =
                    type._id

                fragment.requireBinding()
                    .txtType.text =
                    type.title

            }

        }

    }

}
