/*
 * Fetches dashboard analytics for a start and end date from the repository and publishes the data
 * part of a successful reply on currencyFieldLiveData. Failure messages, whether from an error
 * body or a thrown exception, go to accountsLiveData instead, and no loading state is posted.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse

class FetchAnalyticsJob(
  private val viewModel: WalletViewModel,
  private val startDate: String?,
  private val endDate: String?,
  completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

  suspend operator fun invoke() {
    try {
      // Either date may be null; both are passed to fetchDateRangeReport unchanged.
      val response = viewModel.walletRepository.fetchDateRangeReport(startDate, endDate)
      if (response.isSuccessful) {
        val dashboardResponse = response.body() as? DashboardAnalyticsResponse
        if (dashboardResponse != null && dashboardResponse.success) {
          viewModel.currencyFieldLiveData.value = dashboardResponse.data
        }
      } else {
        val errorJson = response.errorBody()?.string()
        if (errorJson != null) {
          val errorResponse = Gson().fromJson(errorJson, DashboardAnalyticsResponse::class.java)
          viewModel.accountsLiveData.value = errorResponse.message
        }
      }
    } catch (e: Exception) {
      // Exceptions are logged and their message is posted to accountsLiveData.
      e.printStackTrace()
      // Falls back to the exception's toString when it has no message, so the posted text is never
      // null.
      viewModel.accountsLiveData.value = e.message ?: e.toString()
    }
  }
}
