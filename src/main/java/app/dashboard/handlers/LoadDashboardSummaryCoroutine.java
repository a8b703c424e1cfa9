/*
 * Suspend-lambda body that fans out the dashboard's summary loading: it starts three jobs on the
 * WalletViewModel, works out a set of date bounds, then starts two analytics jobs that take those
 * bounds. Each job goes to CoroutineLauncher.launch with the view model's viewModelScope, and the
 * body returns Unit after the last launch without suspending.
 */
package app.dashboard.handlers;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.os.Build;

import androidx.lifecycle.ViewModelKt;

import com.pellemex.expensemanager.dashboard.ui.DashboardActivity;

import java.util.Map;

import app.util3.ExpenseUtils;
import app.viewmodel.FlowCollectJob;
import app.viewmodel.FetchAnalyticsJob;
import app.viewmodel.LoadDashboardAnalytics;
import app.viewmodel.LoadSecondaryState;
import app.viewmodel.LoadTertiaryState;
import app.viewmodel.WalletViewModel;

public final class LoadDashboardSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardActivity activity;

    public LoadDashboardSummaryCoroutine(DashboardActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadDashboardSummaryCoroutine coroutine = (LoadDashboardSummaryCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDashboardSummaryCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        WalletViewModel viewModel = activity.getViewModel();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadTertiaryState(viewModel, null), 3);
        // getViewModel is called again before each launch, so every job is bound to whatever view
        // model the activity returns at that moment.
        viewModel = activity.getViewModel();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadSecondaryState(viewModel, null), 3);
        viewModel = activity.getViewModel();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new FlowCollectJob(viewModel, null), 3);
        // Build.VERSION.SDK_INT picks the source of the ranges: API level 26 and up uses
        // getCurrentDateRanges, older levels getCalendarDateRanges; both results are read through
        // the same four keys.
        Map<String, String> currentDateRanges = Build.VERSION.SDK_INT >= 26 ? ExpenseUtils.getCurrentDateRanges() : ExpenseUtils.getCalendarDateRanges();
        // Map.get gives null for a missing key, and such a null is passed on unchanged to the jobs
        // below.
        String str = currentDateRanges.get("Start Date");
        String str2 = currentDateRanges.get("End Date");
        String str3 = currentDateRanges.get("Current Date");
        String str4 = currentDateRanges.get("Last Four Days Date");
        viewModel = activity.getViewModel();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadDashboardAnalytics(viewModel, str, str2, str3, str4, null), 3);
        viewModel = activity.getViewModel();
        // Gets the same start and end values as the job above, but not the current or
        // last-four-days values.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new FetchAnalyticsJob(viewModel, str, str2, null), 3);
        return Unit.INSTANCE;
    }
}
