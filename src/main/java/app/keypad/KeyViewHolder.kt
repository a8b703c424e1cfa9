package app.keypad

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabAdapter

/**
 * Digit key of TabAdapter's keypad mode; the key's view is its label.
 */
class KeyViewHolder(val adapter: TabAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val keyText: TextView = view as TextView
}
