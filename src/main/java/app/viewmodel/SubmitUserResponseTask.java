/*
 * Posts Loading to userResponseLiveData, then sends the userResponse string for userId through
 * apiService.rolloverBudget. The call is enqueued with a ForgotPasswordCallback2 bound to
 * WalletViewModel. The body runs without suspending and returns Unit once the call is enqueued.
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
 * Coroutine that sets the loading state and submits the user's response.
 */
public final class SubmitUserResponseTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    public final String userId;

    public final String userResponse;

    /**
     * Both strings are stored as given; neither is checked for null or empty here.
     */
    public SubmitUserResponseTask(WalletViewModel viewModel, String userId, String userResponse, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.userId = userId;
        this.userResponse = userResponse;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new SubmitUserResponseTask(this.viewModel, this.userId, this.userResponse, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        // Starts a fresh copy from create and runs it immediately with Unit.
        return ((SubmitUserResponseTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if resumed with a failed Result.
        ResultKt.throwOnFailure($result);
        this.viewModel.userResponseLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // The body is a one-entry map keyed "userResponse". It is copied from the read-only
            // mapOf result into a HashMap, so a null response still goes in as a null value.
            this.viewModel.apiService.rolloverBudget(this.userId, new HashMap<>(MapsKt.mapOf(new Pair("userResponse", this.userResponse)))).enqueue(new ForgotPasswordCallback2(this.viewModel));
        } catch (Exception e) {
            // The exception is only printed here, and nothing is posted to userResponseLiveData
            // from this catch.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
