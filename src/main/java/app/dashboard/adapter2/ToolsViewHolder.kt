/*
 * Keeps an ImageTextPairBinding row together with the MultiTypeAdapter passed in as its listener.
 */
package app.dashboard.adapter2

import app.adapter2.MultiTypeAdapter
import app.databinding.ImageTextPairBinding
import app.util2.BaseViewHolder

class ToolsViewHolder(val listener: MultiTypeAdapter, val binding: ImageTextPairBinding) :
    BaseViewHolder(binding.root) {
}
