/*
 * Handles the actions for one transaction through a branch chosen at construction. Branch 0 shows
 * the transaction dialog and passes it a branch 1 instance. Branch 1 receives a boolean: true
 * clears the pending edit state and stored selections, then opens the edit screen with this
 * transaction, while false passes a branch 2 instance to isAlive. Any other branch shows a pay-off
 * confirmation whose action is a TransactionDialogAction.
 */
package app.settings.handlers

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.payee.ui.TransactionDialogAction
import app.util3.DialogFactory
import app.util3.isAlive
import app.util3.DialogFactory.showInfoDialog as showAlertDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords

class TransactionActionCallback(
    val fragment: FragmentAccountBalanceRecords,
    val transaction: Transaction,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * Takes the transaction first and defaults to branch 0, the dialog-opening case.
     */
    constructor(
        transaction: Transaction,
        fragment: FragmentAccountBalanceRecords
    ) : this(fragment, transaction, 0)

    override fun invoke(obj: Any?) {
        when (branch) {
            0 -> {
                val context = obj as Activity
                DialogFactory.showTransactionDialog(
                    context = context,
                    recordData = transaction,
                    function = TransactionActionCallback(fragment, transaction, 1)
                )
            }

            1 -> {
                // A non-null cast, so this branch must be invoked with a real boolean.
                val isExpense = obj as Boolean
                if (isExpense) {
                    // Every edit-related field is posted as null before transactionToEdit gets
                    // this transaction. Because postValue keeps only the latest pending value,
                    // that field ends up holding the transaction rather than null.
                    fragment.apply {
                        viewModel.editResult.postValue(null)
                        viewModel.transactionToEdit.postValue(null)
                        viewModel.editSelection.postValue(null)
                        viewModel.editSubSelection.postValue(null)
                        viewModel.editExtra.postValue(null)
                        preferenceStore.removeStatus()
                        preferenceStore.removeWarranty()
                        preferenceStore.removePaymentType()
                        viewModel.transactionToEdit.postValue(transaction)
                    }
                    // Navigation happens after the values are posted, so the edit screen is
                    // reached with the transaction already queued.
                    fragment.findNavController().navigate(R.id.updateDetails, null, null)
                } else {
                    isAlive(fragment, TransactionActionCallback(fragment, transaction, 2))
                }
            }

            else -> {
                val context = obj as Activity
                // The title is the pay-off string with a question mark appended.
                val title = "${context.getString(R.string.pay_off)}?"
                val body = context.getString(R.string.pay_off_hint)

                showAlertDialog(
                    context,
                    title,
                    body,
                    TransactionDialogAction(
                        fragment,
                        transaction,
                        2
                    )
                )
            }
        }
    }
}
