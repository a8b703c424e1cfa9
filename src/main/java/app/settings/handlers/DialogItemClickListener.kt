package app.settings.handlers

import android.view.View
import app.databinding.SettingsBinding2
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords

/**
 * A star of the rate dialog (kind 0, the balance-records screen): the star at index and every
 * star before it are marked, and the screen keeps the rating (1 to 5) that its rate button reads.
 */
class DialogItemClickListener(
    val fragment: Any,
    val index: Int,
    val binding: SettingsBinding2,
    val stars: List<*>,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        stars.forEachIndexed { i, star -> (star as View).isSelected = i <= index }
        (fragment as FragmentAccountBalanceRecords).selectedIndex = index + 1
    }
}
