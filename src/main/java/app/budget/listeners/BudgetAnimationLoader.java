/*
 * Supplies a rotation animation loaded from the budget fragment's current context when invoked.
 * Type 0 gives the forward rotation and every other type gives the backward one.
 */
package app.budget.listeners;

import com.pellemex.expensemanager.R;
import android.view.animation.AnimationUtils;

import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget;

import kotlin.jvm.functions.Function0;

public final class BudgetAnimationLoader implements Function0 {
    public final int animationType;
    public final FragmentBudget budget;

    public BudgetAnimationLoader(FragmentBudget budget, int animationType) {
        this.animationType = animationType;
        this.budget = budget;
    }

    @Override
    public final Object invoke() {
        switch (animationType) {
            case 0:
                return AnimationUtils.loadAnimation(budget.getContext(), com.pellemex.expensemanager.R.anim.rotate_forward);
            // Any type other than 0 ends up here, so an unexpected value yields the backward
            // rotation instead of failing.
            default:
                return AnimationUtils.loadAnimation(budget.getContext(), com.pellemex.expensemanager.R.anim.rotate_backward);
        }
    }
}
