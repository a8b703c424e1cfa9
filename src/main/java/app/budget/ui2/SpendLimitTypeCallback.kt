/*
 * Opens AmountLimitFragment as a bottom sheet for one head category, labelled with its current
 * limit type. It hands the choice to SpendLimitSelectionCallback with the same fragment, row and
 * presenter.
 */
package app.budget.ui2

import android.app.Activity
import budget.ui.AmountLimitFragment
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory

class SpendLimitTypeCallback(
    private val category: BudgetSetUpHeadCategory,
    private val fragment: BudgetSetUpFragment,
    private val position: Int,
    private val presenter: BudgetSetUpPresenter
) : (Activity) -> Unit {
    override fun invoke(isAlive: Activity) {
        // Turns the stored limit type into the label shown as the current selection.
        val type = category.spendLimitType
        // NO_LIMIT becomes "No Limit", LIMIT becomes "Amount" and NONE becomes "None", the strings
        // SpendLimitSelectionCallback matches. Any other type is only recased.
        val options = if (type == "NO_LIMIT") {
            type.replace("_", " ")
                .lowercase()
                .split(" ")
                .joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        } else if (type == "LIMIT") {
            type.replace("LIMIT", "Amount").replaceFirstChar(Char::uppercase)
        } else {
            type.lowercase().replaceFirstChar(Char::uppercase)
        }

        AmountLimitFragment(options, SpendLimitSelectionCallback(fragment, isAlive, category, position, presenter))
            .show(fragment.childFragmentManager, "BottomSheetSelectType")
    }

}
