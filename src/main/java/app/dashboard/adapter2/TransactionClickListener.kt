package app.dashboard.adapter2

import com.pellemex.expensemanager.dashboard.model.Transaction

/**
 * Receives a tap on a transaction row of TransactionAdapter's specialized mode (the dashboard and
 * the account balance records screens).
 */
interface TransactionClickListener {
    fun onTransactionSelected(record: Transaction)
}
