/*
 * Keeps a CheckRowBinding row together with a GoalAdapter, handing the row's root to
 * BaseViewHolder.
 */
package app.planner.adapter

import app.databinding.CheckRowBinding
import app.onboarding.adapter.GoalAdapter
import app.util2.BaseViewHolder

class DateRepeatWeekViewHolder
    (val adapter: GoalAdapter,
     val itemDateRepeatWeekBinding: CheckRowBinding,
): BaseViewHolder(itemDateRepeatWeekBinding.root){




}
