/*
 * Suspend-lambda body bound to one DashboardActivity; invoke makes a fresh copy via create and
 * runs it straight away, and the body calls two view-model methods in a fixed order, then returns
 * Unit without suspending.
 */
package app.dashboard.handlers;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.pellemex.expensemanager.dashboard.ui.DashboardActivity;

public final class DashboardLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardActivity activity;

    public DashboardLoadCoroutine(DashboardActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Only the activity is carried into the copy; the scope argument is cast and then dropped.
        DashboardLoadCoroutine coroutine = (DashboardLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DashboardLoadCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = DashboardActivity.defaultCount;
        // restoreBackup comes first, and if it throws, loadAccounts is never reached.
        activity.getViewModel().restoreBackup();
        activity.getViewModel().loadAccounts();
        return Unit.INSTANCE;
    }
}
