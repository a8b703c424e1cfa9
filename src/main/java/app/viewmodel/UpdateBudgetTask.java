/*
 * Sends a budget update for WalletViewModel as a coroutine body. invokeSuspend posts Loading to
 * updateBudgetLiveData, then hands budgetId and the prebuilt updateRequest to
 * apiService.updateBudget. It enqueues the call with a ForgotPasswordResultObserver holding the
 * same view model. The response is processed by that observer and not by this task.
 */
package app.viewmodel;

import com.pellemex.expensemanager.budget.request.Request;
import com.pellemex.expensemanager.settings.model.UiState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets the loading state and sends a budget update request.
 */
public final class UpdateBudgetTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    public final String budgetId;

    /**
     * Passed to updateBudget as is; the task does not read or change it.
     */
    public final Request.BudgetUpdateRequest updateRequest;

    public UpdateBudgetTask(WalletViewModel viewModel, String budgetId, Request.BudgetUpdateRequest updateRequest, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.budgetId = budgetId;
        this.updateRequest = updateRequest;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument is unused; the copy shares the same view model and request object.
        return new UpdateBudgetTask(this.viewModel, this.budgetId, this.updateRequest, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((UpdateBudgetTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Because postValue is delivered later on the main thread, an Error posted right after by
        // the catch can replace this Loading before observers see it.
        this.viewModel.updateBudgetLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            this.viewModel.apiService.updateBudget(this.budgetId, this.updateRequest).enqueue(new ForgotPasswordResultObserver(this.viewModel));
        } catch (Exception e) {
            // A throw while creating or enqueuing the call is printed and posted as an Error.
            e.printStackTrace();
            // Falls back to toString, for example when an exception carries no message.
            this.viewModel.updateBudgetLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
