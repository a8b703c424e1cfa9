package app.view.adapter

import app.account.ui.AccountTypeSheet
import app.adapter3.SessionListener
import com.pellemex.expensemanager.account.model.AccountType

/**
 * The account-type sheet's pick: the ticked type goes to the view model's accountTypeLiveData
 * (the account form reads it there) and the sheet closes. kind is the caller's dispatcher number.
 */
class TypeSelectionCallback(val sheet: AccountTypeSheet, val kind: Int) : SessionListener {

    override fun onAccountTypeSelected(accountType: AccountType) {
        sheet.repository.accountTypeLiveData.value = accountType
        sheet.dismiss()
    }
}
