package app.adapter

import androidx.recyclerview.widget.RecyclerView
import android.app.Dialog
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter2.GroupMemberViewHolder
import app.adapter2.MultiTypeAdapter
import app.adapters.BudgetItemAdapter
import app.adapters.ColorSelectListener
import app.adapters.IconItemListener
import app.adapters.IconItemViewHolder
import app.adapters.OptionListAdapter
import app.adapters.PlainItemViewHolder
import app.adapters.WidgetListAdapter
import app.adapters.WidgetViewHolder
import app.budget.dialog.BudgetDialogFragment
import budget.ui.BudgetDetailDialog
import budget.ui.BudgetFormFragment
import app.budget.ui.BudgetCreatedViewHolder
import app.budget.ui.BudgetFilterAdapter
import app.databinding.AmountInputBinding as BudgetDetailBinding
import app.databinding.AccountFilterDialogBinding as BudgetDialogBinding
import app.databinding.AccountFilterBinding as BudgetFormBinding
import app.quaviria.dialog.BottomSheetGroupMemberPermission
import app.onboarding.adapter.GoalAdapter
import app.planner.adapter.DateRepeatWeekViewHolder
import app.reminder.adapter.AllReminderViewHolder
import com.google.android.material.chip.Chip
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import com.pellemex.expensemanager.quaviRia.model.AddMember
import com.pellemex.expensemanager.notification.model.AllNotificationData
import com.pellemex.expensemanager.notification.ui.ActivityNotification
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedId
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.ColorItem
import com.pellemex.expensemanager.settings.model.IconItem
import com.pellemex.expensemanager.settings.model.WidgetItem

