/*
 * Runs one add-budget-sub-category request for WalletViewModel as a coroutine body. invokeSuspend
 * first posts Loading to applyItemsLiveData. It then builds the call from ownerId, name and
 * members, and enqueues it with a ForgotPasswordResendCallback bound to the same view model.
 * create and invoke only rebuild the task from its captured fields, so each launch runs on a fresh
 * copy.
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
 * Coroutine that sets the loading state and sends a named list of items for an owner.
 */
public final class ApplyItemsTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    public final String ownerId;

    public final String name;

    /**
     * Holds the List given to the constructor, stored as Object, so create and invokeSuspend cast
     * it back to List before passing it on.
     */
    public final Object members;

    public ApplyItemsTask(Continuation $completion, String ownerId, String name, List<?> members, WalletViewModel viewModel) {
        // Arity 2 matches Function2, which takes a scope plus the continuation.
        super(2, $completion);
        this.viewModel = viewModel;
        this.ownerId = ownerId;
        this.name = name;
        this.members = members;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new ApplyItemsTask($completion, this.ownerId, this.name, (List) this.members, this.viewModel);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((ApplyItemsTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result; on a normal start through
        // invoke, $result is Unit.
        ResultKt.throwOnFailure($result);
        this.viewModel.applyItemsLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            this.viewModel.apiService.addBudgetSubCategory(this.ownerId, this.name, (List) this.members).enqueue(new ForgotPasswordResendCallback(this.viewModel));
        } catch (Exception e) {
            // Exceptions are printed and posted to applyItemsLiveData as an Error.
            e.printStackTrace();
            // A message-less exception, such as a bare NullPointerException, falls back to
            // toString, so the Error carries at least the class name.
            this.viewModel.applyItemsLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
