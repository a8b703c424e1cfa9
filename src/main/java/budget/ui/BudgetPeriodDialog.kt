/*
 * Lists the budget period choices in a bottom sheet that cannot be cancelled, marking the one
 * saved under the budgetPeriod preference. Choices go to an ObserverDispatcher of kind 8 given to
 * the adapter, and the close icon uses ButtonClickListener.
 */
package budget.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OptionListAdapter
import app.base.ViewBindingFragment
import app.databinding.RecyclerPanelBinding
import app.kotlin.Utils
import app.observers.ObserverDispatcher

class BudgetPeriodDialog : ViewBindingFragment<RecyclerPanelBinding>() {
    /**
     * The saved period is matched against these exact strings, and its position becomes the
     * selected index.
     */
    val periodOptions = arrayListOf("Weekly", "Monthly", "Yearly", "One Time")
    var periodAdapter: OptionListAdapter? = null
    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), 2132082699).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun setupListeners() {
        binding.closeIcon.setOnClickListener(ButtonClickListener(this,0))
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): RecyclerPanelBinding {
        return RecyclerPanelBinding.inflate(inflater, group, false)
    }

    override fun setupObservers() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A missing or unmatched saved value gives index -1, which is passed on as the selection.
        val selectedIndex: Int = periodOptions.indexOf(preferenceStore.preferences.getString("budgetPeriod","")?:"")
        periodAdapter = OptionListAdapter(selectedIndex, ObserverDispatcher(this,8))
        binding.recyclerView.adapter = periodAdapter
        periodAdapter?.submitList(periodOptions as List<Any>)
    }
}
