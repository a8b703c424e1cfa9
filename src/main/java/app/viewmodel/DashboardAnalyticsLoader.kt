/*
 * Requests dashboard analytics for a period list and an optional date range through the
 * repository's fetchTorvaLio, then publishes on dashboardAnalyticsLiveData. Unlike the budget
 * loaders, Success carries only the response's data field, not the whole response. Writes use
 * setValue, so load() runs on the main thread.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
import com.pellemex.expensemanager.settings.model.UiState

/** Loads the dashboard analytics for the selected period and date range. */
internal class DashboardAnalyticsLoader(
    private val viewModel: WalletViewModel,
    private val selectedPeriod: List<String>?,
    private val startDate: String?,
    private val endDate: String?,
) {
    suspend fun load() {
        viewModel.dashboardAnalyticsLiveData.value = UiState.Loading
        try {
            // selectedPeriod, startDate and endDate are handed on as they are, nulls included.
            val response = viewModel.walletRepository.fetchTorvaLio(selectedPeriod, startDate, endDate)
            if (response.isSuccessful) {
                response.body()?.let {
                    // A success flag of false leaves the state at Loading; only true publishes.
                    if (it.success) {
                        viewModel.dashboardAnalyticsLiveData.value = UiState.Success(it.data)
                    }
                }
            } else {
                response.errorBody()?.string()?.let {
                    val error = Gson().fromJson(it, DashboardAnalyticsResponse::class.java)
                    viewModel.dashboardAnalyticsLiveData.value = UiState.Error(error.message)
                }
            }
        } catch (e: Exception) {
            // An exception without a message turns into the text "null".
            viewModel.dashboardAnalyticsLiveData.value = UiState.Error(e.message.toString())
            e.printStackTrace()
        }
    }
}
