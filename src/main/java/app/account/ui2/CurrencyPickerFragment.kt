/*
 * Shows the currency list as a bottom sheet dialog with a search field. Outside touches and
 * cancelling are turned off, so the back key goes to backPressCallback. That callback is also
 * registered with the activity's back dispatcher for this fragment's lifecycle. Each state of the
 * repository's currencyListLiveData goes to CurrencyStateHandler, which fills the list and closes
 * the sheet when a currency is picked.
 */
package app.account.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ExpenseListAdapter
import app.base.ViewBindingFragment
import app.quaviria.listeners.BackPressCallback
import app.databinding.CurrencyListBinding
import app.util.KeyboardUtils.hideKeyboard
import app.payee.ui.SearchTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.BackKeyForwarder

class CurrencyPickerFragment : ViewBindingFragment<CurrencyListBinding>() {
    var adapter: ExpenseListAdapter? = null
    val backPressCallback = BackPressCallback(this, 17)

    override fun bindClickListeners() {
        binding.buttonOne.setOnClickListener(CurrencyPickerClickListener(this, 0))
        binding.buttonTwo.setOnClickListener(CurrencyPickerClickListener(this, 1))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CurrencyListBinding = CurrencyListBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet's height is not set here; BottomSheetShowListener sets it once the dialog is
        // shown.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backPressCallback))
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
        return dialog
    }

    override fun setupObservers() {
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 5))
    }

    override fun setupViews() {
        getRepository().currencyListLiveData.observe(viewLifecycleOwner, CurrencyStateHandler(this))
    }

    // The search watcher's name for clearSearch (kind 5, on an emptied query).
    fun onSearchCleared() = clearSearch()

    /**
     * Empties the query, drops focus and hides the keyboard, in that order, leaving the search
     * field ready for a new query.
     */
    fun clearSearch() {
        binding.searchInput.text?.clear()
        binding.searchInput.clearFocus()
        hideKeyboard(this)
    }
}
