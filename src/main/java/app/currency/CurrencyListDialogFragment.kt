/*
 * Shows the currency list as a bottom sheet built on ViewBindingFragment's hooks. setupListeners
 * starts repository.loadReports, whose results arrive through currenciesState, observed in
 * setupViews and handled by CurrencyStateObserver. Search input goes to SearchTextWatcher, and
 * back presses from both the activity dispatcher and the dialog's key events reach the same
 * BackPressCallback.
 */
package app.currency

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ExpenseListAdapter
import app.base.ViewBindingFragment
import app.budget.filter.BackPressCallback
import app.budget.listeners.FunctionObserver as ObserverFunctionAdapter
import app.databinding.CurrencyBinding
import app.payee.ui.SearchTextWatcher
import budget.ui.MultiActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.BackKeyForwarder

class CurrencyListDialogFragment : ViewBindingFragment<CurrencyBinding>() {
    /**
     * Null until the first successful load, then replaced by CurrencyStateObserver on each
     * success.
     */
    var adapter: ExpenseListAdapter? = null
    private val backPressedCallback = BackPressCallback(this, 3)

    override fun setupObservers() {
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this, 12))
    }

    override fun bindClickListeners() {
        binding.closeImage.setOnClickListener(MultiActionClickListener(this, 8))
    }

    override fun setupViews() {
        repository.currenciesState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(CurrencyStateObserver(this) as (Any?) -> Any?)
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CurrencyBinding =
        CurrencyBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        repository.loadReports()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opens fully expanded (3 is STATE_EXPANDED) and cannot be dragged, cancelled or
            // closed by an outside touch, so it closes only through the close button, a currency
            // pick or the back handling.
            behavior.state = 3
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Key events inside the dialog do not reach the activity's dispatcher, so the back key
            // is forwarded to the same callback.
            setOnKeyListener(BackKeyForwarder(backPressedCallback))
        }
    }
}
