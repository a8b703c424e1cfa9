/*
 * Handles a tap on a row in one of several list adapters; kind picks the adapter type that host is
 * cast to and what the tap does. Kinds 0 to 6 move a single selection. They store the new position
 * on the adapter, redraw the old and new rows, and then notify a listener, a fragment or a
 * preference. Kinds 7 and above instead open one FAQ answer at a time. The cast on host fails if
 * kind does not match the adapter that built the listener.
 */
package app.picker

import android.view.View
import app.budget.callback.FaqAdapter
import app.onboarding.adapter.GoalAdapter
import app.onboarding.adapter.GoalViewHolder
import app.onboarding.adapter.GoalViewHolder as GoalOptionViewHolder
import app.view.adapter.TypedHolder as OnBoardGoalViewHolder
import app.planner.adapter.RepeatIntervalAdapter
import app.adapters.OptionListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.ui2.GoalDialogFragment
import app.account.ui2.GoalSelectionFragment
import app.observers.ObserverDispatcher
import app.view.adapter.TypedHolder as GoalSelectionCallback
import app.util3.SettingsDefaults as OptionKey
import com.pellemex.expensemanager.onboarding.model.OnBoardGoalModel
import com.pellemex.expensemanager.currency.model.CurrencyModel
import com.pellemex.expensemanager.settings.model.ColorItem
import com.pellemex.expensemanager.subscription.model.QuestionModel

