/*
 * Shows four fixed onboarding goals through a GoalAdapter. The adapter is created on the first
 * setupListeners call, attached to the list, and given TypedHolder(this, 26) for toggle events.
 * The action button is bound to ClickDispatcher(this, 21). goalAdapter, selectedGoal and goals are
 * public and mutable, so those handler classes can reach this screen's state.
 */
package app.account.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pellemex.expensemanager.R
import app.base.AnalyticsViewBindingFragment
import app.databinding.ActionListBinding
import app.onboarding.adapter.GoalAdapter
import app.payee.ui.ClickDispatcher
import app.view.adapter.TypedHolder
import com.pellemex.expensemanager.onboarding.model.OnBoardGoalModel

/**
 * Fragment for goal selection page
 */
class GoalSelectionFragment : AnalyticsViewBindingFragment<ActionListBinding>() {

    /**
     * Null until adapter() first runs; the null check there uses it as a build-once flag.
     */
    var goalAdapter: GoalAdapter? = null

    /**
     * Starts empty; nothing in this class assigns it.
     */
    var selectedGoal = ""

    /**
     * Each entry holds an icon, a title and a description; the \n in each description sets its
     * line break.
     */
    val goals = arrayListOf(
        OnBoardGoalModel(
            R.drawable.ic_save_something_important,
            "Save for something important",
            "Build savings for goals like travel,\nemergencies, or education.",
        ),
        OnBoardGoalModel(
            R.drawable.ic_track_my_expenses_better,
            "Track my expenses better",
            "Know where money goes and\ncontrol spending habits.",
        ),
        OnBoardGoalModel(
            R.drawable.ic_stay_within_my_budget,
            "Stay within my budget",
            "Manage your money wisely and\nstick to your budget.",
        ),
        OnBoardGoalModel(
            R.drawable.ic_pat_off_debt,
            "Pay off Debt",
            "Focus on clearing loans, credit cards,\nand liabilities fast.",
        ),
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActionListBinding {
        return ActionListBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        adapter()
    }

    override fun setupClickListeners() {
        requireBinding().actionButton.setOnClickListener(ClickDispatcher(this, 21))
    }

    /**
     * Method to setAdapter
     */
    private fun adapter() {
        // Only the first call builds the adapter, attaches it to itemList and sets the toggle
        // handler. Later calls do nothing.
        if (goalAdapter == null) {
            goalAdapter = GoalAdapter(0, goals)
            with(requireBinding()) {

                itemList.adapter = goalAdapter
            }
            goalAdapter?.setOnToggleSelection(TypedHolder(this, 26))
        }
    }

}
