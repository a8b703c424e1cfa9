/*
 * Shows a non-cancellable bottom sheet that loads the budget whose id is stored under
 * "lastViewBudgetId". It displays that budget with a progress bar and a per-category list. The
 * load result reaches BudgetSetUpCallback through the observed budgetSetUpState, and the format
 * and render steps then fill the views and the adapter created in setupObservers. Back presses
 * from both the activity dispatcher and the dialog's key events go to the one backPressedCallback.
 */
package app.budget.dialog

import com.pellemex.expensemanager.R
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.budget.ui.CategoryProgressAdapter
import app.databinding.CircularProgressBinding
import app.kotlin.Utils
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import budget.ui.MultiActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.BackKeyForwarder

class BudgetSetUpDialog : ViewBindingFragment<CircularProgressBinding>() {

    var budgetAdapter: CategoryProgressAdapter? = null

    @JvmField val backPressedCallback = BackPressCallback(this,28)

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.NullBottomSheet).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // A shown dialog receives the back key in its own window, so the activity's dispatcher
            // alone would not see it.
            setOnKeyListener(BackKeyForwarder(backPressedCallback))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CircularProgressBinding {
        return CircularProgressBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        repository.budgetSetUpState.observe(
            viewLifecycleOwner,
            FunctionObserver(BudgetSetUpCallback(this, 0))
        )
    }

    override fun setupClickListeners() {
        binding.actionButton.setOnClickListener(MultiActionClickListener(this,7))
    }

    override fun setupListeners() {
        // With no stored id, the load is requested for an empty string.
        repository.loadBudgetSetUp(preferenceStore.preferences.getString("lastViewBudgetId","") ?: "")
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The adapter gets a mode 1 callback, so any Int it reports is set as the progress bar's
        // value.
        budgetAdapter = CategoryProgressAdapter(false, preferenceStore, BudgetSetUpCallback(this, 1))
        binding.list.adapter = budgetAdapter
    }


}
