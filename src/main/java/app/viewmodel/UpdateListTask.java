/*
 * Sends a list of items for a group through apiService.addBudgetHeadCategory for WalletViewModel.
 * Loading is posted to updateListLiveData first, and the call is enqueued with a
 * ForgotPasswordCallback4 on the same view model. Like ApplyItemsTask, it keeps its list in an
 * Object field and casts it back to List where it is used.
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

import java.util.List;

/**
 * Coroutine that sets the loading state and sends a list of items for a group.
 */
public final class UpdateListTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;
    public final String groupId;
    /**
     * Holds the List from the constructor; create and invokeSuspend cast it back with a raw List
     * cast.
     */
    public final Object items;

    public UpdateListTask(WalletViewModel viewModel, String groupId, List<?> items, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.groupId = groupId;
        this.items = items;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        // Reuses the same list reference in the new instance, and the value argument is ignored.
        return new UpdateListTask(this.viewModel, this.groupId, (List) this.items, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((UpdateListTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Posted before the call is built, so every run starts with Loading.
        this.viewModel.updateListLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // Enqueued only; the method returns Unit without waiting for the response.
            this.viewModel.apiService.addBudgetHeadCategory(this.groupId, (List) this.items).enqueue(new ForgotPasswordCallback4(this.viewModel));
        } catch (Exception e) {
            // A throw here is printed and posted to updateListLiveData as an Error.
            e.printStackTrace();
            // Uses the message if present, otherwise toString.
            this.viewModel.updateListLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
