package app.payee.ui

import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import kotlinx.coroutines.delay

/**
 * Waits briefly, then reloads the settings.
 */
suspend fun FragmentViewAllTransaction.delayedRefresh() {
    // Cancellation during the wait throws here, which skips the reload.
    delay(100L)
    repository?.loadSettings()
}
