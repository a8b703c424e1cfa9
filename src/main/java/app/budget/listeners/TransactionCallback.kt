/*
 * Drives a chain of dialogs for one dashboard transaction, where each step creates the next
 * TransactionCallback. Type 0 shows the transaction dialog, and its answer arrives at type 1. A
 * true answer selects the transaction in the repository and navigates to its screen. A false
 * answer hands the activity to type 2, which shows the delete confirmation. Types 3, 4 and 5
 * follow the same path and differ only in passing 1 instead of 0 to the delete callback. Because
 * values are untyped, each type relies on its caller passing an Activity or a Boolean as expected.
 */
package app.budget.listeners

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import app.util3.BooleanDialogClickListener
import app.util3.DialogFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.model.Transaction

class TransactionCallback(
    val dashboard: FragmentDashboard,
    val transaction: Transaction, val type: Int
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(transaction: Transaction, dashboard: FragmentDashboard, type: Int) : this(dashboard, transaction, type)

    override fun invoke(value: Any?) {
        when(type){
            0->{
                DialogFactory.showTransactionDialog(
                    value as Activity, transaction,
                    TransactionCallback(dashboard, transaction, 1)
                )
            }
            1->{
                val confirmed = value as Boolean
                if (confirmed) {
                    dashboard.repository.run {
                        // The pending and sort values are cleared before the selection is set, and
                        // all three are set before navigating.
                        pendingLiveData.value = null
                        sortLiveData.value = null
                        selectionLiveData.value = transaction
                    }
                    NavHostFragment.findNavController(dashboard).navigate(R.id.transaction, null, null)
                } else {
                    val callback = TransactionCallback(dashboard, transaction, 2)
                    val activity = dashboard.activity
                    // Only continue while the fragment is still attached to a live activity.
                    if (activity != null && dashboard.isAdded && !dashboard.isRemoving) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // The activity must also not be finishing or destroyed. Any
                                // exception thrown while showing the confirmation is printed and
                                // swallowed, so it does not propagate out of the answer handler.
                                callback.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            2->{
                // Builds a "Delete?" dialog whose Yes and No buttons both report to a
                // TransactionDeleteCallback of type 0, through BooleanDialogClickListener indexes
                // 0 and 1.
                showDialog(dashboard, transaction, value, 0)
            }
            3->{
                DialogFactory.showTransactionDialog(
                    value as Activity,
                    transaction,
                    TransactionCallback(dashboard, transaction, 4)
                )
            }
            4->{
                val confirmed = value as Boolean
                if (confirmed) {
                    dashboard.repository.run {
                        pendingLiveData.value = null
                        sortLiveData.value = null
                        selectionLiveData.value = transaction
                    }
                    NavHostFragment.findNavController(dashboard).navigate(R.id.transaction, null, null)
                } else {
                    val callback = TransactionCallback(dashboard, transaction, 5)
                    val activity = dashboard.activity
                    if (activity != null && dashboard.isAdded && !dashboard.isRemoving) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                callback.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else->{
                // Reached for type 5 and any other type not listed above, and uses delete callback
                // type 1.
                showDialog(dashboard, transaction, value, 1)
            }
        }
    }

    // Shows the delete confirmation dialog for the transaction.
    private val showDialog: (
        FragmentDashboard, Transaction, Any?, Int
    ) -> Unit = { fragment, item, target, callbackType ->

        val activity = target as Activity
        val title = activity.getString(R.string.delete) + "?"
        val message = activity.getString(R.string.not_reverse)
        val callback = TransactionDeleteCallback(fragment, item, callbackType)
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("Yes", BooleanDialogClickListener(callback, 0))
        val negativeListener = BooleanDialogClickListener(callback, 1)
        builder.setNegativeButton("No", negativeListener)
        builder.show()
    }
}
