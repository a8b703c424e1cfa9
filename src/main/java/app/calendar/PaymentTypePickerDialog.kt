/*
 * Shows a full-screen bottom sheet listing six fixed payment types, with the one saved under the
 * "addTransactionPaymentType" preference marked. Back presses reach the same FragmentCallback
 * whether they come from the activity dispatcher or from the dialog's key listener. The image
 * click and selection changes go to a ClickDispatcher and a StateObserver, each tagged with its
 * own integer.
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

class PaymentTypePickerDialog  : ViewBindingFragment<ScrollListBinding>() {

    private val paymentTypes = arrayListOf(
        *arrayOf("Cash", "Debit Card", "Credit Card", "Bank Transfer", "Mobile Payment", "Web Transfer")
    )

    private lateinit var adapter: ChoiceAdapter

    val backCallback = FragmentCallback(this, 14)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollListBinding {
        return ScrollListBinding.inflate(inflater, container)
    }

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.FullScreenDialog).apply {
            // Dragging, outside taps and cancelling are all disabled, and key presses go to
            // backCallback through BackKeyForwarder instead.
            setPeekHeight(3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyForwarder(backCallback))
        }
    }

    override fun setupClickListeners() {
        binding.image.setOnClickListener(ClickDispatcher(this, 8))
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        binding.title.text = getString(R.string.payment_type)
        // A saved value missing from paymentTypes makes indexOf return -1, which reaches the
        // adapter unchanged.
        val selected = preferenceStore.preferences.getString("addTransactionPaymentType", "Cash") ?: "Cash"
        val index = paymentTypes.indexOf(selected)
        adapter = ChoiceAdapter(paymentTypes, index, StateObserver(this, 11))
        binding.recycler.adapter = adapter
    }
}
