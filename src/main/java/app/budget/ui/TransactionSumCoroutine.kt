package app.budget.ui

import app.util3.ExpenseUtils
import com.pellemex.expensemanager.budget.model.AllBudgetTransaction2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A suspending function that sums up the transaction amounts and updates the UI.
 *
 * @param transactions [List] of [AllBudgetTransaction2] objects to be summed up.
 * @param headCategoryHolder [BudgetHeadTransactionViewHolder] instance used to update the UI with
 * the summed transaction amount.
 */
suspend fun transactionSumCoroutine(
    transactions: List<AllBudgetTransaction2>,
    headCategoryHolder: BudgetHeadTransactionViewHolder,
) {
    // Sum the amounts of the transactions
    val totalAmount = transactions.sumOf { transaction -> transaction.amount.toLong() }

    // Take the currency symbol of the last transaction
    val currencySymbol = if (transactions.isEmpty()) "" else transactions.last().currency.symbol

    // Format the total amount with the currency symbol
    val formattedAmount = "- " + currencySymbol +
            ExpenseUtils.formatWholeAmount(totalAmount)

    // Switch to the Main context to update the UI
    withContext(Dispatchers.Main) {
        // Update the total sum in the adapter
        headCategoryHolder.binding.titleText.text = formattedAmount
    }
}
