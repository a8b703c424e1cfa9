package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Deletes the user's transactions (DELETE user/transactions) and reports its state on
 * resetLiveData.
 */
class OldDataCoroutine(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.resetLiveData.postValue(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.deleteUserTransactions()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    viewModel.resetLiveData.postValue(UiState.Success(body))
                }
            } else {
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, LogOutResponse::class.java)
                    viewModel.resetLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            viewModel.resetLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
