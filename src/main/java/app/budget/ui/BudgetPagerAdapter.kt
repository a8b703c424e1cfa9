/*
 * Supplies the pages of a ViewPager2 through FragmentStateAdapter in one of two layouts chosen by
 * the constructor. One layout holds the All, Active and Close budget lists, and the other holds
 * the Plan and Remain pages of a single budget. Fragments are built up front in the constructor,
 * and createFragment hands back those same instances by position. titles lines up with fragments
 * by index, so getTabTitle gives the label for each page.
 */
package app.budget.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.AnalyticsViewBindingFragment
import app.budget.ui2.AllBudgetFragment
import app.budget.ui2.BudgetDetailFragment
import app.budget.ui2.BudgetListFragment
import app.budget.ui2.BudgetSetUpFragment
import app.budget.ui2.OpenBudgetFragment
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget

class BudgetPagerAdapter : FragmentStateAdapter {
    /**
     * Fixed at construction; holds 3 entries for the list layout and 2 for the single-budget
     * layout.
     */
    @JvmField val fragments: List<AnalyticsViewBindingFragment<*>>
    @JvmField val titles: List<String>

    // 0: all/active/close budget tabs, 1: plan/remain tabs of one budget
    @JvmField val fragmentCreationId: Int

    constructor(activity: ActivityAllActiveCloseBudget) : super(
        activity.supportFragmentManager,
        activity.lifecycle
    ) {
        this.fragmentCreationId = 0
        this.fragments = listOf<AnalyticsViewBindingFragment<*>>(
            AllBudgetFragment(),
            OpenBudgetFragment(),
            BudgetListFragment()
        )
        // Index-aligned with fragments: position 0 is All, 1 is Active, 2 is Close.
        this.titles = listOf("All", "Active", "Close")
    }

    constructor(
        activity: FragmentActivity,
        budgetSetUpData: BudgetSetUpData?
    ) : super(activity.supportFragmentManager, activity.lifecycle) {
        this.fragmentCreationId = 1

        // Both pages get the same BudgetSetUpData, which may be null, and an empty budgetId.
        val budgetSetUpFragment: BudgetSetUpFragment = BudgetSetUpFragment()
        budgetSetUpFragment.budgetData = budgetSetUpData
        budgetSetUpFragment.budgetId = ""

        val budgetDetailFragment: BudgetDetailFragment = BudgetDetailFragment()
        budgetDetailFragment.budget = budgetSetUpData
        budgetDetailFragment.budgetId = ""

        this.fragments = listOf<AnalyticsViewBindingFragment<*>>(
            budgetSetUpFragment,
            budgetDetailFragment
        )
        this.titles = listOf("Plan", "Remain")
    }

    // Label of the page at position, shown on its tab.
    fun getTabTitle(position: Int): String = titles[position]

    /**
     * Every fragmentCreationId value returns the list size, so the count is 3 or 2.
     */
    override fun getItemCount(): Int {
        when (this.fragmentCreationId) {
            0, 1 -> return this.fragments.size
        }
        return this.fragments.size
    }

    /**
     * Returns the prebuilt instance for the position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        when (this.fragmentCreationId) {
            0, 1 -> return this.fragments.get(position)
        }
        return this.fragments.get(position)
    }
}
