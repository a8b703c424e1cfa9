/*
 * Holds a shape text item binding with the owning MultiTypeAdapter, rooted at the binding's
 * rootLayout.
 */
package app.adapters

import app.databinding.ShapeTextItemBinding
import app.adapter2.MultiTypeAdapter
import app.util2.BaseViewHolder

class TemplateViewHolder(val listener: MultiTypeAdapter,
                         val binding: ShapeTextItemBinding
) : BaseViewHolder(binding.rootLayout)
