package app.rating

import android.view.View
import app.databinding.SettingsBinding2
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard

/**
 * Click on one star of the rate dialog (kind 1): the chosen star and every star before it are
 * marked, and the dashboard keeps the rating (1 to 5) for the rate action.
 */
class StarClickListener(
    val dashboard: FragmentDashboard,
    val index: Int,
    val binding: SettingsBinding2,
    val stars: List<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        stars.forEachIndexed { i, star -> (star as View).isSelected = i <= index }
        dashboard.ratingStep = index + 1
    }
}
