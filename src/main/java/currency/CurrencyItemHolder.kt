/*
 * Holds a text-pair binding for a currency item and gives its root layout to BaseViewHolder.
 */
package currency

import app.databinding.TextPairItemBinding
import app.util2.BaseViewHolder

class CurrencyItemHolder(val itemCurrencyBinding: TextPairItemBinding) :
    BaseViewHolder(
        itemCurrencyBinding.rootLayout
    )
