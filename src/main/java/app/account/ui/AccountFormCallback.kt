/*
 * Applies the account form's picker, balance and save results to AccountFormFragment. The
 * constructor's kind chooses the branch: 0 currency, 1 positive balance, 2 negative balance, 3
 * account type, and anything else the save state. Picks are kept in the form's currencyId,
 * openingBalance and accountTypeId fields and echoed into the binding. Those fields are what the
 * save click later sends to the repository.
 */
package app.account.ui

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.settings.model.UiState

import org.greenrobot.eventbus.EventBus

class AccountFormCallback(
    private val form: AccountFormFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Currency selected — store and display in currency field
            0 -> {
                val currency = result as? CurrencyItem ?: return
                form.binding!!.txtCurrency.text = currency.currency
                form.currencyId = currency._id
            }

            // Positive balance entered
            1 -> {
                val raw = result as? String ?: return
                // An empty entry leaves the previous balance untouched; text that is not a whole
                // number makes toLong throw NumberFormatException.
                if (raw.isEmpty()) return
                form.openingBalance = raw.toLong()
                form.binding!!.txtBalance.text = String.format(form.openingBalance.toString())
            }

            // Negative balance entered
            2 -> {
                val raw = result as? String ?: return
                if (raw.isEmpty()) return
                // The entered digits are parsed, prefixed with a minus sign and parsed again, so
                // "250" becomes -250.
                form.openingBalance = ("-${raw.toLong()}").toLong()
                form.binding!!.txtBalance.text = String.format(form.openingBalance.toString())
            }

            // Account type selected
            3 -> {
                val type = result as? AccountType ?: return
                form.accountTypeId = type._id
                form.binding!!.txtAccountType.text = type.title
            }

            // Save result from ViewModel
            else -> {
                // A null result, including the null written back to saveAccountLiveData after each
                // state is handled, stops here at the cast.
                val state = result as? UiState<*> ?: return
                when (state) {
                    is UiState.Loading -> form.showDialog()
                    is UiState.Success -> {
                        form.dismissDialog()
                        val response = state.data as? SaveAccountResponse
                        form.showErrorOnce(response?.message.toString())
                        // Posting RefreshAccountList(true) on the default EventBus lets any
                        // registered subscriber reload accounts before the form closes.
                        EventBus.getDefault().post(RefreshAccountList(true))
                        form.closeScreen()
                    }

                    is UiState.Error -> {
                        form.dismissDialog()
                        // The message is matched against two localized strings. Purchase failure
                        // opens the one-time dialog, the head-limit text sends the user to the
                        // premium screen, and anything else is shown as is.
                        when (state.message) {
                            form.getString(R.string.purchase_failed_please_try_again) ->
                                form.showDialogOnce()

                            form.getString(R.string.head_limit_is_finished) ->
                                form.navigateToPremium()

                            else -> form.showErrorOnce(state.message)
                        }
                    }
                }
                // Reset after handling
                form.repository.saveAccountLiveData.value = null
            }
        }
    }
}
