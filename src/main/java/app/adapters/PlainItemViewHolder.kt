/*
 * Holds a ShapeImageItemBinding row together with the OptionListAdapter that owns it, rooted at
 * the binding's root.
 */
package app.adapters

import app.databinding.ShapeImageItemBinding
import app.util2.BaseViewHolder

class PlainItemViewHolder(
    val adapter: OptionListAdapter,
    val binding: ShapeImageItemBinding
) :
    BaseViewHolder(binding.root)
