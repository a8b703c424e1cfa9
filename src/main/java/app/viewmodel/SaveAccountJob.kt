package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.settings.model.UiState

class SaveAccountJob(
    private val viewModel: WalletViewModel,
    private val accountName: String?,
    private val openingBalance: Long?,
    private val currencyCode: String,
    private val description: String
) {

    suspend fun run() {
        // Loading is posted before the request, so observers see it even if the call throws.
        viewModel.saveAccountLiveData.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.createAccount(
                accountName,
                openingBalance,
                currencyCode,
                description
            )

            if (response.isSuccessful) {
                val responseModel = response.body()
                // A missing body or a success flag that is not true posts nothing, so observers
                // stay at Loading.
                if (responseModel?.success == true) {
                    viewModel.saveAccountLiveData.postValue(UiState.Success(responseModel))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                // With no error body, no state follows Loading.
                if (errorBody != null) {
                    val errorResponse = Gson().fromJson(errorBody, SaveAccountResponse::class.java)
                    viewModel.saveAccountLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, and no Error state is posted.
            e.printStackTrace()
        }
    }
}
