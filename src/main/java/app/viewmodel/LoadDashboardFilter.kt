/*
 * Requests dashboard analytics narrowed by a filter request and reports them through
 * dashboardFilterUiState as Loading, then Success holding the response data, or Error.
 */
package app.viewmodel

import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
import com.pellemex.expensemanager.dashboard.model.DashboardFilterApiRequest
import com.pellemex.expensemanager.settings.model.UiState

class LoadDashboardFilter(
    private val viewModel: WalletViewModel,
    private val request: DashboardFilterApiRequest
) {
    suspend operator fun invoke() {
        viewModel.dashboardFilterUiState.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.getFilteredDashboardAnalytics(request)
            if (response.isSuccessful) {
                val successResponse = response.body() as? DashboardAnalyticsResponse
                // A null body or a success flag other than true posts nothing after Loading.
                if (successResponse?.success == true) {
                    viewModel.dashboardFilterUiState.postValue(UiState.Success(successResponse.data))
                }
            } else {
                val errorStr = response.errorBody()?.string()
                errorStr?.let {
                    val errorResponse =
                        com.google.gson.Gson()
                            .fromJson(errorStr, DashboardAnalyticsResponse::class.java) as DashboardAnalyticsResponse
                    viewModel.dashboardFilterUiState.postValue(UiState.Error(errorResponse.message))
                }
            }

        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString.
            viewModel.dashboardFilterUiState.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
