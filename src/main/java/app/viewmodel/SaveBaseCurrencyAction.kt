/*
 * Sends the chosen base currency to the API and reports Loading, then Success or Error, on
 * baseCurrencyLiveData. The class also implements a suspend function taking a CoroutineScope, so
 * an instance can be handed to code that expects such a block. That entry point ignores the scope
 * and runs the same no-argument invoke.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.currency.model.SaveBaseCurrencyResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Response

class SaveBaseCurrencyAction(
    private val viewModel: WalletViewModel,
    private val currency: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.baseCurrencyLiveData.value = UiState.Loading
        try {
            // The request body is a one-entry map keyed "currency".
            val response: Response<SaveBaseCurrencyResponse> = viewModel.walletRepository.apiService.updateBaseCurrency(hashMapOf("currency" to currency))


            if (response.isSuccessful) {
                val successResponse = response.body()
                if (successResponse != null && successResponse.success == true) {
                    viewModel.baseCurrencyLiveData.value = UiState.Success(successResponse)
                }
            } else {
                response.errorBody()?.let {
                    val errorBody = it.string()
                    // An error body that is not valid JSON for this type throws here, and the
                    // catch below turns that into an Error state.
                    val errorResponse = Gson().fromJson(errorBody, SaveBaseCurrencyResponse::class.java)
                    viewModel.baseCurrencyLiveData.value =
                        UiState.Error(errorResponse.message)
                }

            }
        } catch (e: Exception) {
            viewModel.baseCurrencyLiveData.value = (UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }


}
