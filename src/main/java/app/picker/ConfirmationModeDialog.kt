/*
 * Shows a bottom sheet for picking MANUAL or AUTOMATICALLY as the confirmation mode of a planned
 * payment. The value stored under addPeldeViaConfirmation decides which row starts checked. A
 * string-mode ChoiceAdapter reports taps to a StateObserver. The sheet cannot be dragged or closed
 * by an outside tap, and back presses go to resultCallback.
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
 * Bottom Sheet für geplante Zahlung - Bestätigungsart (MANUAL/AUTOMATICALLY) Auswahl
 */
class ConfirmationModeDialog : ViewBindingFragment<ScrollListBinding>() {

    /**
     * List order is row order; indexOf on the stored value turns it into a row position.
     */
    val options = arrayListOf("MANUAL", "AUTOMATICALLY")
    val resultCallback: FragmentCallback = FragmentCallback(this, 8)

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

    override fun setupObservers() {

        // The callback is registered with this fragment as its lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, this.resultCallback)
        this.binding.title.text = this.getString(R.string.confirmation_mode)

        // A missing value falls back to MANUAL, which checks row 0; a stored value that is not in
        // options gives -1, and no row is checked.
        val manual = this.preferenceStore.preferences.getString("addPeldeViaConfirmation", "MANUAL") ?: "MANUAL"
        val automatically2 = this.options.indexOf(manual)

        this.adapter = ChoiceAdapter(this.options, automatically2, StateObserver(this, 6))

        this.binding.recycler.adapter = this.adapter
    }

    override fun setupClickListeners() {
        // setupObservers uses binding, so this click wiring also needs the binding from
        // createBinding.
        this.binding.image.setOnClickListener(ClickDispatcher(this, 3))
    }
}
