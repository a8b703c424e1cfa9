/*
 * Requests the transaction filter options from the API and publishes the data of a reply flagged
 * success on typeLiveData. An HTTP error body is parsed as the same response type and its message
 * goes to accountsLiveData; no loading state is set.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.FilterOptionsResponse

class FetchFilterOptionsJob(private val viewModel: WalletViewModel) {
        suspend operator fun invoke() {
                try {
                        val response = viewModel.walletRepository.apiService.getTransactionFilterOptions()
                        if (response.isSuccessful) {
                                val filterResponse = response.body() as? FilterOptionsResponse
                                // The body must be a FilterOptionsResponse and its success flag
                                // must be true; otherwise nothing is posted.
                                if (filterResponse != null && filterResponse.success) {
                                        viewModel.typeLiveData.value = filterResponse.data
                                }
                        } else {
                                val errorJson = response.errorBody()?.string()
                                if (errorJson != null) {
                                        val errorResponse =
                                          Gson().fromJson(errorJson, FilterOptionsResponse::class.java)
                                        viewModel.accountsLiveData.value = errorResponse.message
                                }
                        }
                } catch (e: Exception) {
                        // Exceptions are only printed, and no LiveData is updated in that case.
                        e.printStackTrace()
                }
        }
}
