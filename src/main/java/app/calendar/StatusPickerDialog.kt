/*
 * Presents three transaction statuses in the same non-cancellable, non-draggable bottom sheet used
 * by the payment type picker, marking the status saved under "addTransactionStatus". One
 * FragmentCallback serves both the activity's back dispatcher and the dialog's key listener. The
 * image click and item choices go to a ClickDispatcher and a StateObserver whose integers differ
 * from those of the other pickers.
 */
package app.calendar

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.ScrollListBinding
import app.dashboard.adapter.FragmentCallback
import app.dashboard.adapter.StateObserver
import app.kotlin.Utils.setPeekHeight
import app.payee.ui.ClickDispatcher
import app.picker.ChoiceAdapter
import com.pellemex.expensemanager.R
import ui.BackKeyForwarder

class StatusPickerDialog : ViewBindingFragment<ScrollListBinding>() {
    private val statusList = arrayListOf(*arrayOf("RECONCILED", "CLEARED", "UNCLEARED"))
    private lateinit var adapter: ChoiceAdapter

    val backCallback = FragmentCallback(this, 15)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollListBinding {
        return ScrollListBinding.inflate(inflater, container)
    }

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.FullScreenDialog).apply {
            setPeekHeight(3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyForwarder(backCallback))
        }
    }

    override fun setupClickListeners() {
        binding.image.setOnClickListener(ClickDispatcher(this, 9))
    }

    override fun setupObservers() {
        // The callback is tied to this fragment's lifecycle, so the dispatcher removes it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        binding.title.text = getString(R.string.categories_hint)
        // With nothing saved, the default "CLEARED" resolves to index 1.
        val selected = preferenceStore.preferences.getString("addTransactionStatus", "CLEARED") ?: "CLEARED"
        val index = statusList.indexOf(selected)
        adapter = ChoiceAdapter(statusList, index, StateObserver(this, 12))
        binding.recycler.adapter = adapter
    }
}
