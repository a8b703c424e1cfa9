/*
 * Reacts to status updates and confirm answers on the summary screen. Loading shows the progress
 * dialog, and Success or Error dismisses it before showing a message. A successful response also
 * posts a RefreshAccountList event on the EventBus, then closes the screen through its back-press
 * callback.
 */
package app.peldevia

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaSummary
import com.pellemex.expensemanager.settings.model.UiState
import org.greenrobot.eventbus.EventBus

/**
 * actionId 0 handles peldeViaStatus UI states. Any other id receives a yes/no Boolean, and
 * true creates a transaction.
 */
class PeldeViaSummaryCallback(
    private val summary: ActivityPeldeViaSummary,
    private val actionId: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (actionId) {
            0 -> {
                val state = param as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            summary.showDialog()
                        }
                        is UiState.Success -> {
                            summary.dismissDialog()
                            val data = state.data as CreatePeldeViaResponse?
                            if (data != null && data.success) {
                                summary.showMessageOnce(data.message)
                                EventBus.getDefault().post(RefreshAccountList(true))
                                summary.backPressedCallback.handleOnBackPressed()
                            }
                        }
                        is UiState.Error -> {
                            summary.dismissDialog()
                            // The error text is matched against string resources. An exact
                            // duplicate_planned_payment message opens the confirm dialog, and one
                            // containing the limit string (case-sensitive) gets a fixed message.
                            // Anything else is shown as it came.
                            if (state.message == summary.getString(R.string.duplicate_planned_payment)) {
                                summary.showConfirmDialog()
                            } else if (state.message.contains(
                                    summary.getString(R.string.limit),
                                    false
                                )
                            ) {
                                summary.showMessageOnce(summary.getString(R.string.error_try_adding_more_than_5_scheduled_payments))
                            } else {
                                summary.showMessageOnce(state.message)
                            }
                        }
                    }
                    // After each handled state the value is reset to null. An observer that
                    // receives the value again then gets null, which the null check above skips,
                    // instead of replaying the last result.
                    summary.viewModel.peldeViaStatus.postValue(null)
                }
            }
            else -> {
                // A null or non-Boolean param makes this cast throw.
                val success = param as Boolean
                if (success) {
                  val amount = summary.binding.inputField.text.toString()
                    // The category id is sent when present, otherwise the account id, with status
                    // "CANCELLED". amount.toInt() throws on text that is not a whole number.
                    summary.viewModel.createTransaction(summary.type, amount.toInt(), summary.paymentType,
                                  if (summary.categoryId.isNotEmpty()
                                  ) {
                                  summary.categoryId
                              } else {
                                  summary.accountId
                              }, "CANCELLED")
                }

            }
        }
    }
}
