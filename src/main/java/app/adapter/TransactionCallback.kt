/*
 * Handles a picked transaction by kind: kind 0 asks the list screen's fragment to open it in the
 * add-and-update screen, and any other kind passes it to the adapter's long-click handler for
 * display. With no handler on the adapter, either kind does nothing.
 */
package app.adapter

import androidx.navigation.fragment.findNavController
import app.callback.TransactionClickHandler
import app.handler.TransactionInfoHandler
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction

class TransactionCallback(val adapter: MultiViewAdapter, private val kind: Int) : (Transaction) -> Unit {

    override fun invoke(transaction: Transaction) {
        when (kind) {
            0 -> {
                /* Open the transaction for editing */
                val handler = adapter.listener as TransactionClickHandler?
                if (handler != null) {
                    val fragment = handler.fragment as FragmentViewAllTransaction
                    // Both values go through postValue, so observers receive them on a later
                    // main-thread pass, which can come after the navigate call below.
                    fragment.viewModel.transactionInput.postValue(null)
                    val viewModel = fragment.viewModel
                    viewModel.selectedTransaction.postValue(transaction)
                    fragment.findNavController()
                        .navigate(R.id.action_viewAllTransactionFragment_to_addAndUpdateTransactionFragment, null, null)
                }
            }

            else -> {
                (adapter.onDashboardTransactionLongClickListener as TransactionInfoHandler?)?.showTransaction(transaction)
            }
        }
    }
}
