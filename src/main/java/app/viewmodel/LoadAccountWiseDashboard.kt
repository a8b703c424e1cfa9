package app.viewmodel

import com.pellemex.expensemanager.dashboard.model.DashboardAccountWiseDataApiRequest
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
import com.pellemex.expensemanager.settings.model.UiState

class LoadAccountWiseDashboard(
    private val viewModel: WalletViewModel,
    private val request: DashboardAccountWiseDataApiRequest
) {
    suspend operator fun invoke() {
        // Loading stays posted when the call succeeds but the body is null or success is not true.
        viewModel.accountWiseDashboardUiState.h(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.getAccountWiseDashboard2(request)
            if (response.a.d()) {
                val successResponse = response.b as? DashboardAnalyticsResponse
                if (successResponse?.success == true) {
                    // Only successResponse.data goes into Success, not the whole response as in
                    // LoadCurrencies.
                    viewModel.accountWiseDashboardUiState.h(UiState.Success(successResponse.data))
                }
            } else {
                val errorStr = response.c?.string()
                errorStr?.let {
                    val errorResponse =
                        com.google.gson.j()
                            .b(DashboardAnalyticsResponse::class.java, errorStr) as DashboardAnalyticsResponse
                    viewModel.accountWiseDashboardUiState.h(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // This also catches a failed cast of the error result. A null message becomes the text
            // "null".
            viewModel.accountWiseDashboardUiState.h(UiState.Error(e.message.toString()))
        }
    }
}
