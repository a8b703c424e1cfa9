/*
 * A bottom sheet for picking categories to add under one head category of a budget. setupViews
 * attaches a BudgetStateObserver to each of three repository streams, setupListeners starts
 * repository.loadBudgets, and setupClickListeners binds BudgetClickListener to the close, add and
 * action buttons. setupObservers works out remainingLimit from budgetData, and the action button's
 * listener checks the selected amounts against it. categoryAdapter stays null until the categories
 * observer builds it from loaded data.
 */
package app.settings.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.budget.ui.SettingCategoryAdapter2
import app.databinding.ListPanelBinding
import app.kotlin.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData

class BudgetSetUpFragment2(catId: String,val budgetData: BudgetSetUpData?,val
headCategoryIndex:Int) : ViewBindingFragment<ListPanelBinding>() {
    /**
     * Passed on to SubCategoryAddFragment and to repository.applyItemsList.
     */
    val headCategoryId: String = catId

    override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.MyTransparentBottomSheetDialogTheme)
        // The sheet cannot be dragged, is not closed by an outside tap and is not cancelable, so
        // neither gestures nor back dismiss it.
        Utils.setPeekHeight(dialog, 3).apply{
            isDraggable=false
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    var categoryAdapter:SettingCategoryAdapter2?=null
    /**
     * The amount still free for new categories. It stays 0 when budgetData is null, so
     * BudgetClickListener then refuses any positive total.
     */
    var remainingLimit=0L

    override fun setupViews() {
        repository.reloadCategories.observe(viewLifecycleOwner, BudgetStateObserver(this,0))
        repository.categoriesState.observe(viewLifecycleOwner, BudgetStateObserver(this,1))
        repository.createHeadSubCategoryState.observe(viewLifecycleOwner, BudgetStateObserver(this,2))
    }
    override fun setupListeners(){
        // BudgetStateObserver kind 0 also calls this whenever reloadCategories turns true.
        repository.loadBudgets()
    }
    override fun setupClickListeners() {
        binding!!.iconEnd.setOnClickListener(BudgetClickListener(this,0))
        val listener= BudgetClickListener(this,1)
        binding!!.iconStart.setOnClickListener(listener)
        binding!!.actionButton.setOnClickListener(BudgetClickListener(this,2))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPanelBinding =
        ListPanelBinding.inflate(inflater, container)

    override fun setupObservers() {
        budgetData?.let{
            // headCategoryIndex must be a valid index into headCategories, or this throws.
            val limitAmount=it.headCategories[headCategoryIndex].maxAmount
            var amountSpend=0L
            // For a LIMIT head, the room left is its own cap minus its categories: a cap of 1000
            // with categories of 300 and 200 leaves 500.
            if(it.headCategories[headCategoryIndex].spendLimitType=="LIMIT") {

                for (category in it.headCategories[headCategoryIndex].categories)
                    amountSpend += category.maxAmount

                remainingLimit=limitAmount-amountSpend
            }
            else{
                // Otherwise the room is the whole budget's maxAmount minus every head's share: a
                // LIMIT head counts its cap, and any other head counts the sum of its categories.
                // A budget of 5000 with a LIMIT head of 2000 and another head holding 500 and 700
                // leaves 1800. The result can go negative.
                val limitAmount=it.maxAmount
                var amountSpend=0L
                for (item in it.headCategories){
                    if(item.spendLimitType=="LIMIT")
                        amountSpend+=item.maxAmount
                    else
                        for(category in item.categories)
                            amountSpend+=category.maxAmount
                }
                remainingLimit=limitAmount - amountSpend
            }
        }

    }

    // Closes the sheet: the close icon (BudgetClickListener kind 0) and a successful save.
    fun closeSheet() = dismiss()
}
