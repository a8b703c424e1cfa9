/*
 * Label row holder for ReminderListAdapter, keeping the row binding and the adapter whose
 * selectedIds set its checkbox.
 */
package app.reminder.adapter

import app.databinding.CheckableItemBinding
import app.util2.BaseViewHolder

class LabelReminderViewHolder(val adapter:ReminderListAdapter, itemLabelReminderNotificationBinding: CheckableItemBinding) : BaseViewHolder(itemLabelReminderNotificationBinding.rootLayout) {
    val binding: CheckableItemBinding = itemLabelReminderNotificationBinding
}
