/*
 * Drives the account create/edit screen from observed values and dialog results, with caseIndex
 * choosing the reaction. Cases 0, 6 and the fallback fill form fields and set the fragment's
 * accountTypeId, currencyId and accountBalance, which the save click later reads. Cases 1 to 3
 * follow the create, update and delete requests through UiState: they show loading and errors,
 * pick a destination from accountTypeTitleArg, and finally reset that request's value in the
 * wallet view model. Case 4 builds the delete confirmation dialog, and case 5 runs a pending
 * activity action once.
 */
package app.settings.handlers

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.actions.ActivityAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.payee.ui.CallbackHandler
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.model.UiState
import org.greenrobot.eventbus.EventBus

class ConfigureAccountCallback(private val fragment: ConfigureAccountFragment, private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when(caseIndex) {
            0 -> {
                (value as AccountType?)?.let { type ->
                    fragment.accountTypeId = type._id
                    fragment.requireBinding().edtTitle.setText(type.title)
                    // The balance field is refilled from the stored accountBalance, not from the
                    // type, so picking a type keeps the balance already set.
                    fragment.requireBinding().editBalance.setText(
                        String.format(fragment.accountBalance.toString()))
                }
            }
            1 -> {
                val result = value as UiState<SaveAccountResponse?>?
                result?.let {
                    when (it) {
                        is UiState.Loading -> fragment.showLoading()
                        is UiState.Success -> {
                            fragment.hideLoading()
                            fragment.showMessage(it.data?.message.toString())
                            // The template and dashboard-transaction flows return to settings
                            // carrying their origin tag, and the dashboard add flow goes to the
                            // dashboard. Every other origin also flags a settings reload; all but
                            // the template flows post RefreshAccountList.
                            if(fragment.accountTypeTitleArg == "CreatedAccountListTemplate" || fragment.accountTypeTitleArg == "CreatedAccountListDashboardTransaction") {
                                fragment.findNavController().navigate(R.id.settingsFragment, bundleOf("accountType" to fragment.accountTypeTitleArg), null)
                            } else if (fragment.accountTypeTitleArg == "DashboardAddAccount"){
                                // RefreshAccountList(true) goes out on the default EventBus to any
                                // subscriber holding an account list.
                                EventBus.getDefault().post(RefreshAccountList(true))
                                fragment.findNavController().navigate(R.id.dashboardFragment, null, null)
                            } else {
                                EventBus.getDefault().post(RefreshAccountList(true))
                                fragment.walletViewModel().setReSetReloadStatus(true)
                                fragment.findNavController().navigate(R.id.settingsFragment, null, null)
                            }
                        }
                        is UiState.Error -> {
                            fragment.hideLoading()
                            if(it.message == fragment.getString(R.string.network_error)) {
                                fragment.showNetworkError()
                            } else if (it.message == fragment.getString(R.string.server_not_responding)) {
                                fragment.showFallbackError()
                            } else {
                                fragment.showMessage(it.message)
                            }
                        }
                    }
                    // Runs after every non-null state, Loading included, so the create result is
                    // cleared on each emission and not only after Success or Error.
                    fragment.walletViewModel().createAccountDefaultVal(null)
                }
            }
            2 -> {
                val result = value as UiState<SaveAccountResponse?>?
                result?.let {
                    when (it) {
                        is UiState.Loading -> fragment.showLoading()
                        is UiState.Success -> {
                            fragment.hideLoading()
                            fragment.showMessage("Account update successfully")
                            EventBus.getDefault().post(RefreshAccountList(true))
                            // A successful update sets both reload flags, passes the returned data
                            // to setAccountTitle, and pops back to whichever screen opened the
                            // editor.
                            fragment.walletViewModel().setStatusReload(true)
                            fragment.walletViewModel().setReSetReloadStatus(true)
                            fragment.walletViewModel().setAccountTitle(it.data?.data)
                            fragment.findNavController().popBackStack()
                        }
                        is UiState.Error -> {
                            fragment.hideLoading()
                            if(it.message == fragment.getString(R.string.network_error)) {
                                fragment.showNetworkError()
                            } else {
                                fragment.showMessage(it.message)
                            }
                        }
                    }
                    fragment.walletViewModel().updateBalanceDefaultVal(null)
                }
            }
            3 -> {
                val result = value as UiState<SaveAccountResponse?>?
                result?.let {
                    when (it) {
                        is UiState.Loading -> fragment.showLoading()
                        is UiState.Success -> {
                            fragment.hideLoading()
                            fragment.showMessage("Account delete successfully")

                            // Delete chooses its exit by origin: a dashboard click returns to the
                            // dashboard, show-more and settings go to the settings destination
                            // with reload flags, and any other origin just pops back. Only the
                            // settings origin posts RefreshAccountList.
                            if(fragment.accountTypeTitleArg == "DashboardCreatedAccountClick") {
                                fragment.findNavController().navigate(R.id.dashboardFragment, null, null)
                                fragment.walletViewModel().setStatusReload(true)
                            } else if(fragment.accountTypeTitleArg == "DashboardShowMore") {
                                fragment.findNavController().navigate(R.id.settingsFragment, null, null)
                                fragment.walletViewModel().setStatusReload(true)
                                fragment.walletViewModel().setReSetReloadStatus(true)
                            } else if(fragment.accountTypeTitleArg == "SettingAccount") {
                                EventBus.getDefault().post(RefreshAccountList(true))
                                fragment.walletViewModel().setReSetReloadStatus(true)
                                fragment.findNavController().navigate(R.id.settingsFragment, null, null)
                            } else {
                                fragment.findNavController().popBackStack()
                            }

                        }
                        is UiState.Error -> {
                            fragment.hideLoading()
                            if(it.message == fragment.getString(R.string.network_error)) {
                                fragment.showNetworkError()
                            } else {
                                fragment.showMessage(it.message)
                            }
                        }
                    }
                    // As with create and update, the delete result is reset after every state,
                    // Loading included.
                    fragment.walletViewModel().deleteAccountDefaultVal(null)
                }
            }
            // The value must be an Activity because the dialog builder needs a context;
            // ConfigureAccountClickListener passes the host activity only after checking that it
            // is alive.
            4 -> (value as Activity).let {
                val title = it.getString(R.string.alert_sure)
                val subTitle = it.getString(R.string.cant_undone_account)
                // Both buttons report to this same CallbackHandler, told apart only by the
                // listener's case: 0 for Yes and 1 for No.
                val callBackHandler = CallbackHandler(fragment, 9)

                val dialog = MaterialAlertDialogBuilder(it).apply {
                    setTitle(title)
                    setMessage(subTitle)
                    setPositiveButton("Yes", BooleanDialogClickListener(callBackHandler, 0))
                    // Both buttons get literal labels rather than string resources.
                    setNegativeButton("No", BooleanDialogClickListener(callBackHandler, 1))
                }
                dialog.show()
            }
            5 -> {
                if ((value as Boolean?) == true) {
                    val callback = ActivityAction(21)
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
                    // Cleared whether or not the liveness check let the action run, so the pending
                    // flag is spent either way.
                    fragment.walletViewModel().setActivityActionStatus(false)
                }
            }
            6 -> {
                (value as CurrencyItem?)?.let { currencyItem ->
                    fragment.requireBinding().currencyTitle.setText(currencyItem.currency)
                    // The id is kept next to the displayed name; the save click sends it as
                    // currencyId.toString().
                    fragment.currencyId = currencyItem._id
                }
            }
            else -> {
                // toLong truncates toward zero, so 12.75 becomes 12 and -3.9 becomes -3; the
                // fraction is dropped before the value is both stored and shown.
                fragment.accountBalance = (value as Double).toLong()
                fragment.requireBinding().editBalance.setText(
                    String.format(fragment.accountBalance.toString()))
            }
        }
    }
}
