/*
 * Holds one string-mode row binding together with the ChoiceAdapter that created it.
 */
package app.picker

import app.databinding.CheckRowBinding
import app.util2.BaseViewHolder

class ChoiceViewHolder(host: ChoiceAdapter, binding: CheckRowBinding) :
    BaseViewHolder(binding.root) {
    val adapter: ChoiceAdapter = host
    val binding: CheckRowBinding = binding
}
