/*
 * Shows a bottom sheet where the user picks categories to become head categories of a budget, then
 * saves them. setupViews ties three repository LiveData streams to BudgetSetUpObserver kinds 0 to
 * 2, and setupClickListeners ties three buttons to BudgetSetUpClickListener kinds 0 to 2.
 * setupObservers works out remainingAmount from budgetData. The fragment holds the state both
 * helpers share: the observer sets adapter when categories load, and the click listener reads it
 * when saving.
 */
package app.settings.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.budget.ui.SettingCategoryAdapter
import app.databinding.ListPanelBinding
import app.budget.listeners.FunctionObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BudgetSetUpFragment(val budgetData: BudgetSetUpData? = null) :
    ViewBindingFragment<ListPanelBinding>() {

    override fun createDialog(): Dialog {
        return BottomSheetDialog(
            requireContext(),
                R.style.BottomSheetDialogTheme
        ).apply {
            // The sheet opens fully expanded and cannot be dragged, cancelled with back or closed
            // by an outside tap, so only the code's own dismiss calls close it.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Stays null until categories load successfully. While it is null, a save sends nothing and
     * shows the select-category error.
     */
    var adapter: SettingCategoryAdapter?  = null

    /**
     * Budget amount not yet given to head categories. It stays 0 when budgetData is null, so then
     * any selection with a positive total is refused.
     */
    var remainingAmount: Long = 0L
    override fun setupViews() {
        repository.categoryAdded.observe(
            viewLifecycleOwner,
            FunctionObserver(
                BudgetSetUpObserver(
                    this@BudgetSetUpFragment,
                    0
                ),
                17
            )
        )
        repository.categoriesState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                BudgetSetUpObserver(
                    this@BudgetSetUpFragment,
                    1
                ),
                17
            )
        )
        repository.headCategoryCreateState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                BudgetSetUpObserver(
                    this@BudgetSetUpFragment,
                    2
                ),
                17
            )
        )
    }

    override fun setupListeners() {
        // Starts the load. BudgetSetUpObserver kind 0 calls this again to reload after a category
        // is added.
        repository.loadBudgets()
    }


    override fun setupClickListeners() {
        // Set up click listeners
        (binding as ListPanelBinding).iconEnd.setOnClickListener(
            BudgetSetUpClickListener(
                this@BudgetSetUpFragment,
                0
            )
        )
        (binding as ListPanelBinding).iconStart.setOnClickListener(
            BudgetSetUpClickListener(
                this@BudgetSetUpFragment,
                1
            )
        )
        (binding as ListPanelBinding).actionButton.setOnClickListener(
            BudgetSetUpClickListener(
                this@BudgetSetUpFragment,
                2
            )
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ListPanelBinding.inflate(inflater,container)

    override fun setupObservers() {
        if (budgetData != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val headCategories = budgetData?.headCategories ?: emptyList()
                val listBudget = budgetData?.maxAmount ?: 0L
                // Only a LIMIT head category counts its own maxAmount, with null counted as 0.
                // NO_LIMIT, NONE and unknown types count the sum of their subcategories'
                // maxAmount. Example: budget 1000, one LIMIT of 400 and one NO_LIMIT with
                // subcategories of 100 and 150 give totalMax 650 and remainingAmount 350.
                val totalMax = headCategories.sumOf { item ->
                    when (item.spendLimitType ?: "") {
                        "NO_LIMIT" -> "NO_LIMIT"
                        "LIMIT" -> "LIMIT"
                        else -> "NONE"
                    }.let { limitType ->
                        if (limitType == "LIMIT") item.maxAmount ?: 0
                        else (item.categories ?: emptyList()).sumOf { it.maxAmount }
                    }
                }
                val availableAmount = (listBudget - totalMax)
                remainingAmount = availableAmount
            }
        }
    }

    // Closes the sheet: the close icon (BudgetSetUpClickListener kind 0) and a successful save.
    fun observeViewModel() = dismiss()
}
