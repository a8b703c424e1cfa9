/*
 * Fetches the dashboard report for a date range, account and filter, posts its data to
 * dashboardDataLiveData, then stores its parts through the repository. Because the class is itself
 * a suspend (CoroutineScope) -> Unit, an instance can be handed straight to a coroutine builder,
 * whose scope overload forwards to the no-argument invoke. An HTTP error message goes to
 * accountsLiveData, while exceptions are only printed.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse

class LoadDashboardAnalytics(
    private val viewModel: WalletViewModel,
    private val fromDate: String,
    private val toDate: String,
    private val accountId: String,
    private val filter: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            val response = viewModel.walletRepository.fetchReport(fromDate, toDate, accountId, filter)
            if (!response.isSuccessful) {
                val errorStr = response.errorBody()?.string()
                errorStr?.let {
                    val errorResponse =
                        com.google.gson.Gson()
                            .fromJson(errorStr, DashboardAnalyticsResponse::class.java) as DashboardAnalyticsResponse
                    viewModel.accountsLiveData.postValue(errorResponse.message)
                }
                // Returning here keeps the success path below from reading the body of a failed
                // response.
                return
            }
            val analytics = response.body() as? DashboardAnalyticsResponse
            analytics.takeIf { it?.success == true }?.let {
                // The data is posted before storing, so observers receive it even if a later
                // insert throws.
                viewModel.dashboardDataLiveData.postValue(it.data)
                insertAnalytics(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores cash flow, balance trend and spending of the report, one after another
    private suspend fun insertAnalytics(analytics: DashboardAnalyticsResponse) = with(viewModel.walletRepository) {
        // Cash flow is skipped when it is null; balance trend and spending are still stored.
        analytics.data.CASH_FLOW?.let { insertCashFlow(it) }
        insertTorvaLio(analytics.data.BALANCE_TREND)
        insertSpendings(analytics.data.SPENDING)
    }

}
