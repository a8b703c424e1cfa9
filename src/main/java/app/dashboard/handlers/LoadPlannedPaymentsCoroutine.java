/*
 * Suspend-lambda body that, when invoke runs it, asks the dashboard's WalletViewModel to filter
 * planned payments with one fixed request and returns Unit without suspending.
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
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest;

public final class LoadPlannedPaymentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardActivity activity;

    public LoadPlannedPaymentsCoroutine(DashboardActivity dashboardActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dashboardActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies only the activity, so the instance run here is new and carries the
        // continuation given to invoke.
        LoadPlannedPaymentsCoroutine coroutine = (LoadPlannedPaymentsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPlannedPaymentsCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = DashboardActivity.defaultCount;
        // Only the first two of the ten arguments are set, boxed to Integer; the other eight are
        // null, and the request is built anew on each run, so no filter state is kept between
        // runs.
        activity.getViewModel().filterPlannedPayments(new PeldeViaFilterRequest(Integer.valueOf(1), Integer.valueOf(10),
                null, null, null, null, null, null, null, null));
        return Unit.INSTANCE;
    }
}
