package app.onboarding.adapter

import app.databinding.CheckTextRowBinding
import app.picker.ChoiceAdapter
import app.util2.BaseViewHolder

/**
 * Currency row of ChoiceAdapter's currency mode; keeps the adapter for the row's click listener.
 */
class CurrencyViewHolder(val adapter: ChoiceAdapter, val binding: CheckTextRowBinding) :
    BaseViewHolder(binding.root)
