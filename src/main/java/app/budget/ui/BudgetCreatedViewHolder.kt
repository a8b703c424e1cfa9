/*
 * Row holder for BudgetFilterAdapter that keeps the inflated row binding, whose root must be a
 * ConstraintLayout or the cast throws.
 */
package app.budget.ui

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AccountRowBinding
import app.util2.BaseViewHolder

class BudgetCreatedViewHolder(
   val adapter: BudgetFilterAdapter,
   val itemBudgetCreatedBinding: AccountRowBinding
) : BaseViewHolder(itemBudgetCreatedBinding.root as ConstraintLayout)
