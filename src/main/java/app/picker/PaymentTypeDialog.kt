/*
 * Shows a bottom sheet listing eight payment types for a planned payment. The string stored under
 * addPeldeViaPaymentType chooses the checked row. A string-mode ChoiceAdapter passes the tapped
 * label to a StateObserver. As in the other pickers, the sheet is neither draggable nor closed by
 * an outside tap, and activity back presses are routed to resultCallback.
 */
package app.picker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.dashboard.adapter.FragmentCallback
import app.dashboard.adapter.StateObserver
import app.databinding.ScrollListBinding
import app.kotlin.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.payee.ui.ClickDispatcher
import com.pellemex.expensemanager.R
import ui.BackKeyForwarder

/**
 * Bottom Sheet für geplante Zahlung - Zahlungsart Auswahl
 */
class PaymentTypeDialog : ViewBindingFragment<ScrollListBinding>() {

    /**
     * These labels are also the stored values, so changing one leaves an earlier saved choice with
     * no checked row.
     */
    val options = arrayListOf("Cash", "Debit Card", "Credit Card", "Bank Transfer", "Auto Confirm", "Manual Confirm", "Mobile Payment", "Web Transfer")

    val resultCallback: FragmentCallback = FragmentCallback(this, 9)

    var adapter: ChoiceAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollListBinding {
        return ScrollListBinding.inflate(inflater, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(this.requireContext(), R.style.App_BottomSheetDialogTheme).apply {
            // Dragging is turned off on the object that Utils.setPeekHeight returns.
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false) // Nicht außerhalb schließen
            setCancelable(false) // Back-Button geht über den Key-Listener an resultCallback
            setOnKeyListener(BackKeyForwarder(resultCallback))
        }
    }

    override fun setupClickListeners() {
        // Row taps go through the adapter; this dispatcher only serves the header image.
        this.binding.image.setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun setupObservers() {

        // With this fragment as lifecycle owner, the back callback is dropped once the fragment is
        // destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, this.resultCallback)
        this.binding.title.text = this.getString(R.string.payment_type)

        // A missing value falls back to Cash, which is row 0; a stored value outside the eight
        // options gives -1 from indexOf and leaves every row unchecked.
        val telNumber = this.preferenceStore.preferences.getString("addPeldeViaPaymentType", "Cash") ?: "Cash"
        val string = this.options.indexOf(telNumber)

        this.adapter = ChoiceAdapter(this.options, string, StateObserver(this, 7))
        this.binding.recycler.adapter = this.adapter
    }
}
