/*
 * Shows a non-draggable bottom sheet listing six payment types, with the stored choice
 * preselected. The current value is read from the addTemplatePaymentType preference, defaulting to
 * Cash. Its index in options goes to ChoiceAdapter with a StateObserver of kind 10. Back presses
 * reach dismissCallback both through the dialog's key listener and through the activity's
 * dispatcher, and the close button uses ClickDispatcher kind 7.
 */
package app.picker

import app.base.ViewBindingFragment
import app.dashboard.adapter.FragmentCallback
import app.dashboard.adapter.StateObserver
import app.databinding.ScrollListBinding
import app.kotlin.Utils
import app.payee.ui.ClickDispatcher
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import ui.BackKeyForwarder

class PaymentTypeDialog2 : ViewBindingFragment<ScrollListBinding>() {
    override fun createDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Theme_ExpenseManager_Material3).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // The sheet cannot be cancelled, so the back key reaches the fragment only through
            // this forwarder.
            setOnKeyListener(BackKeyForwarder(dismissCallback))
        }
    }

    var adapter: ChoiceAdapter? = null
    val options: ArrayList<String> = arrayListOf("Cash", "Debit Card", "Credit Card", "Bank Transfer", "Mobile Payment", "Web Transfer")
    /**
     * Initialized at construction, so it already exists when createDialog passes it to the key
     * listener.
     */
    val dismissCallback = FragmentCallback(this, 12)

    override fun setupObservers() {
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, dismissCallback)
        binding.titleText.setText(getString(R.string.payment_type))
        val selectedValue = preferenceStore.preferences.getString("addTemplatePaymentType", "Cash") ?: "Cash"
        // A stored type that is not in options, such as a differently spelled name, gives -1,
        // which is passed on unchanged.
        val selectedIndex = options.indexOf(selectedValue)
        adapter = ChoiceAdapter(options, selectedIndex, StateObserver(this, 10))
        binding.recyclerView.adapter = adapter
    }

    override fun bindListeners() {
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 7))
    }

            override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollListBinding {
        return ScrollListBinding.inflate(inflater, container, false)

    }
}
