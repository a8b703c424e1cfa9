package app.adapter3

import android.widget.CompoundButton
import app.adapters.OptionViewHolder
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.settings.model.LabelItem

/**
 * Check-box listener of a list row. Kind 0: an account-type row of MultiViewAdapter (holder is an
 * ItemViewHolder, item an AccountType); ticking it makes it the single selection and hands it to
 * the adapter's SessionListener. Kind 1: a label row of MultiTypeAdapter (holder is an
 * OptionViewHolder, item a LabelItem), whose isSelected follows the box.
 */
class LabelCheckListener(val holder: Any, val item: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val owner = (holder as ItemViewHolder).owner
                if (!isChecked) return
                owner.selection = item
                owner.notifyDataSetChanged()
                (owner.items as SessionListener).onAccountTypeSelected(item as AccountType)
            }
            else -> (item as LabelItem).isSelected = isChecked
        }
    }
}
