package app.util2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list rows: holds the row's root view, which each subclass takes from its own
 * binding.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
