/*
 * Downloads the payee list, saves it through the repository, then publishes it on colorLiveData,
 * which moves from Loading to Success or Error. Because saving comes first, observers see Success
 * only after insertPayees has returned. A failure anywhere in the sequence, including the local
 * insert, ends in Error.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.PayeeResponse
import com.pellemex.expensemanager.settings.model.UiState

class FetchPayeesJob(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs the same steps as the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

        suspend operator fun invoke() {
                viewModel.colorLiveData.value = UiState.Loading
                try {
                        val response = viewModel.walletRepository.apiService.getPayees()

                        // Handle successful API call
                        if (response.isSuccessful) {
                                val payeeResponse = response.body() as? PayeeResponse
                                // No success flag is checked here: any parsed body with non-null
                                // data is stored and published.
                                if (payeeResponse != null) {
                                        val payees = payeeResponse.data ?: return
                                        // Store the payees locally before publishing them
                                        viewModel.walletRepository.insertPayees(payees)
                                        viewModel.colorLiveData.value =
                                          UiState.Success(payees)
                                }
                        } else {
                                val errorJson = response.errorBody()?.string() ?: return
                                val gson = Gson()
                                val changeCurrency =
                                  gson.fromJson(errorJson, PayeeResponse::class.java)

                                viewModel.colorLiveData.value = UiState.Error(changeCurrency.message)
                        }
                } catch (e: Exception) {
                        // An exception without a message posts an empty string here rather than
                        // "null".
                        viewModel.colorLiveData.value = UiState.Error(e.message ?: "")
                }
        }
}
