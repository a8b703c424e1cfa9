package app.handler

import com.pellemex.expensemanager.dashboard.model.Transaction

/**
 * Long-click handler of the all-transactions list (MultiViewAdapter type 0): shows the
 * transaction's details.
 */
interface TransactionInfoHandler {
    fun showTransaction(transaction: Transaction)
}
