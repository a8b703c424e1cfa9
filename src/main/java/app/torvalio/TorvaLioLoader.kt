/*
 * Loads weekly and monthly balances for all accounts from the fragment's repository inside a
 * suspending block, then hands the list to a UI update step. The fetch runs on whatever dispatcher
 * launched the block.
 */
package app.torvalio

import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class TorvaLioLoader(private val fragment: FragmentShowMoreTorvaLio, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    // Launched as the block of lifecycleScope.launch by FragmentShowMoreTorvaLio.
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val repository = fragment.getRepository()

        // Call all-account query method
        val accountBalances = repository.getAllWeeklyMonthly()

        // The UI step is switched to the main dispatcher because view updates must run on the main
        // thread.
        withContext(Dispatchers.Main) {
            updateUiWithAllAccounts(accountBalances)
        }
    }

    private fun updateUiWithAllAccounts(data: List<*>) {
    }
}
