package app.controllers

import android.view.View
import app.databinding.SettingsBinding2
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools

/**
 * A star of the tools screen's rate dialog: the star at index and every star before it are
 * marked, and the screen keeps the rating (1 to 5) that its rate button reads.
 */
class SortController(
    val fragment: FragmentTools,
    val binding: SettingsBinding2,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val stars = listOf(binding.subtitleLabel, binding.bodyLabel, binding.actionLabel, binding.settingsRef, binding.completionRef)
        stars.forEachIndexed { i, star -> (star as View).isSelected = i <= index }
        fragment.ratingPrompts = index + 1
    }
}
