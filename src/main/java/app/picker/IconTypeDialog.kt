/*
 * Shows a bottom sheet for choosing ICON or EMOJI as the icon type of a subcategory. The string
 * under addSubCategoryIconTypeNature decides which row starts checked. A string-mode ChoiceAdapter
 * passes the tapped string to a StateObserver. The sheet is not draggable and ignores outside
 * taps, and activity back presses reach resultCallback.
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
 * Bottom Sheet für Icon-Typ (ICON/EMOJI) Auswahl
 */
class IconTypeDialog : ViewBindingFragment<ScrollListBinding>() {

    /**
     * The stored preference holds these exact strings, so renaming one leaves old saved values
     * unmatched and no row checked.
     */
    val options = arrayListOf("ICON", "EMOJI")
    val resultCallback: FragmentCallback = FragmentCallback(this, 10)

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

        // Registering with this fragment as the lifecycle owner removes the callback once the
        // fragment is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, this.resultCallback)
        this.binding.title.text = this.getString(R.string.nature)

        // When nothing is stored the default ICON checks row 0; an unknown stored string makes
        // indexOf return -1, which leaves both rows unchecked.
        val current = this.preferenceStore.preferences.getString("addSubCategoryIconTypeNature", "ICON") ?: "ICON"
        val selectedIndex = this.options.indexOf(current)

        this.adapter = ChoiceAdapter(this.options, selectedIndex, StateObserver(this, 8))
        this.binding.recycler.adapter = this.adapter

    }

    override fun setupClickListeners() {
        // The close image gets its own ClickDispatcher, separate from the row taps handled in the
        // adapter.
        this.binding.image.setOnClickListener(ClickDispatcher(this, 5))
    }
}
