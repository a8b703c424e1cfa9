package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.settings.model.UiState

class CreatePeldeViaJob(
    private val viewModel: WalletViewModel,
    private val name: String,
    private val amount: Int?,
    private val categoryId: String,
    private val frequency: String,
    private val note: String
) {

    suspend fun run() {
        // Loading is posted first, so every later path replaces it unless nothing is posted.
        viewModel.peldeViaLiveData.h(UiState.Loading)

        try {
            // A null amount is passed through unchanged.
            val response = viewModel.walletRepository.updatePayment(
                name = name,
                amount = amount,
                categoryId = categoryId,
                frequency = frequency,
                note = note
            )
            if (response.raw.d()) {
                val responseModel = response.body
                // A missing body or a success flag that is not true posts nothing after Loading.
                if (responseModel?.success == true) {
                    viewModel.peldeViaLiveData.h(UiState.Success(responseModel))
                }
            } else {
                val errorBody = response.errorBody?.l()
                if (errorBody != null) {
                    val errorResponse = Gson().b(
                        CreatePeldeViaResponse::class.java,
                        errorBody
                    )
                    viewModel.peldeViaLiveData.h(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // A thrown error posts Error, and a null message becomes the text "null".
            viewModel.peldeViaLiveData.h(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
