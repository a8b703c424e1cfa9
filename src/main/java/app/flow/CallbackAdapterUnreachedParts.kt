// App parts of app.flow.CallbackAdapter that nothing reaches, moved here unchanged from
// CallbackAdapter.kt. No caller passes a CallbackAdapter where these members are used: the interfaces
// they override (plans.PlanSelectListener, app.widgets.OtpListener, budgetsetup.BudgetSetUpListener)
// and the screens they serve (budgetfilter.BudgetFilterFragment, budgetsheets.BudgetCategoriesSheet,
// budgetsheets.SelectTypeBottomSheet, budgetsheets.CategoryAmountCallback, verification.OtpFragment)
// exist nowhere in the project, and ActivityPremiumOne has no packageType or billing(). So this file is
// kept out of the build (listed in the README). The live kinds (0 ConcurrencyGuard, 5 MultiTask
// onIconSelected) stay in CallbackAdapter.kt.
package app.flow

import budgetfilter.BudgetFilterFragment
import budgetsetup.BudgetSetUpListener
import budgetsheets.BudgetCategoriesSheet
import budget.ui.BudgetDetailDialog as BudgetEditBottomSheet
import budgetsheets.CategoryAmountCallback
import budgetsheets.SelectTypeBottomSheet
import app.databinding.FragmentBudgetBinding
import org.greenrobot.eventbus.EventBus
import app.widgets.OtpListener
import plans.PlanSelectListener
import verification.OtpFragment

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetAllActiveCloseUpdate
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne


/**
 * Sends budget, category, OTP and plan events to the screen held in target, casting target to that
 * screen's type in each member. onEdit and onSelect also switch on kind: 8 means a
 * BudgetFilterFragment, and any other value means a FragmentBudget. onEdit opens a budget edit
 * sheet, onSelect applies the chosen budget, onCategoryClick opens an amount-type sheet,
 * onOtpChanged stores the code and onPlanSelected starts a purchase. target must already hold the
 * matching screen when a callback arrives, because a wrong or null target makes the cast throw.
 */
class CallbackAdapterUnreachedParts : PlanSelectListener, OtpListener, BudgetSetUpListener {
    override fun onEdit(allBudgetFilterData: BudgetSetUpData, position: Int) {
        when (kind) {
            8 -> {
                val filterFrag = target as BudgetFilterFragment
                // With two or more entries, the sheet gets the id and name of the entry that is
                // not at position 0 or 1. Position 0 takes entry 1, and any other position, such
                // as 3, takes entry 0.
                if (filterFrag.filterList.size > 1) {
                    val r = filterFrag.filterList
                    val sheet: BudgetEditBottomSheet
                    if (position == 0) {
                        sheet = BudgetEditBottomSheet(
                            r[1]
                                ._id, r[1]
                                .name, allBudgetFilterData, "All"
                        )
                    } else {
                        sheet = BudgetEditBottomSheet(
                            r[0]
                                ._id, r[0]
                                .name, allBudgetFilterData, "All"
                        )
                    }
                    sheet.show(
                        filterFrag
                            .parentFragmentManager, "BottomSheetBudgetEdit"
                    )
                } else {
                    // With fewer than two entries, there is no other budget to offer, so empty id
                    // and name strings are passed.
                    BudgetEditBottomSheet(
                        "",
                        "",
                        allBudgetFilterData, "All"
                    ).show(
                        filterFrag
                            .parentFragmentManager, "BottomSheetBudgetEdit"
                    )
                }
            }
            else -> {
                // Picks the entry the same way as kind 8, but passes null as the last argument
                // instead of "All".
                val expenseBudgetFrag = target as FragmentBudget
                if (expenseBudgetFrag.list.size > 1) {
                    val r = expenseBudgetFrag.list
                    val sheet: BudgetEditBottomSheet
                    if (position == 0) {
                        sheet = BudgetEditBottomSheet(
                            r[1]
                                ._id, r[1]
                                .name, allBudgetFilterData, null
                        )
                    } else {
                        sheet = BudgetEditBottomSheet(
                            r[0]
                                ._id, r[0]
                                .name, allBudgetFilterData, null
                        )
                    }
                    sheet.show(
                        expenseBudgetFrag
                            .parentFragmentManager, "BottomSheetBudgetEdit"
                    )
                } else {
                    BudgetEditBottomSheet(
                        "",
                        "",
                        allBudgetFilterData, null
                    ).show(
                        expenseBudgetFrag
                            .parentFragmentManager, "BottomSheetBudgetEdit"
                    )
                }
                // This reload runs on both paths, after the sheet's show call has been made.
                expenseBudgetFrag.getIncomeList()
            }
        }
    }