class ChoiceClickListener(
    val host: RecyclerView.Adapter<*>,
    val position: Int,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Builds the same listener with payload and position passed in the other order, for callers
     * that hold a QuestionModel.
     */
    constructor(host: RecyclerView.Adapter<*>, payload: QuestionModel?, position: Int, kind: Int) :
            this(host, position, payload, kind)

    override fun onClick(view: View?) {

        when (kind) {

            0 -> {

                this.host as ChoiceAdapter
                val position = this.position
                val selected = this.host.selectedIndex

                // Tapping the row that is already selected does nothing, so onSelected is not
                // called a second time.
                if (selected != position) {

                    this.host.selectedIndex = position
                    // Both rows are redrawn because binding reads selectedIndex; moving from row 0
                    // to row 1 redraws row 0 unchecked and row 1 checked.
                    this.host.refreshItem(selected)
                    this.host.refreshItem(this.host.selectedIndex)
                    this.host.onSelected(this.payload as String?)
                }

                return
            }

            1 -> {

                this.host as ChoiceAdapter
                val position = this.position
                val selected = this.host.selectedIndex

                if (selected != position) {

                    val list = this.host.items
                    // -1 means no earlier model needs unchecking, which is the starting state of
                    // the currency constructor.
                    if (selected != -1) {

                        (list[selected] as CurrencyModel).isSelected = false
                        this.host.refreshItem(this.host.selectedIndex)
                    }

                    (list[position] as CurrencyModel).isSelected = true
                    this.host.refreshItem(position)
                    // selectedIndex only records which model to uncheck on the next tap; the rows
                    // themselves are drawn from isSelected.
                    this.host.selectedIndex = position

                    val r = this.payload as CurrencyModel?
                    this.host.onSelected(r)
                }

                return
            }

            2 -> {

                this.host as GoalAdapter
                val position = this.position
                val selected = this.host.selectedPosition

                if (selected != position) {

                    this.host.selectedPosition = position
                    this.host.refreshItem(selected)
                    this.host.refreshItem(position)

                    // The choice reaches the fragment only when the adapter has a target holder;
                    // without one, only the rows are redrawn.
                    val onboardGoalViewHolder = this.host.target as GoalSelectionCallback?

                    if (onboardGoalViewHolder != null) {

                        // The goal is looked up by the payload holder's current
                        // bindingAdapterPosition, not by the position captured at bind time.
                        val ad = (this.payload as GoalViewHolder).bindingAdapterPosition
                        val fragment = onboardGoalViewHolder.target as GoalSelectionFragment

                        fragment.selectedGoal = fragment.goals[ad].title
                    }
                }

                return
            }

            3 -> {

                this.host as GoalAdapter
                val position = this.position
                val selected = this.host.selectedPosition

                if (selected != position) {

                    this.host.selectedPosition = position
                    this.host.refreshItem(selected)
                    this.host.refreshItem(position)

                    val binding = this.host.target as OnBoardGoalViewHolder?

                    if (binding != null) {

                        val ad = (this.payload as GoalOptionViewHolder).bindingAdapterPosition
                        // Unlike kind 2, this kind reads the title from OptionKey.goalModels
                        // rather than from the fragment's own goal list.
                        val title = (OptionKey.goalModels[ad] as OnBoardGoalModel).title

                        val fragment = binding.target as GoalDialogFragment
                        fragment.goalTitle = title
                    }
                }

                return
            }

            // This kind has no same-row check, so tapping the selected row still saves the value
            // and calls onOptionSelected.
            4 -> {

                this.host as RepeatIntervalAdapter
                val selected = this.host.selectedIndex

                this.host.selectedIndex = this.position
                this.host.refreshItem(selected)

                this.host.refreshItem(this.host.selectedIndex)

                val index = this.host.selectedIndex
                val editor = this.host.sharedPreferencesHelper.preferences.edit()
                // The saved value is the row position itself; commit writes it synchronously,
                // before onOptionSelected runs.
                editor.putInt("endDateNumberOfEvents", index)
                editor.commit()

                this.host.onOptionSelected(index)

                return
            }

            // This kind is also unguarded: the listener gets the ColorItem on every tap, even on
            // the row that is already selected.
            5 -> {

                this.host as OptionListAdapter
                val position = this.position
                val selected = this.host.selectedPosition

                this.host.selectedPosition = position

                val selectedPosition1 = this.host.selectedPosition
                this.host.refreshItem(selected)
                this.host.refreshItem(selectedPosition1)

                (this.host.listener as Function1<ColorItem?, Unit>).invoke(this.payload as ColorItem?)

                return
            }

            6 -> {

                this.host as OptionListAdapter
                val position = this.position
                val selected = this.host.selectedPosition

                if (selected != position) {

                    this.host.selectedPosition = position
                    val selectedPosition1 = this.host.selectedPosition
                    this.host.refreshItem(selected)
                    this.host.refreshItem(selectedPosition1)

                    // Here the payload must be a non-null String, or this cast fails.
                    val r = this.payload as String
                    (this.host.listener as ObserverDispatcher).invoke(r)
                }

                return
            }

            // Opens one answer at a time: tapping an open item closes it, and tapping a closed one
            // opens it and closes the previous one. With item 2 open, tapping item 5 collapses 2,
            // expands 5 and sets expandedPosition to 5.
            7 -> {

                this.host as FaqAdapter
                val index = this.host.expandedPosition
                val item = this.payload as QuestionModel
                val position = this.position

                if (item.isExpanded) {

                    item.isExpanded = false
                    this.host.expandedPosition = -1
                    this.host.refreshItem(position)

                } else {

                    if (index != -1) {

                        (this.host.faqList[index] as QuestionModel).isExpanded = false
                        this.host.refreshItem(index)
                    }

                    item.isExpanded = true
                    this.host.expandedPosition = position
                    this.host.refreshItem(position)

                }

                return
            }

            else -> {

                // Every kind above 7 runs the same steps as kind 7.
                this.host as FaqAdapter
                val index = this.host.expandedPosition
                val item = this.payload as QuestionModel
                val position = this.position

                if (item.isExpanded) {

                    item.isExpanded = false
                    this.host.expandedPosition = -1
                    this.host.refreshItem(position)

                } else {

                    if (index != -1) {

                        (this.host.faqList[index] as QuestionModel).isExpanded = false
                        this.host.refreshItem(index)
                    }

                    item.isExpanded = true
                    this.host.expandedPosition = position
                    this.host.refreshItem(position)

                }

            }
        }
    }
}

/** Redraws one row; -1 (nothing selected yet) redraws nothing. */
private fun RecyclerView.Adapter<*>.refreshItem(position: Int) {
    if (position != -1) notifyItemChanged(position)
}
