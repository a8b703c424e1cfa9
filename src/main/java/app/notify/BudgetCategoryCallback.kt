package app.notify

import androidx.fragment.app.Fragment
import app.settings.ui.BudgetSetUpFragment
import app.settings.ui.BudgetSetUpFragment2
import budget.ui.AmountLimitFragment
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList

/**
 * A tap on a row's limit type in the settings budget sheets: kind 22 is a head category
 * (SettingCategory) in BudgetSetUpFragment, any other kind a subcategory (SettingCategoryList) in
 * BudgetSetUpFragment2. The type picker opens with the row's current label; the picked label is
 * stored on the row, which is then redrawn.
 */
class BudgetCategoryCallback(val kind: Int, val items: List<*>, val fragment: Fragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (kind) {
            22 -> {
                val item = items[position] as SettingCategory
                AmountLimitFragment(item.headCategoryType) { type ->
                    item.headCategoryType = type
                    (fragment as BudgetSetUpFragment).adapter?.notifyItemChanged(position)
                }.show(fragment.childFragmentManager, "BottomSheetSelectType")
            }

            else -> {
                val item = items[position] as SettingCategoryList
                AmountLimitFragment(item.headSubCategoryType) { type ->
                    item.headSubCategoryType = type
                    (fragment as BudgetSetUpFragment2).categoryAdapter?.notifyItemChanged(position)
                }.show(fragment.childFragmentManager, "BottomSheetSelectType")
            }
        }
    }
}
