/*
 * Lets the user pick a warranty length from "None" plus one entry per month up to 120, in a
 * full-screen bottom sheet that cannot be dragged or cancelled. The option list is rebuilt on each
 * setupObservers call, and the entry matching the "addTransactionWarranty" preference is marked.
 * Back keys and dispatcher presses share one FragmentCallback, while clicks and selections go to a
 * ClickDispatcher and a StateObserver.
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

class WarrantyPickerDialog : ViewBindingFragment<ScrollListBinding>() {

    private lateinit var adapter : ChoiceAdapter

    val backCallback = FragmentCallback(this, 16)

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
        binding.image.setOnClickListener(ClickDispatcher(this, 10))
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        binding.title.text = getString(R.string.warranty)
        // "None" followed by 1 to 120 months
        val warrantyList = ArrayList<String>().apply {
            add("None")
            for (i in 1..120) {
                add("$i Month")
            }
        }
        val selected = preferenceStore.preferences.getString("addTransactionWarranty", "None") ?: "None"
        val index = warrantyList.indexOf(selected)
        adapter = ChoiceAdapter(warrantyList, index, StateObserver(this, 13))
        binding.recycler.adapter = adapter
    }
}
