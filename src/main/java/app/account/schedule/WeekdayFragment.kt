/*
 * Shows the seven weekdays, Sunday first, in a list whose clicks go to an ObserverDispatcher built
 * with this fragment. It has no other click handlers.
 */
package app.account.schedule

import app.onboarding.adapter.GoalAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.AnalyticsViewBindingFragment
import app.databinding.TwoListBinding
import app.observers.ObserverDispatcher

class WeekdayFragment : AnalyticsViewBindingFragment<TwoListBinding>() {

    val weekdays: List<String> = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TwoListBinding {
        val view = inflater.inflate(2131558568, container, false)
            ?: throw NullPointerException("rootView")
        val list = view as RecyclerView
        // The inflated root is itself the RecyclerView, so it fills both binding slots.
        return TwoListBinding(list, list)
    }

    override fun setupListeners() {
        val onClick = ObserverDispatcher(this, 3)
        requireBinding().list.adapter = GoalAdapter(
            items = weekdays,
            onClick = onClick,
        )
    }

    override fun setupClickListeners() = Unit
}
