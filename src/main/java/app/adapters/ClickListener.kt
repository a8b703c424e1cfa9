/*
 * Routes one View.OnClickListener implementation to one of many screen-specific click behaviours,
 * chosen by the integer action code given at construction. Each branch casts host to the adapter,
 * fragment or activity that created the listener. It casts value to the item, view holder,
 * binding, dialog or button that branch needs, so the code and both objects must be paired
 * correctly or a ClassCastException is thrown at click time. Most branches either forward the
 * value to a callback held by an adapter or change the host's fields and views directly. Nothing
 * is cached between clicks, so each click reads the host's state again.
 */
package app.adapters

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools
import com.pellemex.expensemanager.dashboard.model.DashboardToolsItem
import com.pellemex.expensemanager.dashboard.model.ImageSlidesModel
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.TemplateData
import app.adapter.ExpenseListAdapter
import app.adapter.MultiViewAdapter
import app.adapter.TransactionAdapter
import app.adapter2.MultiTypeAdapter
import app.budget.ui.BudgetFilterAdapter
import app.budget.ui.ChildAdapterViewHolder
import budget.ui.BudgetFormFragment
import app.budget.dialog.BudgetDialogFragment
import app.budget.listeners.DashboardCallback
import app.budget.listeners.ToolsMenuCallback
import app.budget.callback.ProgressCallback
import app.budget.callback.PremiumPlanOneHolder
import app.settings.ui.BudgetSetUpFragment2
import app.settings.TemplateSelectionHandler
import app.currency.CurrencyStateObserver
import app.dashboard.adapter.DateRangeCallback
import app.dashboard.adapter2.DashboardAccountAdapter
import app.dashboard.adapter2.TransactionClickListener
import app.databinding.AccountFilterBinding
import app.databinding.AccountFilterDialogBinding
import app.databinding.FragmentBudgetBinding
import app.observers.StringUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.util3.SettingsDefaults

