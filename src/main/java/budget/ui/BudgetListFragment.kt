/*
 * Shows a loaded budget in a bottom sheet that cannot be dragged or cancelled. During setup it
 * reads the last viewed budget id from preferences and asks the repository to load it, and
 * BudgetLoadObserver type 1 receives the result from budgetLoadResult. The list adapter is given
 * its own BudgetLoadObserver, with type 0, as a callback.
 */
package budget.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import app.base.ViewBindingFragment
import app.budget.ui.CategoryProgressAdapter
import app.databinding.CircularProgressBinding
import app.kotlin.Utils
import app.budget.listeners.FunctionObserver

class BudgetListFragment : ViewBindingFragment<CircularProgressBinding>() {

    var listAdapter: CategoryProgressAdapter? = null

    override fun onCreateDialog(): android.app.Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.PickerStyle)
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CircularProgressBinding {
        return CircularProgressBinding.inflate(inflater, container)
    }

    override fun setupViews() {
        // Because it is tied to viewLifecycleOwner, this observer is dropped when the view is
        // destroyed, not when the fragment is.
        repository.budgetLoadResult.observe(viewLifecycleOwner, FunctionObserver(BudgetLoadObserver(this, 1)))
    }

    override fun setupObservers() {
        listAdapter = CategoryProgressAdapter(false, preferenceStore, BudgetLoadObserver(this, 0))
        binding!!.list.adapter = listAdapter
    }

    override fun setupListeners() {
        // Both a missing key and a null value become an empty id before the load call.
        val budgetId = preferenceStore.preferences.getString("lastViewBudgetId", "") ?: ""
        repository.loadBudget(budgetId)
    }

    override fun setupClickListeners() {
        binding!!.actionButton.setOnClickListener(ButtonClickListener(this, 1))
    }

}
