package app.viewmodel

import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.submitForm(
    userId: String,
    name: String,
    type: String,
    limit: String?,
    note: String
) {
    submitLiveData.h(UiState.Loading)
    try {
        // A null limit is passed on as null. Text that is not an integer, such as "12.5", throws
        // NumberFormatException before any request and ends in Error.
        val apiLimit = limit?.toInt()
        val response = walletRepository.submitForm(
            userId, name, type, apiLimit, note
        )

        if (response.rawResponse.isSuccessful()) {
            val apiResponse = response.body
            if (apiResponse != null && apiResponse.success) {

                submitLiveData.h(UiState.Success(apiResponse))
            }
        } else {
            val errorJson = response.errorBody?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .b(ForgotPasswordResponse::class.java, errorJson) as ForgotPasswordResponse
                submitLiveData.h(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        // A null message becomes an empty string.
        submitLiveData.h(UiState.Error(e.message ?: ""))
    }
}