/** Shared click listener; [kind] selects which screen's handler runs. */
class ItemClickListener(val owner: Any?, val value: Any?, val extra: Any?, private val kind: Int) :
    View.OnClickListener {

    /**
     * Takes extra first and forwards it to the primary constructor's third slot. Here owner must
     * be a RecyclerView.Adapter.
     */
    constructor(extra: String, owner: RecyclerView.Adapter<*>, value: Any?, kind: Int) : this(
        owner,
        value,
        extra,
        kind
    )

    /**
     * Each kind casts owner, value and extra to fixed types, so a kind paired with the wrong
     * arguments throws ClassCastException on click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                /* Tab clicked: move the selection and report the tab */
                val adapter = owner as TabAdapter
                // The old selection is read before it is overwritten, so notifyItemChanged runs for both
                // the old and the new position. Tapping the already selected tab runs it twice on
                // one position.
                val prev = adapter.selected
                adapter.selected = (value as TabViewHolder).bindingAdapterPosition
                adapter.notifyItemChanged(prev)
                adapter.notifyItemChanged(adapter.selected)
                (adapter.listener as (Any?) -> Unit)(extra as String)
            }

            1 -> {
                /* Group member menu: open the permission sheet for the member */
                val adapter = owner as MultiTypeAdapter
                // The member is looked up in the adapter's items at this position, so items must
                // still hold an AddMember at that index when the menu is tapped.
                val position = (value as GroupMemberViewHolder).bindingAdapterPosition
                val member = (adapter.items as ArrayList<*>)[position] as AddMember
                val callback = adapter.listener as FragmentGroupAddMember
                callback.viewModel.selectedMember.postValue(member)
                // The sheet is shown before the popup is dismissed.
                BottomSheetGroupMemberPermission(callback.permissionListener)
                    .show(callback.childFragmentManager, "BottomSheetGroupMemberPermission")
                (extra as PopupWindow).dismiss()
            }

            2 -> {
                /* Notification row clicked: reset the swipe and report the row */
                val holder = owner as AllReminderViewHolder
                (holder.binding.root as ConstraintLayout).translationX = 0f
                // The swipe offset above is reset even when no listener is set. A null listener
                // makes the click do nothing more.
                val listener = (value as MultiTypeAdapter).listener as ((AllNotificationData, Int) -> Unit)?
                if (listener != null) {
                    val position = holder.bindingAdapterPosition
                    listener(extra as AllNotificationData, position)
                }
            }

            3 -> {
                /* Delete the given notifications and close the dialog */
                val viewModel = (owner as ActivityNotification).viewModel
                // The dialog is dismissed right after the delete call, whatever that call does.
                viewModel.deleteNotifications(value as List<AllNotificationData>)
                (extra as Dialog).dismiss()
            }

            4 -> {
                /* Option clicked: move the selection and report the option */
                val adapter = owner as GoalAdapter
                // Same order as kind 0: keep the old position, store the new one, then call
                // notifyItemChanged on both.
                val prev = adapter.selectedPosition
                adapter.selectedPosition = (value as DateRepeatWeekViewHolder).bindingAdapterPosition
                adapter.notifyItemChanged(prev)
                adapter.notifyItemChanged(adapter.selectedPosition)
                (adapter.onSelect as (Any?) -> Unit)(extra as String)
            }

            // Reacts only when extra is exactly "PENDING", case-sensitive. Any other status
            // ignores the click.
            5 -> {
                /* Only pending planned payments react to a click */
                if (extra as String == "PENDING") {
                    val adapter = owner as ExpenseListAdapter
                    val paymentId = value as PaymentPlannedId
                    (adapter.state as (PaymentPlannedId) -> Unit)(paymentId)
                }
            }

            6 -> {
                /* Toggle widget visibility and update its icon */
                val item = owner as WidgetItem
                // The flag is flipped first and read back, so the icon shows the new state and
                // onWidgetChanged runs after the icon is set.
                item.isVisible = !item.isVisible
                val visible = item.isVisible
                val binding = (value as WidgetViewHolder).itemDashboardWidgetBinding
                if (visible) {
                    (binding.visibilityIcon as AppCompatImageView).setImageResource(R.drawable.ic_widget_visible)
                } else {
                    (binding.visibilityIcon as AppCompatImageView).setImageResource(R.drawable.ic_widget_visible_not)
                }
                (extra as WidgetListAdapter).onWidgetChanged.invoke()
            }

            7 -> {
                /* Select color swatch */
                val adapter = owner as OptionListAdapter
                // Same order as kind 0. A null listener still moves the selection but reports no
                // color.
                val prev = adapter.selectedPosition
                adapter.selectedPosition = (value as PlainItemViewHolder).bindingAdapterPosition
                adapter.notifyItemChanged(prev)
                adapter.notifyItemChanged(adapter.selectedPosition)
                (adapter.listener as ColorSelectListener?)?.onColorSelected((extra as ColorItem).colorHex)
            }

            8 -> {
                /* Select icon */
                val adapter = owner as BudgetItemAdapter
                // Same order as kind 0. A null listener still moves the selection but reports no
                // icon.
                val prev = adapter.selectedPosition
                adapter.selectedPosition = (value as IconItemViewHolder).bindingAdapterPosition
                adapter.notifyItemChanged(prev)
                adapter.notifyItemChanged(adapter.selectedPosition)
                (adapter.iconListener as IconItemListener?)?.onIconSelected((extra as IconItem).icon)
            }

            9 -> {
                /* Budget clicked */
                val listener = (owner as BudgetFilterAdapter).listener
                // With no listener the click does nothing. The position comes from the holder
                // passed as extra, not from value.
                if (listener != null) {
                    val position = (extra as BudgetCreatedViewHolder).bindingAdapterPosition
                    listener.onBudgetSelected(value as BudgetSetUpData, position)
                }
            }

            // Any extra other than the exact string "NONE" triggers the action.
            10 -> {
                /* Head category clicked, unless it has no action */
                if (extra as String != "NONE") {
                    val adapter = owner as MultiViewAdapter
                    val category = value as BudgetSetUpHeadCategory
                    (adapter.selection as (BudgetSetUpHeadCategory) -> Unit)(category)
                }
            }

            11 -> {
                /* Remove account chip */
                val fragment = owner as BudgetDetailDialog
                (fragment.binding!! as BudgetDetailBinding).chipGroup.removeView(value as Chip)
                // toMutableList edits a copy, not the stored list. remove drops only the first
                // equal account. A null list stays null and is passed on as null.
                val accountList = (fragment.sharedViewModel.selectedAccounts.value as List<Any?>?)
                    ?.toMutableList()
                accountList?.remove(extra as AccountListData)
                fragment.sharedViewModel.selectedAccounts.setValue(accountList)
            }

            12 -> {
                /* Remove account chip */
                val fragment = owner as BudgetFormFragment
                (fragment.binding!! as BudgetFormBinding).chipGroup.removeView(value as Chip)
                // Same steps as kind 11, using the form fragment's binding.
                val accountList = (fragment.sharedViewModel.selectedAccounts.value as List<Any?>?)
                    ?.toMutableList()
                accountList?.remove(extra as AccountListData)
                fragment.sharedViewModel.selectedAccounts.setValue(accountList)
            }

            else -> {
                /* Remove account chip */
                val fragment = owner as BudgetDialogFragment
                (fragment.binding!! as BudgetDialogBinding).chipGroup.removeView(value as Chip)
                // Every kind not matched above lands here and expects a BudgetDialogFragment.
                val accountList = (fragment.sharedViewModel.selectedAccounts.value as List<Any?>?)
                    ?.toMutableList()
                accountList?.remove(extra as AccountListData)
                fragment.sharedViewModel.selectedAccounts.setValue(accountList)
            }
        }
    }
}
