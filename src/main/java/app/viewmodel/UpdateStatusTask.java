/*
 * Changes one status value for WalletViewModel as a coroutine body. invokeSuspend posts Loading to
 * updateStatusLiveData, then sends a one-entry "status" map for transactionId through
 * apiService.updateBudgetFields. The call is enqueued with a ForgotPasswordCallback3 bound to the
 * same view model. The body completes in a single pass without suspending.
 */
package app.viewmodel;

import java.util.HashMap;
import com.pellemex.expensemanager.settings.model.UiState;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets the loading state and sends a new status.
 */
public final class UpdateStatusTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    /**
     * Used as the first argument of updateBudgetFields.
     */
    public final String transactionId;

    public final String status;

    public UpdateStatusTask(WalletViewModel viewModel, String transactionId, String status, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.transactionId = transactionId;
        this.status = status;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument is not used; only the captured fields carry over to the copy.
        return new UpdateStatusTask(this.viewModel, this.transactionId, this.status, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((UpdateStatusTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Loading is posted even if building the call throws right after.
        this.viewModel.updateStatusLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // The read-only mapOf result is copied into a HashMap, so a null status is still sent
            // as a "status" key with a null value.
            this.viewModel.apiService.updateBudgetFields(this.transactionId, new HashMap<>(MapsKt.mapOf(new Pair("status", this.status)))).enqueue(new ForgotPasswordCallback3(this.viewModel));
        } catch (Exception e) {
            // Errors from building or enqueuing the call are printed and posted to
            // updateStatusLiveData as an Error.
            e.printStackTrace();
            // An exception with no message falls back to its toString text.
            this.viewModel.updateStatusLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
