/*
 * Fetches account-wise dashboard analytics for one request and mirrors the call's progress in
 * accountWiseDashboardUiState. It posts Loading, then Success with only the data part of the
 * response, or Error with a message.
 */
package app.viewmodel

import com.pellemex.expensemanager.dashboard.model.DashboardAccountWiseDataApiRequest
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
import com.pellemex.expensemanager.settings.model.UiState

class LoadAccountWiseDashboard(
    private val viewModel: WalletViewModel,
    private val request: DashboardAccountWiseDataApiRequest
) {
    suspend operator fun invoke() {
        viewModel.accountWiseDashboardUiState.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.getAccountWiseDashboardAnalytics(request)
            if (response.isSuccessful) {
                val successResponse = response.body() as? DashboardAnalyticsResponse
                // The safe call makes a null body and a false or missing success flag both skip
                // the post.
                if (successResponse?.success == true) {
                    viewModel.accountWiseDashboardUiState.postValue(UiState.Success(successResponse.data))
                }
            } else {
                val errorStr = response.errorBody()?.string()
                errorStr?.let {
                    val errorResponse =
                        com.google.gson.Gson()
                            .fromJson(errorStr, DashboardAnalyticsResponse::class.java) as DashboardAnalyticsResponse
                    viewModel.accountWiseDashboardUiState.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // toString on a null exception message posts the text "null"; a Gson failure on the
            // error body also ends up here.
            viewModel.accountWiseDashboardUiState.postValue(UiState.Error(e.message.toString()))
        }
    }
}
