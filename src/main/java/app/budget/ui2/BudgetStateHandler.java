/*
 * Observer callback for the budget set-up fragment; type picks the repository stream it handles.
 * Type 0 forwards pending head-category edits, types 1 to 3 react to loading, success and error
 * states, and any other type drives the progress view. Cases 0 to 3 ignore null and reset the
 * stream value to null after handling it, so the same edit or state is not handled twice. Loading
 * shows the fragment's dialog; errors dismiss it and show the message once.
 */
package app.budget.ui2;

import app.databinding.BudgetSetUpBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse;
import com.pellemex.expensemanager.budget.request.Request;
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse;
import com.pellemex.expensemanager.settings.model.UiState;

public final class BudgetStateHandler implements Function1 {

    public final int type;

    public final BudgetSetUpFragment fragment;

    public BudgetStateHandler(BudgetSetUpFragment budgetSetUpFragment, int i3) {
        this.type = i3;
        this.fragment = budgetSetUpFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UiState uiState;
        switch (this.type) {
            case 0:
                Request.EditBudgetHeadCategoryRequest editBudgetHeadCategoryRequest = (Request.EditBudgetHeadCategoryRequest) obj;
                if (editBudgetHeadCategoryRequest != null) {
                    // Relies on the fragment's budgetId already being set when the request
                    // arrives.
                    this.fragment.getRepository().editHeadCategory(this.fragment.budgetId, editBudgetHeadCategoryRequest);
                    this.fragment.getRepository().editHeadCategoryRequest.setValue(null);
                }
                return Unit.INSTANCE;
            case 1:
                UiState uiState2 = (UiState) obj;
                if (uiState2 != null) {
                    // Unlike the error branch, success here leaves the dialog up and only asks the
                    // repository to delete the item for budgetId.
                    if (uiState2 instanceof UiState.Loading) {
                        this.fragment.showDialog();
                    } else if (uiState2 instanceof UiState.Success) {
                        this.fragment.getRepository().deleteItem(this.fragment.budgetId);
                    } else if (uiState2 instanceof UiState.Error) {
                        this.fragment.dismissDialog();
                        this.fragment.showErrorOnce(((UiState.Error) uiState2).getMessage());
                    } else {
                        // Thrown for a UiState subtype other than Loading, Success or Error; the
                        // reset below is then never reached, so the value stays set.
                        throw new NoWhenBranchMatchedException();
                    }
                    this.fragment.getRepository().editHeadCategoryState.setValue(null);
                }
                return Unit.INSTANCE;
            case 2:
                UiState uiState3 = (UiState) obj;
                if (uiState3 != null) {
                    if (uiState3 instanceof UiState.Loading) {
                        this.fragment.showDialog();
                    } else if (uiState3 instanceof UiState.Success) {
                        ForgotPasswordResponse data = (ForgotPasswordResponse) ((UiState.Success) uiState3).getData();
                        // Deletion needs a non-null response that reports success. A Success with
                        // null data or a false flag changes nothing, but the stream is still
                        // cleared.
                        if (data != null && data.getSuccess()) {
                            this.fragment.getRepository().deleteItem(this.fragment.budgetId);
                        }
                    } else if (uiState3 instanceof UiState.Error) {
                        this.fragment.dismissDialog();
                        this.fragment.showErrorOnce(((UiState.Error) uiState3).getMessage());
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    this.fragment.getRepository().budgetActionState.setValue(null);
                }
                return Unit.INSTANCE;
            case 3:
                uiState = (UiState) obj;
                if (uiState == null) {
                    return Unit.INSTANCE;
                }
                if (uiState instanceof UiState.Loading) {
                    this.fragment.showDialog();
                } else if (uiState instanceof UiState.Success) {
                    this.fragment.dismissDialog();
                    BudgetSetUpResponse setUpResponse = (BudgetSetUpResponse) ((UiState.Success) uiState).getData();
                    // budgetData becomes null when the Success carries no response.
                    this.fragment.budgetData = setUpResponse != null ? setUpResponse.getData() : null;
                    // The loaded budget (a stepped-to period, or the reloaded one) is shown again.
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(this.fragment);
                    this.fragment.setupListeners();
                    ((BudgetSetUpBinding) this.fragment.requireBinding()).swipeRefresh.setRefreshing(false);
                } else if (uiState instanceof UiState.Error) {
                    this.fragment.dismissDialog();
                    String message = ((UiState.Error) uiState).getMessage();
                    this.fragment.showErrorOnce(message);
                    ((BudgetSetUpBinding) this.fragment.requireBinding()).swipeRefresh.setRefreshing(false);
                } else {
                    // As in the other cases, an unknown state throws before budgetSetUpState is
                    // reset.
                    throw new NoWhenBranchMatchedException();
                }
                this.fragment.getRepository().budgetSetUpState.setValue(null);
                return Unit.INSTANCE;
            default:
                // The cast assumes a non-null Integer. Values above 100 are capped, so 130 shows
                // 100; values of 100 or less, negatives included, are passed through unchanged.
                Integer num = (Integer) obj;
                if (num.intValue() <= 100) {
                    ((BudgetSetUpBinding) this.fragment.requireBinding()).progressView.setProgress(num.intValue());
                } else {
                    ((BudgetSetUpBinding) this.fragment.requireBinding()).progressView.setProgress(100.0f);
                }
                return Unit.INSTANCE;
        }
    }
}
