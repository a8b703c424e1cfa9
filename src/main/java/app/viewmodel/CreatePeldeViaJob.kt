/*
 * Sends the held payment fields through walletRepository.updatePayment and reports the outcome on
 * the view model's peldeViaLiveData. It posts Loading first, then either Success with the response
 * body or Error with a message from the error body or from a thrown exception.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.settings.model.UiState

class CreatePeldeViaJob(
    private val viewModel: WalletViewModel,
    private val name: String?,
    private val amount: Int?,
    private val categoryId: String?,
    private val frequency: String?,
    private val note: String?
) {

    suspend fun run() {
        viewModel.peldeViaLiveData.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.updatePayment(
                name,
                amount,
                categoryId,
                frequency,
                note
            )
            if (response.isSuccessful) {
                val responseModel = response.body()
                // A missing body or a success flag that is not true posts nothing, so observers
                // stay on Loading.
                if (responseModel?.success == true) {
                    viewModel.peldeViaLiveData.postValue(UiState.Success(responseModel))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    // The error body is parsed into the same CreatePeldeViaResponse type only to
                    // read its message.
                    val errorResponse = Gson().fromJson(errorBody, CreatePeldeViaResponse::class.java)
                    viewModel.peldeViaLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            viewModel.peldeViaLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
