/*
 * Category row holder for ReminderListAdapter, keeping the row binding and the adapter whose
 * selectedIds decide the checkbox state.
 */
package app.reminder.adapter

import app.databinding.CheckableItemBinding
import app.util2.BaseViewHolder

class CategoryReminderViewHolder(val adapter:ReminderListAdapter, itemCategoryReminderNotificationBinding: CheckableItemBinding) : BaseViewHolder(itemCategoryReminderNotificationBinding.rootLayout) {
    val binding: CheckableItemBinding = itemCategoryReminderNotificationBinding
}
