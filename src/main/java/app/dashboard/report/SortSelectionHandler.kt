package app.dashboard.report

import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit

/**
 * Tab click of the credit filter sheet (kind 5): the tapped tab's position is kept so the sheet
 * reopens on it, and its section is shown.
 */
class SortSelectionHandler(val fragment: FragmentCredit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(tab: Any?) {
        val title = tab as String
        fragment.selectedPosition = fragment.tabTitles.indexOf(title)
        fragment.showSection(title)
    }
}
