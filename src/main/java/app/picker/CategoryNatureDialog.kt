/*
 * Shows a non-draggable bottom sheet listing four subcategory nature options, with the stored
 * choice preselected. The current value is read from the addSubCategoryNature preference,
 * defaulting to NONE. Its index in options goes to ChoiceAdapter along with a StateObserver of
 * kind 9. Back presses reach dismissCallback both through the activity's dispatcher and through
 * the dialog's key listener, and the close button uses ClickDispatcher kind 6.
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

class CategoryNatureDialog : ViewBindingFragment<ScrollListBinding>() {
    override fun createDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Theme_ExpenseManager_Material3).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            // Outside taps and cancel are both turned off; the back key reaches dismissCallback
            // through the key listener below.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyForwarder(dismissCallback))
        }
    }

    var adapter: ChoiceAdapter? = null
    val options: ArrayList<String> = arrayListOf("NONE", "MUST", "NEED", "WANT")
    /**
     * This is a property so that createDialog and setupObservers share one instance. It is
     * initialized at construction, before createDialog runs.
     */
    val dismissCallback = FragmentCallback(this, 11)

    override fun setupObservers() {
        // Registered with this fragment as the lifecycle owner, so the callback is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, dismissCallback)
        binding.titleText.setText(getString(R.string.customize_subcategory_title))
        // The elvis covers a stored null, so selectedValue is never null.
        val selectedValue = preferenceStore.preferences.getString("addSubCategoryNature", "NONE") ?: "NONE"
        // A stored value outside the four options gives -1, and that is passed to the adapter
        // unchanged.
        val selectedIndex = options.indexOf(selectedValue)

        adapter = ChoiceAdapter(options, selectedIndex, StateObserver(this, 9))
        binding.recyclerView.adapter = adapter
    }

    override fun bindListeners() {
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 6))
    }

            override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollListBinding {
        return ScrollListBinding.inflate(inflater, container, false)
    }

}
