/*
 * Shows the account types in a fully expanded, non-draggable bottom-sheet dialog that closes only
 * through closeScreen. It observes repository.accountTypes through a StateObserver wrapped in a
 * FunctionObserver and asks the repository to fetch them. Row taps go to TypeSelectionCallback and
 * the close icon to ClickDispatcher.
 */
package app.account.ui

import android.app.Dialog
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R

import app.adapter.MultiViewAdapter
import app.base.ViewBindingFragment
import app.databinding.AccountTypeBinding
import app.dashboard.adapter.StateObserver
import app.payee.ui.ClickDispatcher
import app.view.adapter.TypeSelectionCallback
import app.budget.listeners.FunctionObserver

class AccountTypeSheet : ViewBindingFragment<AccountTypeBinding>() {

    /**
     * Created in setupObservers; null until then.
     */
    var adapter: MultiViewAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountTypeBinding = AccountTypeBinding.inflate(inflater, container, false)

    override fun setupViews() {
        repository.accountTypes.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 17)))
    }

    override fun setupListeners() {
        repository.fetchAccountTypes()
    }

    override fun setupClickListeners() {
        binding!!.imgClose.setOnClickListener(ClickDispatcher(this, 12))
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        adapter = MultiViewAdapter(preferenceStore, TypeSelectionCallback(this, 13))
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Registered with the activity's back dispatcher in setupObservers; back presses inside the
     * dialog are handled by the key listener in onCreateDialog.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            // With cancel disabled, the dialog does not dismiss itself on back; it stays open
            // until the key listener calls closeScreen.
            setCancelable(false)
            // The back key is consumed on both press and release but closes the sheet only on
            // ACTION_UP, so one press closes it once; other keys return false and get default
            // handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) closeScreen()
                    true
                } else false
            }
        }
    }
}
