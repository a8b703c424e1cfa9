package app.adapter3

import com.pellemex.expensemanager.account.model.AccountType

/**
 * Told which account type the user ticked in MultiViewAdapter's account-type list (type 2).
 */
interface SessionListener {
    fun onAccountTypeSelected(accountType: AccountType)
}
