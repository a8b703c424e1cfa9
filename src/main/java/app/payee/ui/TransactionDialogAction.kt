package app.payee.ui

import app.viewmodel.deleteTransaction
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords

/**
 * The two buttons of the balance-records screen's pay-off confirmation (TransactionActionCallback's
 * last branch), the twin of ContextCallback: true removes the transaction on the server, false
 * only closes the dialog.
 */
class TransactionDialogAction(
    val fragment: FragmentAccountBalanceRecords,
    val transaction: Transaction,
    val mode: Int,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (value) {
            fragment.repository.deleteTransaction(transaction._id)
        }
    }
}
