/*
 * Calls the logout endpoint and reports progress and outcome on dateLiveData. It posts Loading
 * first, then Success carrying the whole response, or Error with the server's or the exception's
 * message.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Response

class LogOutAction(
    private val viewModel: WalletViewModel,
) {
    suspend operator fun invoke() {
        viewModel.dateLiveData.value = UiState.Loading
        try {
            val response: Response<LogOutResponse> = viewModel.walletRepository.apiService.logout()


            if (response.isSuccessful) {
                val successResponse = response.body()
                if (successResponse != null && successResponse.success == true) {
                    viewModel.dateLiveData.value = UiState.Success(successResponse)
                }
            } else {
                // The error body can be read only once, because string() consumes the stream. A
                // null error body leaves the state at Loading.
                response.errorBody()?.let {
                    val errorBody = it.string()
                    val errorResponse = Gson().fromJson(errorBody, LogOutResponse::class.java)
                    viewModel.dateLiveData.value =
                        UiState.Error(errorResponse.message)
                }

            }
        } catch (e: Exception) {
            // When the exception carries no message, e.message.toString() gives the literal text
            // "null".
            viewModel.dateLiveData.value = (UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
