/*
 * Shows a non-cancellable bottom sheet that lists the sub-categories given to its constructor so
 * their limits can be set. It keeps references to the two dialogs beneath it so the close action
 * can dismiss the whole chain. SettingCategoryClickListener reads settingCategory and
 * categoryAdapter when confirming.
 */
package app.budget.dialog

import com.pellemex.expensemanager.R
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ViewBindingFragment
import app.databinding.BudgetSettingCategoryBinding
import app.kotlin.Utils
import app.budget.ui.BudgetListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime

class BudgetSettingCategoryDialog(
val createNewBudgetDialog: BudgetDialogFragment,
val budgetIdentifyExpenseDialog : BudgetIdentifyExpenseDialog,
val settingCategory : List<BudgetSubCategoryDataFirstTime>
) : ViewBindingFragment<BudgetSettingCategoryBinding>() {

    var categoryAdapter: BudgetListAdapter? = null

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.NullBottomSheet).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BudgetSettingCategoryBinding {
        return BudgetSettingCategoryBinding.inflate(inflater, container, false)
    }

    override fun setupClickListeners() {
        binding.confirmButton.setOnClickListener(SettingCategoryClickListener(this,2))
        binding.backButton.setOnClickListener(SettingCategoryClickListener(this,0))
        binding.closeButton.setOnClickListener(SettingCategoryClickListener(this,1))

    }

    override fun setupObservers() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is built from settingCategory, the list the confirm action sums, while
        // confirm publishes the adapter's items.
        categoryAdapter = BudgetListAdapter(0,settingCategory)
        binding.recyclerView.adapter = categoryAdapter
        // The currency symbol is stored in the adapter's userId field, set after the adapter is
        // attached.
        categoryAdapter?.userId = preferenceStore.getBaseCurrencyItem().symbol
    }

}
