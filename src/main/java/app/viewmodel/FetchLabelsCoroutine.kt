package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.LabelResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Fetches labels, stores them locally, then reports them on labelsLiveData.
 */
class FetchLabelsCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        viewModel.labelsLiveData.h(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.getLabels()

            if (response.a.d()) {
                val labelResponse = response.b as? LabelResponse
                if (labelResponse?.success == true) {
                    // Analytics events are flushed before the labels are inserted, and Success is
                    // set only after the insert returns.
                    labelResponse.data.let { newLabels ->
                        viewModel.walletRepository.flushAnalyticsEvents()
                        // Stores the fetched labels in a write transaction
                        viewModel.walletRepository.analyticsDao.insertLabels(newLabels)
                        viewModel.labelsLiveData.h(UiState.Success(labelResponse.data))
                    }
                } else {
                    // Covers both a missing body and success false; with no message, "Unknown
                    // error" is shown.
                    val errorMessage = labelResponse?.message ?: "Unknown error"
                    viewModel.labelsLiveData.h(UiState.Error(errorMessage))
                }

            } else {
                val error = response.c?.string()
                error?.let {
                    // Error bodies are parsed as LabelResponse; toString() turns a null message
                    // into "null".
                    val errorResponse = Gson().b(LabelResponse::class.java, it)
                    viewModel.labelsLiveData.h(UiState.Error(errorResponse.message.toString()))
                }

            }
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            viewModel.labelsLiveData.h(UiState.Error(e.message ?: ""))
        }
    }
}
