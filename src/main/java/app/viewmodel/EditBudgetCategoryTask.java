/*
 * Sends an edit of a budget head category for WalletViewModel as a coroutine body. invokeSuspend
 * posts Loading to editBudgetCategoryLiveData, then passes budgetId and the prebuilt editRequest
 * to apiService.editBudgetHeadCategory. It enqueues the call with a ForgotPasswordStatusObserver
 * holding the same view model. Only a throw while building or enqueuing is handled here; the
 * outcome of the call goes to the observer.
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
 * Coroutine that sets the loading state and sends a budget head category edit request.
 */
public final class EditBudgetCategoryTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    public final String budgetId;

    public final Request.EditBudgetHeadCategoryRequest editRequest;

    public EditBudgetCategoryTask(WalletViewModel viewModel, String budgetId, Request.EditBudgetHeadCategoryRequest editRequest, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.budgetId = budgetId;
        this.editRequest = editRequest;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument is ignored; the new instance reuses the same view model, id and
        // request object with the new completion.
        return new EditBudgetCategoryTask(this.viewModel, this.budgetId, this.editRequest, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((EditBudgetCategoryTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // postValue hands the value to the main thread later. If the catch below posts an Error
        // before that happens, observers may see only the Error and not this Loading.
        this.viewModel.editBudgetCategoryLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // The call is only enqueued, so the method returns before any response arrives.
            this.viewModel.apiService.editBudgetHeadCategory(this.budgetId, this.editRequest).enqueue(new ForgotPasswordStatusObserver(this.viewModel));
        } catch (Exception e) {
            // Exceptions here are printed and posted as an Error, since nothing else posts to the
            // LiveData on this path.
            e.printStackTrace();
            // Uses the exception message when present, otherwise its toString text.
            this.viewModel.editBudgetCategoryLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
