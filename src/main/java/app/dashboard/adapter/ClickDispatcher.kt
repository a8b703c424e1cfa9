/*
 * Routes taps from many list rows, dialogs and sheets through one View.OnClickListener, picking
 * the action by the integer code given at construction. Each branch casts target and argument to
 * the types it expects, so a wrong pairing fails with ClassCastException only when the view is
 * tapped. Most row branches follow one pattern: read the holder's bindingAdapterPosition, toggle
 * that position in a selection set kept by the adapter, redraw the row, and then hand the
 * adapter's recomputed selection to a listener. Other branches forward a model object to a
 * callback stored on the adapter, or act and then dismiss a dialog or popup. The dispatcher keeps
 * no state of its own, and all selection state lives in the target objects.
 */
package app.dashboard.adapter

import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryAdapter
import app.adapter.CurrencyViewHolder
import app.adapter.ExpenseListAdapter
import app.adapter.FilterDetailItemViewHolder
import app.adapter.FilterDetailViewHolder
import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.adapter.FilterOptionViewHolder
import app.adapter.FilterSubCategoryViewHolder
import app.adapter.LabelViewHolder
import app.adapter.SubCategoryAdapter
import app.adapter.SubCategoryViewHolder
import app.adapter.TransactionAdapter
import app.adapter.TransactionCallback
import app.adapter2.GroupListAdapter
import app.adapter2.MultiTypeAdapter
import app.adapters.SettingsCategoryAdapter
import app.adapters.SettingsListAdapter
import app.budget.listeners.PeldeViaCallback
import app.calendar.CalendarDialogFragment
import app.databinding.InputRowBinding
import com.pellemex.expensemanager.iosDatePicker.utils.OnDateTimeSelectedListener
import app.payee.ui.CallbackHandler
import app.payee.ui.ViewAllTransactionCallback
import app.planner.adapter.PeldeViaScheduleTypeViewHolder
import app.presenter.CategoryPresenter
import app.reminder.adapter.AccountReminderViewHolder
import app.reminder.adapter.CategoryReminderViewHolder
import app.reminder.adapter.LabelReminderViewHolder
import app.reminder.adapter.ReminderListAdapter
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.dashboard.model.AccountTitle
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import com.pellemex.expensemanager.quaviRia.model.GroupData
import com.pellemex.expensemanager.iosDatePicker.ui.DialogDateTimePicker
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaSummary
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList

