/*
 * Serves the dashboard as both its swipe-to-refresh listener and its showcase completion listener.
 * A refresh calls restoreBackup and loadAccounts on the repository. It then launches coroutines on
 * the view model's scope for the tertiary state, the secondary state and flow collection. Finally,
 * it launches the dashboard analytics load with date strings built for the running platform.
 * Dismissing the showcase stores false under isAddRecordShowcase so the flag persists.
 */
package app.budget.listeners;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.ViewModelKt;

import app.base.AnalyticsViewBindingFragment;
import app.util3.ExpenseUtils;
import app.viewmodel.FlowCollectJob;
import app.viewmodel.LoadDashboardAnalytics;
import app.viewmodel.LoadSecondaryState;
import app.viewmodel.LoadTertiaryState;
import app.viewmodel.WalletViewModel;

import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard;

import app.coroutines.CoroutineLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import guide.ShowcaseCompletionListener;

import java.util.Map;

public final class DashboardShowcaseCallback implements SwipeRefreshLayout.OnRefreshListener, ShowcaseCompletionListener {
    public final FragmentDashboard dashboard;

    public DashboardShowcaseCallback(FragmentDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onRefresh() {
        AnalyticsViewBindingFragment dashboard = this.dashboard;
        dashboard.getRepository().restoreBackup();
        dashboard.getRepository().loadAccounts();
        WalletViewModel viewModel = dashboard.getRepository();
        // Every launch fetches the view model again from getRepository and passes the same null
        // and 3 arguments to CoroutineLauncher.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadTertiaryState(viewModel, null), 3);
        viewModel = dashboard.getRepository();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadSecondaryState(viewModel, null), 3);
        viewModel = dashboard.getRepository();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new FlowCollectJob(viewModel, null), 3);
        // The date ranges are built by a different helper below API 26
        Map dateRanges;
        if (Build.VERSION.SDK_INT >= 26) {
            dateRanges = ExpenseUtils.getCurrentDateRanges();
        } else {
            dateRanges = ExpenseUtils.getCalendarDateRanges();
        }
        // The keys must match the ones the ExpenseUtils helpers put in the map. A missing key
        // gives null, which is passed on to LoadDashboardAnalytics unchanged.
        String startDate = (String) dateRanges.get("Start Date");
        String endDate = (String) dateRanges.get("End Date");
        String currentDate = (String) dateRanges.get("Current Date");
        String lastFourDaysDate = (String) dateRanges.get("Last Four Days Date");
        viewModel = dashboard.getRepository();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadDashboardAnalytics(viewModel, startDate, endDate, currentDate, lastFourDaysDate, null), 3);
    }

    @Override
    public void onDismiss() {
        SharedPreferences pref = dashboard.getPreferenceStore().getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isAddRecordShowcase", false);
        // commit writes synchronously, so the flag is stored before this callback returns.
        editor.commit();
    }
}
