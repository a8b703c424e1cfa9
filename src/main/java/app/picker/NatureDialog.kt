/*
 * Shows a bottom sheet for choosing whether a new category is EXPENSE or INCOME. The string stored
 * under addCategoryNature picks which row starts checked. Row taps go through a string-mode
 * ChoiceAdapter to a StateObserver. The sheet cannot be dragged or closed by an outside tap, and
 * back presses from the activity are handed to resultCallback instead.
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
 * Bottom Sheet für Kategorie-Art (EXPENSE/INCOME) Auswahl
 */
class NatureDialog : ViewBindingFragment<ScrollListBinding>() {

    /**
     * Row positions follow this list, so its order must match what indexOf expects for the stored
     * value.
     */
    val options = arrayListOf("EXPENSE", "INCOME")
    val resultCallback: FragmentCallback = FragmentCallback(this, 7)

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
        // The close image uses a ClickDispatcher of its own, while row taps are handled in the
        // adapter.
        this.binding.image.setOnClickListener(ClickDispatcher(this, 2))
    }

    override fun setupObservers() {

        // With this fragment as lifecycle owner, the back callback is removed once the fragment is
        // destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, this.resultCallback)
        this.binding.title.text = this.getString(R.string.nature)

        // Aktuellen Wert aus Settings lesen
        val current = this.preferenceStore.preferences.getString("addCategoryNature", "EXPENSE") ?: "EXPENSE"
        // EXPENSE, the fallback, maps to row 0; a stored string missing from options gives -1, and
        // no row is checked.
        val selectedIndex = this.options.indexOf(current)

        // Adapter erstellen
        this.adapter = ChoiceAdapter(
            this.options,
            selectedIndex,
            StateObserver(this, 5),
        )

        // Adapter setzen
        this.binding.recycler.adapter = this.adapter
    }
}
