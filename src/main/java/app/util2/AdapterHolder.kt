package app.util2

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's plain list adapters; every row they create is a BaseViewHolder.
 */
abstract class AdapterHolder : RecyclerView.Adapter<BaseViewHolder>()
