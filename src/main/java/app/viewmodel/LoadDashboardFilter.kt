package app.viewmodel

import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
import com.pellemex.expensemanager.dashboard.model.DashboardFilterApiRequest
import com.pellemex.expensemanager.settings.model.UiState

class LoadDashboardFilter(
    private val viewModel: WalletViewModel,
    private val request: DashboardFilterApiRequest
) {
    suspend operator fun invoke() {
        // Loading stays posted if the body is null or success is not true.
        viewModel.dashboardFilterUiState.h(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.getDashboardFilter2(request)
            if (response.a.d()) {
                val successResponse = response.b as? DashboardAnalyticsResponse
                if (successResponse?.success == true) {
                    // Success carries only the data part, the same shape LoadAccountWiseDashboard
                    // posts.
                    viewModel.dashboardFilterUiState.h(UiState.Success(successResponse.data))
                }
            } else {
                val errorStr = response.c?.string()
                errorStr?.let {
                    val errorResponse =
                        com.google.gson.j()
                            .b(DashboardAnalyticsResponse::class.java, errorStr) as DashboardAnalyticsResponse
                    viewModel.dashboardFilterUiState.h(UiState.Error(errorResponse.message))
                }
            }

        } catch (e: Exception) {
            // The Error is posted before the trace is printed. A null message becomes "null".
            viewModel.dashboardFilterUiState.h(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
