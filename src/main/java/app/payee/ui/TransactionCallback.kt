/*
 * Drives the steps of acting on one transaction from the full transaction list. Mode 0 takes the
 * activity and shows the action choices with a mode 1 callback. Mode 1 takes a Boolean: true
 * clears the list's filter and selection, stores the transaction as the edited one in the shared
 * view model and opens the add-transaction sheet, while false calls a mode 2 callback on the live
 * host activity. Mode 2 builds a delete confirmation dialog whose buttons both report to a
 * ContextCallback for the same transaction.
 */
package app.payee.ui

import android.app.Activity
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.alert.AlertDialogParams
import app.util3.BooleanDialogClickListener
import app.util3.DialogFactory
import androidx.navigation.fragment.NavHostFragment
import app.kotlin.Utils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import app.alert.params
import app.alert.setPositiveListener

/**
 * Handles the steps of acting on a transaction; [mode] selects the step.
 */
class TransactionCallback(
    @JvmField val fragment: FragmentViewAllTransaction,
    @JvmField val transaction: Transaction,
    @JvmField val mode: Int,
) : (Any?) -> Any? {

    /**
     * Takes its arguments in the reverse order and always starts at mode 0, the first step.
     */
    constructor(transaction: Transaction, fragment: FragmentViewAllTransaction) : this(fragment, transaction, 0)

    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                val currentActivity = result as Activity
                val callback = TransactionCallback(fragment, transaction, 1)
                val txn = transaction
                DialogFactory.showActions(currentActivity, txn, callback)
            }
            1 -> {
                // Mode 1 requires a Boolean; true takes the edit path and false the delete path.
                val approved = result as Boolean
                val view = fragment
                val txn = transaction
                val timestamp = view
                if (approved) {
                    timestamp.viewModel.filterState.update(null)
                    timestamp.viewModel.selectionState.update(null)
                    val operation = view.viewModel
                    operation.editedTransaction.update(txn)
                    // No arguments are passed, so the sheet can only reach the transaction through
                    // the view model's editedTransaction set just above.
                    NavHostFragment.findNavController(view).navigate(
                        R.id.bottomSheetAddTransactionNew,
                        null,
                        null,
                    )
                } else {
                    val retryCallback = TransactionCallback(view, txn, 2)
                    val hostActivity = view.activity
                    // The mode 2 step runs only while the fragment is attached and not being
                    // removed and the activity is alive. Any exception is printed, so no dialog
                    // appears and nothing is thrown.
                    if (hostActivity != null && view.isAdded && !view.isRemoving) {
                        try {
                            if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                retryCallback.invoke(hostActivity)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                val ctx: Context = result as Activity
                val payeeId = transaction
                val confirmListener = ContextCallback(fragment, payeeId, 0)
                // The title is the deleteTransaction string with "?" appended.
                val deleteText = Utils.concat2(ctx.getString(R.string.deleteTransaction), "?")
                val deleteMsg = ctx.getString(R.string.deleteTransactionMsg)
                val builder = MaterialAlertDialogBuilder(ctx)
                val p = builder.params as AlertDialogParams
                p.title = deleteText
                p.message = deleteMsg
                // Both buttons wrap the same ContextCallback, with selector 0 for the positive
                // button and 1 for the negative one.
                val yesListener = BooleanDialogClickListener(confirmListener, 0)
                builder.setPositiveListener(yesListener)
                val noListener = BooleanDialogClickListener(confirmListener, 1)
                p.negativeText = "No"
                p.negativeListener = noListener
                builder.show()
            }
        }
        // Every mode returns Unit, so callers cannot tell from the result which step ran.
        return Unit
    }
}
