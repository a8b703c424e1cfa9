package app.dashboard.handlers

import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import i8.P
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts the dashboard loads in parallel and waits for all of them.
 */
class DashboardStartupCoroutine(val activity: DashboardActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // All five loads start at once on P.b and run in parallel. The ordering below affects only
        // when their failures surface.
        val dashboardLoadJob = scope.async(P.b) { activity.loadDashboardCoroutine() }

        val dashboardSummaryJob = scope.async(P.b) { activity.loadDashboardSummaryCoroutine() }

        val dashboardRefreshJob = scope.async(P.b) { activity.dashboardRefreshCoroutine() }

        val plannedPaymentsJob = scope.async(P.b) { activity.loadPlannedPaymentsCoroutine() }

        val budgetSetupJob = scope.async(P.b) { activity.createBudgetCoroutine() }

        // join() waits without rethrowing a failure. Each await() rethrows its job's exception,
        // and the function returns only after all five have finished.
        dashboardLoadJob.join()
        dashboardSummaryJob.await()
        dashboardRefreshJob.await()
        plannedPaymentsJob.await()
        budgetSetupJob.await()
    }
}