// Shared click listener; `action` selects which screen's handler runs on `host` with `value`.
class ClickListener(
    val action: Int,
    val host: Any?,
    val value: Any?
) : View.OnClickListener {

    /**
     * The clicked view argument is not used and all inputs come from the three constructor fields,
     * so one listener instance repeats the same action on the same host and value on every click.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Forwards the template to the adapter's listener; if that listener is null the click
            // does nothing.
            0 -> {
                val adapter = host as MultiTypeAdapter
                val listener = adapter.listener as TemplateSelectionHandler?
                listener?.onTemplateSelected(value as TemplateData)
            }
            1 -> {
                val adapter = host as BudgetFilterAdapter
                adapter.listener?.onSetUpSelected(value as BudgetSetUpData)
            }
            2 -> {
                val adapter = host as MultiViewAdapter
                // A null headCategory yields an empty id through orEmpty, and that empty id is
                // still passed to the sheet.
                val headCategory = (adapter.items as BudgetSetUpHeadCategory).headCategory
                val headCategoryId = headCategory?._id.orEmpty()
                val holder = value as ChildAdapterViewHolder
                // Read at click time rather than bind time so the sheet gets the holder's current
                // adapter position, which RecyclerView reports as NO_POSITION (-1) while the item
                // is being removed.
                val position = holder.bindingAdapterPosition
                val selection = adapter.selection as BudgetSetUpData

                val sheet = BudgetSetUpFragment2(headCategoryId, selection, position)
                // The item view's context must be an AppCompatActivity for the cast to succeed and
                // supply the fragment manager.
                sheet.show(
                    (holder.itemView.context as AppCompatActivity).supportFragmentManager,
                    "BottomSheetBudgetCreatedSubCategory"
                )
            }
            3 -> {
                val fragment = host as BudgetFormFragment
                val binding = fragment.binding as AccountFilterBinding
                val accounts = value as List<AccountListData>
                // The filter label doubles as the expand/collapse state. When it matches the first
                // string, every account gets a chip and the label switches; otherwise only the
                // first two are kept. For example, with five accounts the collapsed state shows
                // two chips and a click shows all five; with one account both states show the same
                // single chip, because take(2) returns only what exists.
                if (binding.filterText.text == fragment.getString(2132017814)) {
                    // Chips are removed before being added again so repeated clicks never stack
                    // duplicates.
                    binding.chipGroup.removeAllViews()
                    accounts.forEach { item ->
                        binding.chipGroup.addView(fragment.createAccountChip(item))
                    }
                    binding.filterText.text = fragment.getString(2132017465)
                } else {
                    binding.chipGroup.removeAllViews()
                    accounts.take(2).forEach { item ->
                        binding.chipGroup.addView(fragment.createAccountChip(item))
                    }
                    binding.filterText.text = fragment.getString(2132017814)
                }
            }
            4 -> {
                val fragment = host as FragmentAccountBalanceRecords
                // An index of zero shows an error and leaves the dialog open.
                if (fragment.selectedIndex == 0) {
                    fragment.showErrorOnce(fragment.getString(2132017796))
                } else {
                    val dialog = value as Dialog
                    dialog.dismiss()
                    // Resets the shared default, not the fragment's own selectedIndex field.
                    SettingsDefaults.selectedIndex = 0
                    // Opens the hard-coded URL through an ACTION_VIEW intent; startActivity throws
                    // ActivityNotFoundException if no installed app can handle it.
                    fragment.startActivity(
                        Intent("android.intent.action.VIEW").setData(
                            Uri.parse("https://play.google.com/store/apps/details?id=com.pellemex.expensemanager")
                        )
                    )
                    // commit writes synchronously and returns whether it succeeded; that result is
                    // ignored here.
                    fragment.preferenceStore.preferences.edit()
                        .putBoolean("isAppRated", false)
                        .commit()
                }
            }
            5 -> {
                val fragment = host as BudgetDialogFragment
                val binding = fragment.binding as AccountFilterDialogBinding
                val accounts = value as List<AccountListData>
                // Same toggle as action 3, but for the dialog's binding, building chips with the
                // dialog's own createChip.
                if (binding.filterText.text == fragment.getString(2132017814)) {
                    binding.chipGroup.removeAllViews()
                    accounts.forEach { item ->
                        binding.chipGroup.addView(fragment.createChip(item))
                    }
                    binding.filterText.text = fragment.getString(2132017465)
                } else {
                    binding.chipGroup.removeAllViews()
                    accounts.take(2).forEach { item ->
                        binding.chipGroup.addView(fragment.createChip(item))
                    }
                    binding.filterText.text = fragment.getString(2132017814)
                }
            }
            6 -> {
                val adapter = host as MultiTypeAdapter
                // Reports the tapped holder's current adapter position to the progress callback,
                // or does nothing when the listener is null.
                val listener = adapter.listener as ProgressCallback?
                listener?.onProgress((value as PremiumPlanOneHolder).bindingAdapterPosition)
            }
            7 -> {
                val activity = host as ActivityBudgetTransaction
                // Every button is unchecked before the tapped one is checked, so exclusivity among
                // these buttons is enforced here by hand.
                activity.sortRadioButtons.forEach { it.isChecked = false }
                val option = value as MaterialRadioButton
                option.isChecked = true
                // Matches the button text to a filter option by name, ignoring case. If nothing
                // matches, the button stays checked but the dates and the sort tab are left
                // unchanged.
                val selected = activity.filterOptions.find {
                    StringUtils.equalsIgnoreCase(it.name, option.text.toString(), true)
                }
                if (selected != null) {
                    // The option's range is split into start and end, and the unchecked cast
                    // assumes both are strings.
                    val (start, end) = selected.calculateDateRange() as Pair<String, String>
                    activity.startDate = start
                    activity.endDate = end
                    // Shows the sort tab only after the new range is stored.
                    activity.tabAdapter?.setTabVisible("Sort", true, activity.sortBinding?.recycler)
                }
            }
            // Passes the tapped currency to the observer stored in the adapter's selection field.
            8 -> {
                val adapter = host as ExpenseListAdapter
                (adapter.selection as CurrencyStateObserver).invoke(value as CurrencyItem)
            }
            9 -> {
                val fragment = (host as DashboardAccountAdapter).fragment
                val account = value as AccountListData
                // Clears the previous per-account state and both view-model results before the new
                // account is selected, so none of them carries over from an earlier click.
                fragment.clearStateForNewAccountClick()
                fragment.viewModel.accountResult.value = null
                fragment.viewModel.transactionResult.value = null
                // Clearing first leaves the repository holding only this account as the selection.
                fragment.getRepository().clearSelectedAccountsOrExpenses()
                fragment.getRepository().setSelectedAccount(account)
                // Navigates to the account edit destination with a fixed accountType argument.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.accountEditCreateFragment,
                    bundleOf(Pair("accountType", "DashboardCreatedAccountClick")),
                    null
                )
            }
            // Hands the tapped budget set-up to the callback stored in the adapter's data field.
            10 -> {
                val adapter = host as ExpenseListAdapter
                (adapter.data as DashboardCallback).invoke(value as BudgetSetUpData)
            }
            11 -> {
                val adapter = host as MultiTypeAdapter
                // Because of type erasure the cast checks only that the listener is a one-argument
                // function; the parameter type is not verified at runtime.
                val callback = adapter.listener as (ImageSlidesModel) -> Unit
                callback.invoke(value as ImageSlidesModel)
            }
            // Passes only the tool item's title to the date-range callback.
            12 -> {
                val adapter = host as MultiTypeAdapter
                (adapter.listener as DateRangeCallback).invoke((value as DashboardToolsItem).title)
            }
            13 -> {
                val adapter = host as MultiTypeAdapter
                // indexOf returns -1 when the value is not in items, and that index is still
                // passed on. toolClick is optional, while the ToolsMenuCallback cast below throws
                // if the listener is null.
                adapter.toolClick?.invoke(adapter.items.indexOf(value), value as DashboardToolsItem)
                (adapter.listener as ToolsMenuCallback).invoke((value as DashboardToolsItem).title)
            }
            14 -> {
                // Delegates the tapped transaction to the adapter's click listener.
                val adapter = host as TransactionAdapter
                (adapter.onItemClick as TransactionClickListener).onTransactionSelected(value as Transaction)
            }
            15 -> {
                // Same selection flow as action 7, but the range start and end go to selectedSort
                // and selectedFilter.
                val fragment = host as FragmentShowMoreTorvaLio
                fragment.sortRadioButtons.forEach { it.isChecked = false }
                val option = value as MaterialRadioButton
                option.isChecked = true
                val selected = fragment.filterOptions.find {
                    StringUtils.equalsIgnoreCase(it.name, option.text.toString(), true)
                }
                if (selected != null) {
                    val (start, end) = selected.calculateDateRange() as Pair<String, String>
                    fragment.selectedSort = start
                    fragment.selectedFilter = end
                    fragment.tabAdapter?.setTabVisible("Sort", true, fragment.bottomSheetBinding?.recyclerView)
                }
            }
            16 -> {
                // Same flow as action 15, using this screen's filterPanelHelper to show the sort
                // tab.
                val fragment = host as FragmentCashFlow
                fragment.sortRadioButtons.forEach { it.isChecked = false }
                val option = value as MaterialRadioButton
                option.isChecked = true
                val selected = fragment.filterOptions.find {
                    StringUtils.equalsIgnoreCase(it.name, option.text.toString(), true)
                }
                if (selected != null) {
                    val (start, end) = selected.calculateDateRange() as Pair<String, String>
                    fragment.selectedSort = start
                    fragment.selectedFilter = end
                    fragment.filterPanelHelper?.setTabVisible("Sort", true, fragment.sheetBinding?.recyclerView)
                }
            }
            17 -> {
                val fragment = host as FragmentBudget
                val binding = value as FragmentBudgetBinding
                val icon = binding.arrowIcon
                // Collapsing re-enables pager swipes, sets the first icon and leaves hiding to
                // collapseSection. Expanding sets the other icon, disables pager swipes and makes
                // the expanded panel visible. The flag is updated last in both paths.
                if (fragment.expanded) {
                    (fragment.requireBinding() as FragmentBudgetBinding).viewPager.isUserInputEnabled = true
                    icon.setImageResource(2131231281)
                    fragment.collapseSection()
                    fragment.expanded = false
                } else {
                    icon.setImageResource(2131231118)
                    (fragment.requireBinding() as FragmentBudgetBinding).viewPager.isUserInputEnabled = false
                    (fragment.requireBinding() as FragmentBudgetBinding).expandedPanel.visibility = View.VISIBLE
                    fragment.expanded = true
                }
            }
            18 -> {
                val fragment = host as FragmentTools
                // Zero prompts shows an error and keeps the dialog open. One to three, or a
                // negative count, dismisses the dialog, resets the counter and opens the feedback
                // destination. More than three dismisses it and opens the external URL. For
                // example, a count of 3 goes to feedback and a count of 4 opens the URL.
                if (fragment.ratingPrompts == 0) {
                    fragment.showErrorOnce(fragment.getString(2132017796))
                } else {
                    val dialog = value as Dialog
                    if (fragment.ratingPrompts <= 3) {
                        dialog.dismiss()
                        fragment.resetRatingPrompts()
                        NavHostFragment.findNavController(fragment).navigate(R.id.feedbackFragment, null, null)
                    } else {
                        dialog.dismiss()
                        fragment.startActivity(
                            Intent("android.intent.action.VIEW").setData(
                                Uri.parse("https://play.google.com/store/apps/details?id=com.pellemex.expensemanager")
                            )
                        )
                        // Same synchronous write as in action 4, with its result likewise ignored.
                        fragment.preferenceStore.preferences.edit()
                            .putBoolean("isAppRated", false)
                            .commit()
                    }
                }
            }
            19 -> {
                // Same selection flow for this fragment, storing the range start and end in
                // selectedSortOption and selectedAccount.
                val fragment = host as FragmentCredit
                fragment.sortRadioButtons.forEach { it.isChecked = false }
                val option = value as MaterialRadioButton
                option.isChecked = true
                val selected = fragment.filterOptions.find {
                    StringUtils.equalsIgnoreCase(it.name, option.text.toString(), true)
                }
                if (selected != null) {
                    val (start, end) = selected.calculateDateRange() as Pair<String, String>
                    fragment.selectedSortOption = start
                    fragment.selectedAccount = end
                    fragment.sectionController?.setTabVisible("Sort", true, fragment.sheetBinding?.recyclerView)
                }
            }
            else -> {
                // Every action code not matched above, including negatives and anything above 19,
                // lands here and casts host to FragmentReport.
                val fragment = host as FragmentReport
                // This button list may hold nulls, which the safe call skips.
                fragment.sortRadioButtons.forEach { it?.isChecked = false }
                val option = value as MaterialRadioButton
                option.isChecked = true
                val selected = fragment.filterOptions.find {
                    StringUtils.equalsIgnoreCase(it.name, option.text.toString(), true)
                }
                if (selected != null) {
                    val (start, end) = selected.calculateDateRange() as Pair<String, String>
                    fragment.selectedSort = start
                    fragment.selectedFilter = end
                    fragment.sectionSelector?.setTabVisible("Sort", true, fragment.sheetBinding?.recyclerView)
                }
            }
        }
    }
}
