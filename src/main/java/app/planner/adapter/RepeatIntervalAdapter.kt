/*
 * Shows a list of strings as CouponCodeBinding rows and colours the row at selectedIndex
 * differently from the rest. onCreateViewHolder creates the holders that onBindViewHolder later
 * fills and wires to a click listener.
 */
package app.planner.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.CouponCodeBinding
import app.picker.ChoiceClickListener
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import app.util3.PreferenceStore

class RepeatIntervalAdapter(
    val items: ArrayList<String>,
    val sharedPreferencesHelper: PreferenceStore,
    var selectedIndex: Int,
    val onOptionSelected: (Int) -> Unit
) : AdapterHolder() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val currentItem = items[position]
        // The cast holds because onCreateViewHolder here creates only DateRepeatIntervalViewHolder
        // instances.
        val binding = (holder as DateRepeatIntervalViewHolder).itemDateRepeatIntervalBinding
        (binding.c as AppCompatTextView).text = currentItem

        // The row whose position equals selectedIndex gets dark text and every other row gets grey
        // text.
        if (position == selectedIndex){
            (binding.c as AppCompatTextView).setTextColor(Color.parseColor("#151515"))
        } else {
            (binding.c as AppCompatTextView).setTextColor(Color.parseColor("#898989"))
        }
        // The listener gets this adapter through the holder, together with the row's position and
        // text.
        holder.itemView.setOnClickListener(ChoiceClickListener(holder.adapter, position, currentItem, 4))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = CouponCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateRepeatIntervalViewHolder(this, binding)
    }

}
