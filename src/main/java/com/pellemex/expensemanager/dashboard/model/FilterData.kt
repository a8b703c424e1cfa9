/*
 * Collects the filter option lists; account, category, label and currency entries are typed
 * objects, while record, payment and status types are plain strings.
 */
package com.pellemex.expensemanager.dashboard.model

data class FilterData(
    val accountTitles: List<AccountTitle>,
    val accountTypes: List<AccountType>,
    val headCategories: List<HeadCategory>,
    val labels: List<Label>,
    val currencies: List<Currency>,
    val recordTypes: List<String>,
    val paymentTypes: List<String>,
    val recordStatusTypes: List<String>
)
