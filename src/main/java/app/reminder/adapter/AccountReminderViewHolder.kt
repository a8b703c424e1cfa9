/*
 * Row holder that passes the checkable-row binding's root to BaseViewHolder and keeps the binding
 * and the MultiTypeAdapter given as listener.
 */
package app.reminder.adapter

import app.adapter2.MultiTypeAdapter
import app.databinding.CheckableRowBinding
import app.util2.BaseViewHolder

class AccountReminderViewHolder(val listener: MultiTypeAdapter, itemAccountReminderNotificationBinding: CheckableRowBinding) :
    BaseViewHolder(itemAccountReminderNotificationBinding.root) {
    val binding: CheckableRowBinding = itemAccountReminderNotificationBinding
}
