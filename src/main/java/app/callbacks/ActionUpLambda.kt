package app.callbacks

import android.app.Activity
import app.util3.DialogFactory
import com.pellemex.expensemanager.R

/**
 * Runs with the screen's live activity. Kind 27 (BudgetClickListener): the picked subcategory
 * limits add up to more than the head category has left, so a warning is shown and nothing is
 * sent.
 */
class ActionUpLambda(val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        DialogFactory.showInfoDialog(
            activity,
            activity.getString(R.string.warning),
            activity.getString(R.string.budget_exceeds_limit_warning),
        ) {}
    }
}
