/*
 * Posts Loading to fetchByIdLiveData, then calls apiService.deleteBudget with itemId and enqueues
 * it with a ForgotPasswordCallback tied to WalletViewModel. The whole body runs in one pass with
 * no suspension, and the task returns Unit right after enqueuing.
 */
package app.viewmodel;

import com.pellemex.expensemanager.settings.model.UiState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets the loading state and requests a single item by its id.
 */
public final class FetchByIdTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    /**
     * Passed unchanged as the only argument of apiService.deleteBudget.
     */
    public final String itemId;

    public FetchByIdTask(WalletViewModel viewModel, String itemId, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.itemId = itemId;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new FetchByIdTask(this.viewModel, this.itemId, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        // Builds a fresh copy through create and runs it at once with Unit as the resume value.
        return ((FetchByIdTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Posted before the request is built, so observers get Loading even when building the call
        // throws.
        this.viewModel.fetchByIdLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            this.viewModel.apiService.deleteBudget(this.itemId).enqueue(new ForgotPasswordCallback(this.viewModel));
        } catch (Exception e) {
            // If building or enqueuing the call throws, the exception is printed and posted as an
            // Error.
            e.printStackTrace();
            this.viewModel.fetchByIdLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
