package app.planner.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpenseListAdapter

/**
 * Tick of a string-option row of ExpenseListAdapter (repeat, tab and type lists): kind 0 is the
 * row's check box, kind 1 the row itself; both toggle the row's position in the selection.
 */
class RepeatClickListener(val adapter: ExpenseListAdapter, val holder: RecyclerView.ViewHolder, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ExpenseListAdapter.toggleSelection(adapter, holder.bindingAdapterPosition)
    }
}
