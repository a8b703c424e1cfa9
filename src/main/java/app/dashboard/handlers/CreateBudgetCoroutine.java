/*
 * Suspend-lambda body bound to one DashboardActivity: invoke builds a fresh copy through create,
 * with the continuation it is given, and runs invokeSuspend on that copy at once; the body reaches
 * no suspension point, so it returns Unit unless it throws.
 */
package app.dashboard.handlers;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.pellemex.expensemanager.budget.request.Request;
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity;

/**
 * Coroutine body that asks the dashboard's view model for the first page of budgets, reported on
 * budgetFilterState (the Budget tab opens the first one). The activity is the only captured state.
 */
public final class CreateBudgetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardActivity activity;

    public CreateBudgetCoroutine(DashboardActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast here and not kept; create ignores it, so the new
        // instance differs from this one only in its continuation.
        CreateBudgetCoroutine coroutine = (CreateBudgetCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateBudgetCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure carried in result, if any, before any view-model work is done.
        ResultKt.throwOnFailure(result);
        int i = DashboardActivity.defaultCount;
        // The request is rebuilt on every run with the same fixed arguments, so repeated runs send
        // equal requests.
        Request.BudgetCreatedRequest budgetCreatedRequest = new Request.BudgetCreatedRequest(1, 10, null);
        activity.getViewModel().createBudget(budgetCreatedRequest, activity.getViewModel().budgetFilterState);
        return Unit.INSTANCE;
    }
}
