/*
 * Suspend-lambda body that, when run through invoke, starts a group-list fetch on the dashboard's
 * WalletViewModel instead of doing that work itself, then returns Unit.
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

import androidx.lifecycle.ViewModelKt;

import com.pellemex.expensemanager.dashboard.ui.DashboardActivity;

import app.viewmodel.FetchGroupListCoroutine;
import app.viewmodel.WalletViewModel;

public final class DashboardRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardActivity activity;

    public DashboardRefreshCoroutine(DashboardActivity dashboardActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dashboardActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies only the activity, so each invoke runs a new instance tied to the
        // continuation passed in.
        DashboardRefreshCoroutine coroutine = (DashboardRefreshCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DashboardRefreshCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = DashboardActivity.defaultCount;
        // The view model is read once and serves both as the owner of the scope and as the
        // FetchGroupListCoroutine's target, so both refer to the same instance.
        WalletViewModel viewModel = activity.getViewModel();
        // The scope comes from the androidx viewModelScope extension, which is cancelled when the
        // view model is cleared rather than when the activity goes away.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new FetchGroupListCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
