/*
 * Provides a fragment whose view is a single inflated layout with no listeners, wrapped in
 * ToggleButtonBinding. The layout's root must be a ConstraintLayout, or the cast in createBinding
 * throws.
 */
package app.account.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.AnalyticsViewBindingFragment
import app.databinding.ToggleButtonBinding

class PlaceholderFragment :
    AnalyticsViewBindingFragment<ToggleButtonBinding>() {

    override fun setupClickListeners() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ToggleButtonBinding {

        val view = inflater.inflate(
            2131558563,
            container,
            false
        ) ?: throw NullPointerException("rootView")

        return ToggleButtonBinding(
            view as ConstraintLayout
        )
    }
}
