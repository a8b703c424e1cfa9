package app.dashboard.handlers

import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts the dashboard loads in parallel and waits for all of them.
 */
class DashboardStartupCoroutine(val activity: DashboardActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // All five loads start at once on Dispatchers.IO and run in parallel. The ordering below affects only
        // when their failures surface.
        val dashboardLoadJob = scope.async(Dispatchers.IO) { DashboardLoadCoroutine(activity, null).invokeSuspend(Unit) }

        val dashboardSummaryJob = scope.async(Dispatchers.IO) { LoadDashboardSummaryCoroutine(activity, null).invokeSuspend(Unit) }

        val dashboardRefreshJob = scope.async(Dispatchers.IO) { DashboardRefreshCoroutine(activity, null).invokeSuspend(Unit) }

        val plannedPaymentsJob = scope.async(Dispatchers.IO) { LoadPlannedPaymentsCoroutine(activity, null).invokeSuspend(Unit) }

        val budgetSetupJob = scope.async(Dispatchers.IO) { CreateBudgetCoroutine(activity, null).invokeSuspend(Unit) }

        // join() waits without rethrowing a failure. Each await() rethrows its job's exception,
        // and the function returns only after all five have finished.
        dashboardLoadJob.join()
        dashboardSummaryJob.await()
        dashboardRefreshJob.await()
        plannedPaymentsJob.await()
        budgetSetupJob.await()
    }
}
