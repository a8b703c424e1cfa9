/*
 * View holder that exposes a RatingItemBinding and uses its rootLayout as the item view.
 */
package app.budget.callback

import app.databinding.RatingItemBinding
import app.util2.BaseViewHolder

class BindingAltHolder(val binding: RatingItemBinding) : BaseViewHolder(binding.rootLayout)
