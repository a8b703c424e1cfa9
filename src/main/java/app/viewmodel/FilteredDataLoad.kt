package app.viewmodel

/**
 * loadFilteredData under the names the transaction list and its filter sheet use. The positions
 * are the member's: page, from date, to date, accounts, categories, labels, currencies, record
 * types, payment types, record statuses. Ids may come as any objects; they are sent as text.
 */
fun WalletViewModel.loadFilteredData(
    sortMode: Int? = null, sortBy: String? = null, sortDirection: String? = null,
    accounts: List<Any?>? = null, tagIds: List<Any?>? = null, paymentTypeIds: List<Any?>? = null,
    currencyIds: List<Any?>? = null, labels: List<Any?>? = null, paymentTypes: List<Any?>? = null,
    recordTypes: List<Any?>? = null, accountIds: List<Any?>? = accounts
) = loadFilteredData(
    sortMode, sortBy, sortDirection, accountIds?.map { it.toString() }, tagIds?.map { it.toString() },
    paymentTypeIds?.map { it.toString() }, currencyIds?.map { it.toString() }, labels?.map { it.toString() },
    paymentTypes?.map { it.toString() }, recordTypes?.map { it.toString() }
)
