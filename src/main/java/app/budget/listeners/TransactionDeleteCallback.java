/*
 * Handles a Boolean result for one dashboard transaction. When the value is true, it asks the
 * repository to delete that transaction by its id. Every call returns Unit, whatever the action
 * type.
 */
package app.budget.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard;
import com.pellemex.expensemanager.dashboard.model.Transaction;

public final class TransactionDeleteCallback implements Function1 {
    public final int actionType;
    public final FragmentDashboard dashboard;
    public final Transaction transaction;

    public TransactionDeleteCallback(FragmentDashboard dashboard, Transaction transaction, int actionType) {
        this.actionType = actionType;
        this.dashboard = dashboard;
        this.transaction = transaction;
    }

    @Override
    public final Object invoke(Object value) {
        switch (actionType) {
            case 0:
                // The value is cast and unboxed directly, so a null or non-Boolean argument
                // throws. False leaves the transaction untouched.
                if ((Boolean) value) {
                    dashboard.getRepository().deleteTransaction(transaction.get_id());
                }
                return Unit.INSTANCE;
            default:
                if ((Boolean) value) {
                    dashboard.getRepository().deleteTransaction(transaction.get_id());
                }
                return Unit.INSTANCE;
        }
    }
}
