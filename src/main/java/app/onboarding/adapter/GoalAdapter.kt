/*
 * Adapter for a single-choice list whose constructor picks the row type. The items/onClick
 * constructor sets kind 2, which builds weekday rows; any other kind builds goal rows bound from
 * OnBoardGoalModel. Weekday rows handle their own taps here. Goal rows hand taps to
 * ChoiceClickListener, which works with target from setOnToggleSelection. Both row types read the
 * shared selectedPosition when bound, and refreshItem rebinds a row so its check box follows that
 * value.
 */
package app.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CheckRowBinding
import app.databinding.CheckTextRowBinding
import app.picker.ChoiceClickListener
import app.planner.adapter.DateRepeatWeekViewHolder
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.onboarding.model.OnBoardGoalModel

/**
 * Single-choice list of the onboarding goals (kind 0: OnBoardGoalModel rows; a tap goes through
 * ChoiceClickListener kind 2 to the toggle target) or of the weekdays of a weekly repeat (the
 * items/onClick form: a tap hands the day's name to onClick). selectedPosition is -1 until a row
 * is chosen.
 */
class GoalAdapter : AdapterHolder {

    /**
     * Only 2 means weekday rows; every other value, from either constructor, gives goal rows.
     */
    val kind: Int
    val items: List<*>
    /**
     * The value -1 means no row is chosen; refreshItem ignores it.
     */
    var selectedPosition = -1
    var target: Any? = null
    private val onClick: ((Any?) -> Any?)?
    /** onClick under the name ItemClickListener kind 4 reads. */
    val onSelect: ((Any?) -> Any?)? get() = onClick

    constructor(kind: Int, items: List<*>) : super() {
        this.kind = kind
        this.items = items
        onClick = null
    }

    constructor(items: List<String>, onClick: (Any?) -> Any?) : super() {
        kind = 2
        this.items = items
        this.onClick = onClick
    }

    /** The goal screen's toggle callback; ChoiceClickListener reads it back as target. */
    fun setOnToggleSelection(listener: Any?) {
        target = listener
    }

    fun refreshItem(position: Int) {
        // On the first tap previous is -1. For example, tapping row 3 redraws only row 3.
        if (position != -1) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (kind == 2) {
            return DateRepeatWeekViewHolder(this, CheckRowBinding.inflate(inflater, parent))
        }
        // The binding is built by hand from the inflated row's ids, and the row is not attached to
        // parent.
        val view = inflater.inflate(R.layout.check_text_row_v0, parent, false)
        return GoalViewHolder(
            CheckTextRowBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.checkBox_CheckTextRowBinding),
                view.findViewById(R.id.titleText_CheckTextRowBinding),
                view.findViewById(R.id.subtitleText_CheckTextRowBinding),
                0,
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Selection is worked out at bind time, so a row rebound through refreshItem picks up its
        // new check state.
        val selected = position == selectedPosition
        if (holder is DateRepeatWeekViewHolder) {
            val day = items[position] as String
            holder.itemDateRepeatWeekBinding.labelText.text = day
            holder.itemDateRepeatWeekBinding.checkBox.isChecked = selected
            holder.itemView.setOnClickListener {
                val previous = selectedPosition
                // The position is read at click time, so it stays correct if rows shift after
                // binding.
                selectedPosition = holder.bindingAdapterPosition
                // The old row is rebound to clear its tick. For example, with row 5 chosen,
                // tapping row 2 rebinds rows 5 and 2.
                refreshItem(previous)
                refreshItem(selectedPosition)
                // onClick is null when the list was built with the kind/items constructor; then
                // the tap only moves the tick.
                onClick?.invoke(day)
            }
            return
        }
        val goal = items[position] as OnBoardGoalModel
        val row = (holder as GoalViewHolder).binding
        row.titleText.text = goal.title
        row.subtitleText.text = goal.subTile
        row.titleText.setCompoundDrawablesWithIntrinsicBounds(goal.image, 0, 0, 0)
        row.checkBox.isChecked = selected
        // This adapter does no selection work for goal rows; ChoiceClickListener kind 2 gets the
        // adapter, position and holder.
        holder.itemView.setOnClickListener(ChoiceClickListener(this, position, holder, 2))
    }
}
