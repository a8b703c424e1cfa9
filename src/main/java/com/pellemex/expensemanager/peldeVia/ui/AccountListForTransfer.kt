package com.pellemex.expensemanager.peldeVia.ui

/** Picks the account a planned transfer goes to, among the stored accounts. */
class AccountListForTransfer : PeldeViaOptionActivity() {
    override fun screenTitle() = "Select account"

    override fun afterSetup() {
        showOptions(prefs.getAccountList().map { Pair(it.title ?: "", it as Any) })
    }

    override fun onPicked(value: Any) {
        viewModel.accountListLiveData.postValue(listOf(value))
    }
}
