package app.payee.ui

import androidx.lifecycle.viewModelScope
import app.viewmodel.DeleteTransactionAction
import kotlinx.coroutines.launch
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction

/**
 * The two buttons of the all-transactions list's delete confirmation: true (mode 0, "yes") deletes
 * the transaction on the server, false ("No") only closes the dialog.
 */
class ContextCallback(
    val fragment: FragmentViewAllTransaction,
    val transaction: Transaction,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value as Boolean) {
            // DeleteTransactionAction reports on storeProductEvents, which the list observes.
            val model = fragment.repository
            model.viewModelScope.launch { DeleteTransactionAction(model, transaction._id)() }
        }
    }
}
