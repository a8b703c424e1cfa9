/*
 * Wraps the actual SimpleItemBinding; its root is cast to LinearLayout, which throws for any other
 * root type.
 */
package app.dashboard.adapter2

import android.widget.LinearLayout
import app.databinding.SimpleItemBinding
import app.util2.BaseViewHolder

class SummaryViewHolder(val binding: SimpleItemBinding) : BaseViewHolder(binding.root as LinearLayout) {
}
