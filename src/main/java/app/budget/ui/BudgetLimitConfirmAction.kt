package app.budget.ui

import app.adapter.MultiViewAdapter
import app.viewmodel.WalletViewModel
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.budget.request.Request

/**
 * Answer of the dialogs opened when a category limit of a set-up budget is confirmed. Built as
 * (adapter, holder) for the confirmation: a positive answer sends the head category with all its
 * category limits. Built as (holder, adapter) for the over-limit notice: the typed amount is
 * cleared.
 */
class BudgetLimitConfirmAction private constructor(
    val adapter: MultiViewAdapter,
    val holder: CategoryAmountViewHolder,
    val kind: Int
) : (Boolean) -> Unit {

    constructor(adapter: MultiViewAdapter, holder: CategoryAmountViewHolder) : this(adapter, holder, 0)
    constructor(holder: CategoryAmountViewHolder, adapter: MultiViewAdapter) : this(adapter, holder, 1)

    override fun invoke(confirmed: Boolean) {
        when (kind) {
            0 -> if (confirmed) {
                val head = adapter.items as BudgetSetUpHeadCategory
                val categories = head.categories.map {
                    Request.Category(it.category._id, it.maxAmount, it.spendLimitType)
                }
                val request = Request.EditBudgetHeadCategoryRequest(
                    listOf(
                        Request.BudgetHeadCategoryUpdateRequest(
                            head.headCategory?._id ?: "", head.maxAmount, head.spendLimitType, categories
                        )
                    )
                )
                (adapter.source as WalletViewModel).editBudgetHeadCategory((adapter.selection as BudgetSetUpData?)?._id, request)
            }
            else -> holder.binding.inputField.text?.clear()
        }
    }
}
