/*
 * Row holder for a notification item. The binding root is cast to ConstraintLayout before it
 * reaches BaseViewHolder, so any other root type throws at construction.
 */
package app.reminder.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter2.MultiTypeAdapter
import app.util2.BaseViewHolder
import app.databinding.NotificationItemBinding

class AllReminderViewHolder(val listener: MultiTypeAdapter, itemAllNotificationBinding: NotificationItemBinding) :
    BaseViewHolder(itemAllNotificationBinding.root as ConstraintLayout) {
    val binding: NotificationItemBinding = itemAllNotificationBinding
}