    override fun onSelect(allBudgetFilterData: BudgetSetUpData) {
        when (kind) {
            8 -> {
                val filterFrag = target as BudgetFilterFragment
                filterFrag.vmBudget.setSelectedBudget(allBudgetFilterData)
                // The close update carries the chosen budget and is posted before the activity
                // finishes.
                EventBus.getDefault().post(BudgetAllActiveCloseUpdate(allBudgetFilterData))
                filterFrag.requireActivity().finish()
            }
            else -> {
                val expenseBudgetFrag = target as FragmentBudget
                expenseBudgetFrag.apply {

                    vmBudget.setSelectedBudget(allBudgetFilterData)

                    // getCategories is set first because the adapter's selection id is read back
                    // from it. A null id becomes an empty selection id.
                    getCategories = allBudgetFilterData._id
                    val adapter = budgetAdapter()
                    val selected = getCategories
                    adapter.selId = selected ?: ""
                    (binding as FragmentBudgetBinding).tvBudget.text = "Budget: " + allBudgetFilterData.name
                    (binding as FragmentBudgetBinding).vpBudget.isUserInputEnabled =
                        true
                    (binding as FragmentBudgetBinding).btnAdd.setImageResource(R.drawable.arrow_next)
                    // Both lists reload only after the label, paging and button have been updated
                    // for the new budget. func is cleared last.
                    getExpenseList()
                    getIncomeList()
                    func = false
                }
            }
        }
    }

    /**
     * kind chooses the screen type in onEdit and onSelect. With this value of 0, both use their
     * FragmentBudget branch.
     */
    val kind: Int = 0
    /**
     * Starts as null, so it must be assigned before any listener method runs.
     */
    var target: Any? = null

    fun onCategoryClick(budgetCategoryData: BudgetCategoryData, item: Int) {
        val frag = target as BudgetCategoriesSheet

        // The callback gets the row's data, the owning sheet, the row position and 0, so the
        // picked amount type can be traced back to that row.
        val bindData = SelectTypeBottomSheet(
            budgetCategoryData.amount,
            CategoryAmountCallback(
                budgetCategoryData,
                frag,
                item,
                0
            )
        )
        // The sheet is shown through the categories sheet's child manager, so the categories sheet
        // owns it.
        bindData.show(frag.childFragmentManager, "BottomSheetSelectType")

    }

    /**
     * Each change replaces the stored code, so only the latest value is kept.
     */
    override fun onOtpChanged(otp: String) {
        (target as OtpFragment).currentOtp = otp
    }

    override fun onPlanSelected(position: Int) {
        val viewModel: ActivityPremiumOne
        viewModel = target as ActivityPremiumOne

        // The event is logged for every position, before the plan is chosen.
        viewModel.logEvent("onSubscriptionActContinueClickAndroid")

        // Position 0 is weekly and 1 is yearly. Any other value, including 2 or a negative number,
        // buys the lifetime product. The chosen plan's product must already be loaded, because !!
        // throws on null.
        if (position == 0) {
            // Weekly Plan Selected
            viewModel.packageType = "WEEKLY"
            viewModel.billing().purchase(viewModel, viewModel.weeklyProduct!!)
        } else if (position == 1) {
            // Yearly Plan Selected
            viewModel.packageType = "YEARLY"
            // Always subscribe for yearly
            viewModel.billing().purchase(viewModel, viewModel.yearlyProduct!!)
        } else {
            // Lifetime Plan Selected
            viewModel.packageType = "LIFETIME"
            // Always purchase lifetime product

            viewModel.billing().purchase(viewModel, viewModel.lifeTimeProduct!!)
        }
    }

}
