package app.updates

import com.pellemex.expensemanager.account.model.SaveAccount
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.model.AccountListData

/**
 * The update PreferenceStore.updateAccountFromObject applies to the stored account. Kind 16 (the
 * balance-records screen after an account edit) copies the saved title and balance onto it and
 * hands the result to the fragment as its accountData.
 */
class AccountListUpdate(
    private val kind: Int,
    private val fragment: FragmentAccountBalanceRecords,
    private val account: SaveAccount,
) : (AccountListData) -> Unit {

    override fun invoke(stored: AccountListData) {
        when (kind) {
            else -> {
                stored.title = account.title
                stored.balance = account.balance
                fragment.accountData = stored
            }
        }
    }
}
