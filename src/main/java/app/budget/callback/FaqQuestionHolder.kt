/*
 * Keeps the primary FAQ row's binding and the adapter that created it, which binding passes to
 * click listeners.
 */
package app.budget.callback

import app.databinding.ImageTextListBinding
import app.util2.BaseViewHolder

class FaqQuestionHolder(
    val adapter: FaqAdapter, itemPremiumQuestionBinding: ImageTextListBinding
) : BaseViewHolder(itemPremiumQuestionBinding.rootLayout) {
    val binding = itemPremiumQuestionBinding
}
