package app.viewmodel

import retrofit2.awaitResponse
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.submitForm(
    userId: String,
    name: String,
    type: String,
    limit: String?,
    note: String
) {
    submitLiveData.postValue(UiState.Loading)
    try {
        // A null limit stays null, which Gson leaves out of the body. Text that is not an integer,
        // such as "12.5", throws NumberFormatException before any request and ends in Error.
        val apiLimit = limit?.toInt()
        val response = walletRepository.apiService.updateBudgetFields(
            userId, hashMapOf("name" to name, "type" to type, "limit" to apiLimit?.toString(), "note" to note)
        ).awaitResponse()

        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.success) {

                submitLiveData.postValue(UiState.Success(apiResponse))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .fromJson(errorJson, ForgotPasswordResponse::class.java) as ForgotPasswordResponse
                submitLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        // A null message becomes an empty string.
        submitLiveData.postValue(UiState.Error(e.message ?: ""))
    }
}
