package app.viewmodel

import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse

class LoadDashboardAnalytics(
    private val viewModel: WalletViewModel,
    private val fromDate: String,
    private val toDate: String,
    private val accountId: String,
    private val filter: String
) {
    /**
     * No Loading state is posted, and exceptions are only printed.
     */
    suspend operator fun invoke() {
        try {
            val response = viewModel.walletRepository.fetchReport2(fromDate, toDate,accountId,filter)
            // On failure, the message goes to accountsLiveData and the method returns before
            // anything is stored.
            if (!response.a.d()) {
                val errorStr = response.c?.string()
                errorStr?.let {
                    val errorResponse =
                        com.google.gson.j()
                            .b(DashboardAnalyticsResponse::class.java, errorStr) as DashboardAnalyticsResponse
                    viewModel.accountsLiveData.h(errorResponse.message)
                }
                return
            }
            val analytics = response.b as? DashboardAnalyticsResponse
            analytics.takeIf { it?.success == true }?.let {
                // Data is posted before storing, so a failed insert still leaves the posted data
                // in place.
                viewModel.dashboardDataLiveData.h(it.data)
                insertAnalytics(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores cash flow, balance trend and spending of the report, one after another
    private suspend fun insertAnalytics(analytics: DashboardAnalyticsResponse) = with(viewModel.walletRepository.analyticsDao) {
        // CASH_FLOW!! throws when it is null. invoke catches that, and balance trend and spending
        // are then not stored.
        insertCashFlow(analytics.data.CASH_FLOW!!)
        insertTorvaLio(analytics.data.BALANCE_TREND)
        insertSpendings(analytics.data.SPENDING)
    }

}