// Click listener shared by several screens; [kind] selects which action runs on [target] with [argument].
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {
    /**
     * Any kind outside 0 to 28 reaches the else branch, which does the same thing as kind 26.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Unchecking every sort button and then checking the tapped one makes the separate
                // buttons act as a single-choice group.
                val fragment = target as FragmentShowMoreTopExpense
                val button = argument as MaterialRadioButton
                fragment.sortRadioButtons.forEach { it.isChecked = false }
                button.isChecked = true
                // The tapped button's text is matched against option names, ignoring case. If no
                // option matches, the buttons have still changed, but the keys keep their old
                // values and the Sort tab is not shown.
                val option = fragment.filterOptions.firstOrNull { it.name.equals(button.text.toString(), ignoreCase = true) }
                if (option != null) {
                    // The first value of the pair goes into selectedSortKey and the second into
                    // selectedFilterKey.
                    val (from, to) = option.calculateDateRange() as Pair<String, String>
                    fragment.selectedSortKey = from
                    fragment.selectedFilterKey = to
                    fragment.selectionListener?.setTabVisible("Sort", true, fragment.filterBinding?.recyclerView as RecyclerView?)
                }
            }
            1 -> {
                val adapter = target as CategoryAdapter
                adapter.itemClickMostUsed(argument as MostUsed)
            }
            2 -> {
                val adapter = target as CategoryAdapter
                adapter.itemClickCategoryList(argument as SettingCategoryList)
            }
            3 -> {
                val adapter = target as FilterListAdapter
                val holder = argument as FilterSubCategoryViewHolder
                // This position indexes viewState, the list the RecyclerView is currently showing.
                val index = holder.bindingAdapterPosition
                // checkedIds is keyed by position in the full list2, not by the index in the
                // filtered viewState, so the _id lookup connects the two lists.
                val checkedIds = adapter.checkedIds as LinkedHashSet<Int>
                val shown = (adapter.viewState as List<*>)[index] as AccountTitle
                // Example: the tapped row is index 0 of viewState and its _id matches the entry at
                // position 4 of list2. Position 4 is toggled in checkedIds, and row 0 is redrawn.
                val originalPosition = adapter.list2.indexOfFirst { (it as AccountTitle)._id == shown._id }
                if (checkedIds.contains(originalPosition)) {
                    checkedIds.remove(originalPosition)
                } else {
                    checkedIds.add(originalPosition)
                }
                adapter.notifyItemChanged(index)
                // onOptionSelected receives the whole selected set after this toggle, not just
                // the changed entry.
                adapter.onOptionSelected(adapter.getSelectedIds())
            }
            4 -> {
                val adapter = target as FilterOptionAdapter
                val holder = argument as CurrencyViewHolder
                val index = holder.bindingAdapterPosition
                // Unlike kind 3, selectedIds here holds adapter positions directly. A present
                // position is removed and an absent one is added.
                if (adapter.selectedIds.contains(index)) {
                    adapter.selectedIds.remove(index)
                } else {
                    adapter.selectedIds.add(index)
                }
                adapter.notifyItemChanged(index)
                // The listener receives the currency ids the adapter derives from the whole
                // selection, not the tapped position.
                adapter.onOptionSelected(adapter.getSelectedCurrencyIds())
            }
            5 -> {
                val adapter = target as FilterOptionAdapter
                val holder = argument as LabelViewHolder
                val index = holder.bindingAdapterPosition
                // Same toggle as kind 4, but the listener receives label ids.
                if (adapter.selectedIds.contains(index)) {
                    adapter.selectedIds.remove(index)
                } else {
                    adapter.selectedIds.add(index)
                }
                adapter.notifyItemChanged(index)
                adapter.onOptionSelected(adapter.getSelectedLabelIds())
            }
            6 -> {
                val adapter = target as ExpenseListAdapter
                val holder = argument as FilterDetailViewHolder
                val index = holder.bindingAdapterPosition
                // The selection set is toggled at the tapped position, and then the callback
                // receives the record types for every selected row.
                if ((adapter.selection as LinkedHashSet<Int>).contains(index)) {
                    (adapter.selection as LinkedHashSet<Int>).remove(index)
                } else {
                    (adapter.selection as LinkedHashSet<Int>).add(index)
                }
                adapter.notifyItemChanged(index)
                (adapter.callback as ViewAllTransactionCallback).invoke(adapter.getSelectedRecordTypes())
            }
            7 -> {
                val adapter = target as ExpenseListAdapter
                val holder = argument as FilterDetailItemViewHolder
                val index = holder.bindingAdapterPosition
                // Same toggle as kind 6, but the callback receives the selected options.
                if ((adapter.selection as LinkedHashSet<Int>).contains(index)) {
                    (adapter.selection as LinkedHashSet<Int>).remove(index)
                } else {
                    (adapter.selection as LinkedHashSet<Int>).add(index)
                }
                adapter.notifyItemChanged(index)
                (adapter.callback as ViewAllTransactionCallback).invoke(adapter.getSelectedOptions())
            }
            8 -> {
                val adapter = target as SubCategoryAdapter
                val holder = argument as SubCategoryViewHolder
                val index = holder.bindingAdapterPosition
                // The tapped position is toggled in checkedIds, and then the adapter's
                // sub-category ids for the whole selection are passed on.
                if (adapter.checkedIds.contains(index)) {
                    adapter.checkedIds.remove(index)
                } else {
                    adapter.checkedIds.add(index)
                }
                adapter.notifyItemChanged(index)
                adapter.onOptionSelected(adapter.getSelectedSubCategoryIDS())
            }
            9 -> {
                // No selection changes here; the payee is handed straight to the adapter's
                // callback.
                val adapter = target as ExpenseListAdapter
                (adapter.callback as (Payee) -> Unit).invoke(argument as Payee)
            }
            10 -> {
                val adapter = target as ExpenseListAdapter
                val holder = argument as FilterOptionViewHolder
                val index = holder.bindingAdapterPosition
                // Same toggle as kind 6, but the callback receives the selected payment types.
                if ((adapter.selection as LinkedHashSet<Int>).contains(index)) {
                    (adapter.selection as LinkedHashSet<Int>).remove(index)
                } else {
                    (adapter.selection as LinkedHashSet<Int>).add(index)
                }
                adapter.notifyItemChanged(index)
                (adapter.callback as ViewAllTransactionCallback).invoke(adapter.getSelectedPaymentTypes())
            }
            11 -> {
                // The tapped transaction goes straight to the adapter's onItemClick callback.
                val adapter = target as TransactionAdapter
                (adapter.onItemClick as TransactionCallback).invoke(argument as Transaction)
            }
            12 -> {
                val bottomSheetDialog = target as com.google.android.material.bottomsheet.BottomSheetDialog
                val inputMethodManager = argument as InputMethodManager
                // Focus is cleared and the keyboard hidden while the sheet's window still exists,
                // because dismissing first would remove the window the token belongs to. If
                // nothing has focus, this step is skipped and the sheet is still dismissed.
                bottomSheetDialog.currentFocus?.let { focusedView ->
                    focusedView.clearFocus()
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
                bottomSheetDialog.dismiss()
            }
            13 -> {
                val fragment = target as FragmentViewAllTransaction
                val button = argument as MaterialRadioButton
                // Mirrors kind 0. Here the pair's first value becomes selectedSortField and the
                // second becomes selectedSortDirection.
                fragment.sortRadioButtons.forEach { it.isChecked = false }
                button.isChecked = true
                val option = fragment.filterOptions.firstOrNull { it.name.equals(button.text.toString(), ignoreCase = true) }
                if (option != null) {
                    val (from, to) = option.calculateDateRange() as Pair<String, String>
                    fragment.selectedSortField = from
                    fragment.selectedSortDirection = to
                    fragment.filterAdapter?.setTabVisible("Sort", true, fragment.filterSheetBinding?.recyclerView as RecyclerView?)
                }
            }
            14 -> {
                // A new picker is built on every tap. requireContext() throws
                // IllegalStateException if the fragment is not attached.
                DialogDateTimePicker(
                    (target as CalendarDialogFragment).requireContext(),
                    argument as OnDateTimeSelectedListener,
                ).show()
            }
            15 -> {
                val adapter = target as GroupListAdapter
                // An active current user gets the leave action. Otherwise the member list opens
                // for the tapped group's _id.
                if (adapter.isCurrentUserActive) {
                    (adapter.switchLeaveItemListener as FragmentQuaviRia).onLeaveClicked()
                } else {
                    (adapter.switchLeaveItemListener as FragmentQuaviRia).showMembersList((argument as GroupData)._id)
                }
            }
            16 -> {
                // The listener loads its details before the popup is dismissed.
                val adapter = target as MultiTypeAdapter
                (adapter.listener as FragmentGroupAddMember).loadFeatureDeatils()
                (argument as PopupWindow).dismiss()
            }
            17 -> {
                // The nested dispatcher runs with the same view first, and only then is a count of
                // 1 reported to the target.
                val adapter = target as CountCallback
                (argument as app.payee.ui.ClickDispatcher).onClick(view)
                adapter.onCountChanged(1)
            }
            18 -> {
                val adapter = target as MultiTypeAdapter
                val holder = argument as AccountReminderViewHolder
                val index = holder.bindingAdapterPosition
                // In this branch the adapter's listener field is itself the set of selected
                // positions. No callback fires after the toggle, and only the tapped row is
                // redrawn.
                val selected = adapter.listener as LinkedHashSet<Int>
                if (selected.contains(index)) {
                    selected.remove(index)
                } else {
                    selected.add(index)
                }
                adapter.notifyItemChanged(index)
            }
            19 -> {
                val adapter = target as ReminderListAdapter
                val holder = argument as CategoryReminderViewHolder
                val index = holder.bindingAdapterPosition
                // The toggle changes only selectedIds and the redrawn row; no listener is told.
                if (adapter.selectedIds.contains(index)) {
                    adapter.selectedIds.remove(index)
                } else {
                    adapter.selectedIds.add(index)
                }
                adapter.notifyItemChanged(index)
            }
            20 -> {
                val adapter = target as ReminderListAdapter
                val holder = argument as LabelReminderViewHolder
                val index = holder.bindingAdapterPosition
                // Same toggle as kind 19, for label rows.
                if (adapter.selectedIds.contains(index)) {
                    adapter.selectedIds.remove(index)
                } else {
                    adapter.selectedIds.add(index)
                }
                adapter.notifyItemChanged(index)
            }
            21 -> {
                // The adapter's selection field is used here as a function that receives the
                // tapped currency item.
                val adapter = target as ExpenseListAdapter
                (adapter.selection as (CurrencyItem) -> Unit).invoke(argument as CurrencyItem)
            }
            22 -> {
                val adapter = target as ExpenseListAdapter
                val holder = argument as PeldeViaScheduleTypeViewHolder
                val index = holder.bindingAdapterPosition
                // Positions 0/1 and 2/3 are exclusive pairs: clear the pair before toggling.
                when (index) {
                    0, 1 -> (adapter.selection as LinkedHashSet<Int>).removeAll(setOf(0, 1))
                    2, 3 -> (adapter.selection as LinkedHashSet<Int>).removeAll(setOf(2, 3))
                }
                // Example: the selection is {0, 2} and row 1 is tapped. removeAll leaves {2}, then
                // 1 is added, giving {1, 2}. Tapping an already selected row 0 clears it and then
                // adds it back, so rows 0 to 3 cannot be deselected by tapping. Rows from 4 upward
                // toggle normally.
                if ((adapter.selection as LinkedHashSet<Int>).contains(index)) {
                    (adapter.selection as LinkedHashSet<Int>).remove(index)
                } else {
                    (adapter.selection as LinkedHashSet<Int>).add(index)
                }
                // The whole list is redrawn because clearing the pair can also change the partner
                // row, not just the tapped one.
                adapter.notifyDataSetChanged()
                (adapter.callback as PeldeViaCallback).invoke(adapter.selectedLabels)
            }
            23 -> {
                // The adapter's data field is used as a function that receives the tapped schedule
                // item.
                val adapter = target as ExpenseListAdapter
                (adapter.data as (PeldeViaData) -> Unit).invoke(argument as PeldeViaData)
            }
            24 -> {
                val summary = target as ActivityPeldeViaSummary
                // toIntOrNull() gives null on empty text, on decimals such as "12.5"
                // and on values beyond Int range. The update then never runs and the dialog stays
                // open.
                val amount = (summary.binding!! as InputRowBinding).inputField.text.toString().toIntOrNull() ?: return
                // The update is sent with status "PENDING", and the dialog closes only after the
                // call has been made.
                summary.viewModel.updatePeldeVia(
                    summary.paymentId,
                    amount.toInt(),
                    summary.selectedDate,
                    summary.selectedTime,
                    "PENDING",
                )
                (argument as Dialog).dismiss()
            }
            25 -> {
                // The tapped category is forwarded to the presenter held in the adapter's callback
                // field.
                val adapter = target as SettingsListAdapter
                (adapter.callback as CategoryPresenter).onCategorySelected(argument as SettingCategory)
            }
            26 -> {
                val adapter = target as SettingsCategoryAdapter
                // The category-list item goes to the settings adapter's itemClick.
                adapter.itemClick(argument as SettingCategoryList)
            }
            27 -> {
                // The tapped label goes to the adapter's callback, cast to CallbackHandler.
                val adapter = target as ExpenseListAdapter
                (adapter.callback as CallbackHandler).invoke(argument as LabelItem)
            }
            28 -> {
                val adapter = target as SettingsCategoryAdapter
                // Same adapter as kind 26, but itemClick receives a most-used entry instead of a
                // category-list item.
                adapter.itemClick(argument as MostUsed)
            }
            else -> {
                // Unknown kinds are treated as a category-list click, so argument must be a
                // SettingCategoryList, or the cast fails.
                val adapter = target as SettingsCategoryAdapter
                adapter.itemClick(argument as SettingCategoryList)
            }
        }
    }
}
