/*
 * Routes callbacks from several screens back to the one screen held in target. Each interface
 * method casts target to the single screen type it serves, so calling a method whose target is a
 * different screen throws ClassCastException. A picked transaction is handed to a
 * TransactionCallback that runs against the dashboard's activity, and a subscription choice starts
 * a purchase. Template and account-type choices are written into the screen's view model LiveData
 * before navigating. Budget choices either open a detail dialog or save and close the activity,
 * and the two picker helpers open a limit-type sheet whose handler reports back to the calling
 * screen.
 */
package app.callback

import android.app.Activity

import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.budget.model.BudgetAllActiveCloseUpdate
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import budget.ui.BudgetLimitSheet
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.fragment.AccountTypeFragment
import com.pellemex.expensemanager.settings.fragment.FragmentTemplate
import com.pellemex.expensemanager.settings.model.TemplateData
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne

import app.budget.dialog.BudgetIdentifyExpenseDialog
import app.budget.ui2.BudgetListFragment
import app.listeners.BudgetSetUpListener
import app.settings.TemplateSelectionHandler
import budget.ui.BudgetDetailDialog
import budget.ui.BudgetTypeSelectionHandler
import budget.ui.AmountLimitFragment as LimitTypeDialog
import app.budget.listeners.TransactionCallback as TransactionAction
import androidx.navigation.fragment.NavHostFragment
import app.budget.callback.ProgressCallback
import app.adapter3.SessionListener

import org.greenrobot.eventbus.EventBus

/**
 * None of the methods shown read kind; target must match the screen type the called method
 * expects.
 */
class CallbackHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    (Transaction) -> Unit, ProgressCallback, TemplateSelectionHandler, SessionListener, BudgetSetUpListener {

    override fun invoke(record: Transaction) {
        val fragment = target as FragmentDashboard
        val callback = TransactionAction(record, fragment, 0)
        val activity: Activity? = fragment.activity

        // The callback runs only while the fragment is attached, its activity is not finishing or
        // destroyed, and the activity is not null; any exception it throws is printed and
        // swallowed.
        if (activity != null && fragment.isAdded && !fragment.isDetached) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    callback.invoke(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onProgress(progress: Int) {
        val activity = target as ActivityPremiumOne
        // The event is logged before the branch, so it is recorded even when a product is null and
        // the purchase call then throws.
        activity.logEvent("onSubscriptionActContinueClickAndroid")

        // Only 0 and 1 are matched; any other value, such as 2 or -1, falls through to the
        // lifetime plan. Each !! throws NullPointerException if that product has not been loaded.
        when (progress) {
            0 -> {
                activity.subscriptionType = "WEEKLY"
                activity.viewModel.purchaseProduct(activity, activity.monthlyProduct!!)
            }

            1 -> {
                activity.subscriptionType = "YEARLY"
                activity.viewModel.purchaseProduct(activity, activity.yearlyProduct!!)
            }

            else -> {
                activity.subscriptionType = "LIFETIME"
                activity.viewModel.purchaseProduct(activity, activity.lifetimeProduct!!)
            }
        }
    }

    override fun onTemplateSelected(template: TemplateData) {
        val fragment = target as FragmentTemplate
        // The selection is stored before navigating, so the destination or the previous screen can
        // read it from the shared LiveData; LiveData.value must be set on the main thread.
        fragment.viewModel.templateLiveData.value = template
        // When opened from a transaction, the code returns to the previous screen; otherwise it
        // navigates to a fixed destination id.
        if (fragment.openedFrom == "Transaction") {
            NavHostFragment.findNavController(fragment).popBackStack()
            return
        }
        NavHostFragment.findNavController(fragment).navigate(2131361907, null, null)
    }

    override fun onAccountTypeSelected(accountType: AccountType) {
        val fragment = target as AccountTypeFragment
        fragment.viewModel.accountTypeLiveData.value = accountType
        with(NavHostFragment.findNavController(fragment)) {
            popBackStack()
        }
    }
    override fun onBudgetSelected(budgetData: BudgetSetUpData, selectedTabIndex: Int) {
        val budgetListFragment = target as BudgetListFragment
        // With two or more items, the dialog gets the entry at the other index from the tab: tab 0
        // uses items[1], and every other tab uses items[0]. With zero or one item, the id and name
        // are empty strings.
        if (budgetListFragment.items.size > 1) {
            val items = budgetListFragment.items
            if (selectedTabIndex == 0) {
                BudgetDetailDialog(
                    (items[1] as BudgetSetUpData)._id,
                    (items[1] as BudgetSetUpData).name, budgetData, "Close"
                ).show(budgetListFragment.parentFragmentManager, "BottomSheetBudgetEdit")
            } else {
                BudgetDetailDialog(
                    (items[0] as BudgetSetUpData)._id,
                    (items[0] as BudgetSetUpData).name, budgetData, "Close"
                ).show(budgetListFragment.parentFragmentManager, "BottomSheetBudgetEdit")
            }
        } else {
            BudgetDetailDialog("", "", budgetData, "Close").show(
                budgetListFragment.parentFragmentManager,
                "BottomSheetBudgetEdit"
            )
        }
    }
    override fun onSetUpSelected(budgetData: BudgetSetUpData) {
        val budgetListFragment = target as BudgetListFragment
        // The update is passed to the fragment's repository, then subscribers of the default
        // EventBus get the change before the host activity is finished; requireActivity throws
        // IllegalStateException if the fragment is detached.
        budgetListFragment.budgetViewModel.updateBudget(budgetData)
        EventBus.getDefault().post(BudgetAllActiveCloseUpdate(budgetData))
        budgetListFragment.requireActivity().finish()
    }

    // The same picker for a BudgetLimitSheet row (BudgetItemAdapter type 1, BudgetTypeSelectionHandler branch 0).
    fun showTypePicker(category: BudgetCategoryData?, indexPosition: Int) {
        // The handler gets mode 0 and the row index so the picked type goes back to that row of
        // the sheet; a null category throws at the !!.
        val sheet = target as BudgetLimitSheet
        LimitTypeDialog(category?.amount, BudgetTypeSelectionHandler(category!!, sheet, indexPosition, 0))
            .show(sheet.childFragmentManager, "BottomSheetSelectType")
    }

    fun showSelectTypeSheet(budgetCategoryDataFirstTime: BudgetCategoryDataFirstTime, indexPosition: Int) {
        // It works like showTypePicker, but for first-time category data, with handler mode 3 and
        // the dialog as the receiver.
        val typeFrag = target as BudgetIdentifyExpenseDialog
        LimitTypeDialog(budgetCategoryDataFirstTime.amount,
            BudgetTypeSelectionHandler(
                budgetCategoryDataFirstTime,
                typeFrag,
                indexPosition,
                3
            )
        ).show(
            typeFrag.childFragmentManager,
            "BottomSheetSelectType",
        )
    }
}

// The members below are named as the compiled app named them; they map onto the screens' own
// fields (ActivityPremiumOne.selectedPlan, FragmentTemplate.templateType, the shared view model).
private var ActivityPremiumOne.subscriptionType: String get() = selectedPlan; set(value) { selectedPlan = value }
private val FragmentTemplate.openedFrom: String get() = templateType
/**
 * onSetUpSelected's updateBudget call goes through this getter to the fragment's repository.
 */
private val BudgetListFragment.budgetViewModel get() = repository
