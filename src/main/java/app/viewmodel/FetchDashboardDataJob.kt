/*
 * Loads a filtered report for a date range, category and type, and moves reportLiveData from
 * Loading to Success with the reply's data or to Error with a message. All four filters are
 * optional and go to fetchReport as given.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
import com.pellemex.expensemanager.settings.model.UiState

class FetchDashboardDataJob(
  private val viewModel: WalletViewModel,
  private val startDate: String?,
  private val endDate: String?,
  private val categoryId: String?,
  private val typeFilter: String?
) {
  suspend operator fun invoke() {
    viewModel.reportLiveData.value = UiState.Loading
    try {
      val response =
        viewModel.walletRepository.fetchReport(startDate, endDate, categoryId, typeFilter)
      if (response.isSuccessful) {
        val filterResponse = response.body() as? DashboardAnalyticsResponse
        if (filterResponse != null && filterResponse.success) {
          viewModel.reportLiveData.value = UiState.Success(filterResponse.data)
        }
        return
      } else {
        val errorJson = response.errorBody()?.string() ?: return
        val gson = Gson()
        val filterResponse =
          gson.fromJson(errorJson, DashboardAnalyticsResponse::class.java)
        viewModel.reportLiveData.value = UiState.Error(filterResponse.message)

        return
      }
    } catch (e: Exception) {
      // Network failures and parse errors from the error branch both land here; an exception
      // without a message yields the text "null".
      viewModel.reportLiveData.value = UiState.Error(e.message.toString())
      e.printStackTrace()
    }
  }
}
