/*
 * Receives a yes or no answer. On true it tells the budget set-up presenter to update the head
 * category at the stored position: type 0 sends "NONE" and any other type sends "NO_LIMIT". False
 * does nothing, and both paths return Unit.
 */
package app.budget.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory;

public final class BudgetLimitHandler implements Function1<Boolean, Unit> {

    public final int type;

    public final BudgetSetUpPresenter presenter;

    public final int position;

    public final BudgetSetUpHeadCategory category;

    /**
     * Mind the argument order: the position comes second and the type comes last.
     */
    public BudgetLimitHandler(BudgetSetUpPresenter budgetSetUpPresenter, int i7, BudgetSetUpHeadCategory budgetSetUpHeadCategory, int i3) {
        this.type = i3;
        this.presenter = budgetSetUpPresenter;
        this.position = i7;
        this.category = budgetSetUpHeadCategory;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        if (obj.booleanValue()) {
            switch (this.type) {
                case 0:
                    this.presenter.updateHeadCategory("NONE", this.position, this.category);
                    break;
                default:
                    this.presenter.updateHeadCategory("NO_LIMIT", this.position, this.category);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
