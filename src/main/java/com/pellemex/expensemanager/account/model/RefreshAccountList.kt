/*
 * Carries a single read-only boolean, isRefreshAccount, and nothing else.
 */
package com.pellemex.expensemanager.account.model

data class RefreshAccountList (
    val isRefreshAccount : Boolean
)
