/*
 * Fetches labels from the API, hands them to the repository for local storage and publishes them
 * on labelsLiveData. The state goes to Loading first, then to Success carrying the same list that
 * was passed to insertLabels, or to Error with a message.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.LabelResponse
import com.pellemex.expensemanager.settings.model.UiState

class FetchLabelsCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        viewModel.labelsLiveData.postValue(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.getLabels()

            if (response.isSuccessful) {
                val labelResponse = response.body() as? LabelResponse
                if (labelResponse?.success == true) {
                    // Both repository calls run before Success is posted, so an exception from
                    // flushing or inserting skips Success and is reported by the catch block
                    // instead.
                    labelResponse.data.let { newLabels ->
                        viewModel.walletRepository.flushAnalyticsEvents()
                        // Stores the fetched labels in a write transaction
                        viewModel.walletRepository.insertLabels(newLabels)
                        viewModel.labelsLiveData.postValue(UiState.Success(labelResponse.data))
                    }
                } else {
                    // Unknown error is used when the body is absent, is not a LabelResponse or
                    // carries no message.
                    val errorMessage = labelResponse?.message ?: "Unknown error"
                    viewModel.labelsLiveData.postValue(UiState.Error(errorMessage))
                }

            } else {
                val error = response.errorBody()?.string()
                error?.let {
                    val errorResponse = Gson().fromJson(it, LabelResponse::class.java)
                    viewModel.labelsLiveData.postValue(UiState.Error(errorResponse.message.toString()))
                }

            }
        } catch (e: Exception) {
            viewModel.labelsLiveData.postValue(UiState.Error(e.message ?: ""))
        }
    }
}
