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

import java.util.List;

/**
 * Coroutine that sets the loading state and requests one page (10 entries) filtered by
 * date range, accounts, categories, labels and currencies.
 */
public final class LoadFilteredPageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    public final String userId;

    public final String fromDate;

    public final String toDate;

    public final List<String> accountIds;

    public final List<String> categoryIds;

    public final List<String> labelIds;

    public final List<String> currencyIds;

    public LoadFilteredPageTask(WalletViewModel viewModel, String userId, String fromDate, String toDate, List<String> accountIds, List<String> categoryIds, List<String> labelIds, List<String> currencyIds, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.accountIds = accountIds;
        this.categoryIds = categoryIds;
        this.labelIds = labelIds;
        this.currencyIds = currencyIds;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        // The four filter lists are passed by reference. Changes a caller makes to them before the
        // request is built show up in the request.
        return new LoadFilteredPageTask(this.viewModel, this.userId, this.fromDate, this.toDate, this.accountIds, this.categoryIds, this.labelIds, this.currencyIds, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((LoadFilteredPageTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Loading is posted before the page request so observers can clear or mark the list while
        // it loads.
        this.viewModel.filteredPageLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // The page number comes from viewModel.pageIndexA when this runs, not when the task was
            // created. limit is fixed at 10, so each call asks for at most 10 entries. Dates and
            // lists go into the map as given, including null values.
            this.viewModel.apiService.getBudgetTransactions(this.userId, new HashMap<>(MapsKt.mapOf(new Pair("page", Integer.valueOf(this.viewModel.pageIndexA)), new Pair("limit", Integer.valueOf(10)), new Pair("fromDate", this.fromDate), new Pair("toDate", this.toDate), new Pair("accounts", this.accountIds), new Pair("categories", this.categoryIds), new Pair("labels", this.labelIds), new Pair("currencies", this.currencyIds)))).enqueue(new TransactionsPageCallback(this.viewModel));
        } catch (Exception e) {
            // A failure to build or enqueue the request is printed and posted to
            // filteredPageLiveData as an Error.
            e.printStackTrace();
            this.viewModel.filteredPageLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
