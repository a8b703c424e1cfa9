/*
 * Deletes one transaction through the API and reports the result as UiState values on
 * storeProductEvents, starting with Loading. After Loading, each outcome posts Success or Error.
 * The one exception is a non-2xx reply with no error body, which posts nothing further.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.DeleteTransactionResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Response

class DeleteTransactionAction(
    private val viewModel: WalletViewModel,
    private val transactionId: String,
) {

    suspend operator fun invoke() {
        viewModel.storeProductEvents.value = UiState.Loading
        try {
            val response: Response<DeleteTransactionResponse> = viewModel.walletRepository.apiService.deleteTransaction(transactionId)


            if (response.isSuccessful) {
                val successResponse = response.body()
                if (successResponse != null && successResponse.success) {
                    viewModel.storeProductEvents.value = UiState.Success(successResponse.message)
                } else {
                    // A 2xx reply without the success flag uses the body's message. If the body is
                    // null, it uses the HTTP status message instead.
                    viewModel.storeProductEvents.value = UiState.Error(successResponse?.message ?: response.message())
                }
            } else {
                response.errorBody()?.let {
                    val errorBody = it.string()
                    val errorResponse = Gson().fromJson(errorBody, DeleteTransactionResponse::class.java)
                    viewModel.storeProductEvents.value =
                        UiState.Error(errorResponse.message)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // When the exception has no message, this falls back to toString(), which includes the
            // exception's class name.
            viewModel.storeProductEvents.value = UiState.Error(e.message ?: e.toString())
        }
    }

}
