/*
 * Holds a text item binding together with the MultiTypeAdapter that owns the row.
 */
package app.adapters

import app.databinding.TextItemBinding
import app.adapter2.MultiTypeAdapter
import app.util2.BaseViewHolder

class LabelViewHolder(val listener: MultiTypeAdapter,
                      val binding: TextItemBinding
) : BaseViewHolder(binding.rootLayout)
