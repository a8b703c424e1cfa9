package app.keypad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabAdapter

/**
 * Action key (the last position) of TabAdapter's keypad mode, shown only while the keypad is
 * enabled.
 */
class ActionKeyViewHolder(val adapter: TabAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val actionView: View = view
}
