/*
 * Holds an AmountSectionBinding and its MultiTypeAdapter listener; the binding's root must be a
 * ConstraintLayout, or the cast in the constructor throws.
 */
package app.budget.callback

import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter2.MultiTypeAdapter
import app.databinding.AmountSectionBinding
import app.util2.BaseViewHolder

class PremiumPlanOneHolder(
    val listener: MultiTypeAdapter,
    itemPremiumPlanOneBinding: AmountSectionBinding
) : BaseViewHolder(itemPremiumPlanOneBinding.rootLayout as ConstraintLayout) {
    val binding = itemPremiumPlanOneBinding
}
