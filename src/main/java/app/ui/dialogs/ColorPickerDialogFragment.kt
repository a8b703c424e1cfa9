/*
 * Shows a full-screen bottom sheet for creating a label with a chosen color. onCreateDialog builds
 * a sheet that can't be dragged or cancelled by outside taps, and createBinding inflates the
 * layout and checks it. setupClickListeners routes the three controls to DialogClickListener, and
 * setupObservers fills the color list and preselects selectedColorHex. The back key, the back
 * dispatcher and the close icon all end in dismissListener, so every close goes through one
 * callback.
 */
package app.ui.dialogs

import app.dashboard.adapter.FragmentCallback
import app.dashboard.adapter.StateObserver

import app.databinding.CreateLabelSheetBinding

import app.payee.ui.CallbackHandler

import app.budget.listeners.FunctionObserver

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.kotlin.Utils

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R

import app.adapters.OptionListAdapter

import app.base.ViewBindingFragment

import app.util3.SettingsDefaults
import ui.BackKeyForwarder

class ColorPickerDialogFragment: ViewBindingFragment<CreateLabelSheetBinding>() {

    /**
     * Compared with each item's colorHex in setupObservers to choose the initial selection.
     */
    @JvmField
    var selectedColorHex: String = ""

    @JvmField
    var adapter: OptionListAdapter? = null

    @JvmField
    val dismissListener = FragmentCallback(this, 24)


    override fun onCreateDialog(): Dialog {

        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetFullScreen)

        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // With both cancel flags off, key events go to a BackKeyForwarder holding dismissListener
        // instead of Android's default cancel.
        dialog.setOnKeyListener(BackKeyForwarder(dismissListener))

        return dialog
    }

    override fun setupViews() {
        // LiveData delivers freePreviewResult only while the view lifecycle is active, handing
        // values to a StateObserver of kind 18.
        getRepository().freePreviewResult.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 18), 0))
    }

    override fun setupClickListeners() {
        // Kinds 0, 1 and 2 mean close, save and confirm.
        binding!!.closeIcon.setOnClickListener(DialogClickListener(this,0))
        binding!!.saveButton.setOnClickListener(DialogClickListener(this,1))
        binding!!.confirmIcon.setOnClickListener(DialogClickListener(this,2))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ):CreateLabelSheetBinding{
        val view: View = inflater.inflate(2131558494, container, false)
        // id always holds the ID being checked, so when a lookup fails the exception names the
        // first missing view.
        var id = 2131362040
        val button: MaterialButton? = ViewBindings.findChildViewById(view, 2131362040)
        if (button != null) {
            id = 2131362149
            // Some views are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362149) != null) {
                id = 2131362285
                val input: TextInputEditText? = ViewBindings.findChildViewById(view, 2131362285)
                if (input != null) {
                    id = 2131362441
                    val closeIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362441)
                    if (closeIcon != null) {
                        id = 2131362550
                        val confirmIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362550)
                        if (confirmIcon != null) {
                            id = 2131362847
                            val colorList: RecyclerView? = ViewBindings.findChildViewById(view, 2131362847)
                            if (colorList != null) {
                                id = 2131363202
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363202) != null) {
                                    id = 2131363304
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363304) != null) {
                                        id = 2131363418
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363418) != null) {
                                            return CreateLabelSheetBinding(view as RelativeLayout, button, input, closeIcon, confirmIcon, colorList)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupObservers() {
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, dismissListener)
        adapter = OptionListAdapter (
            CallbackHandler(this, 3)
        )

        binding!!.colorList.adapter = adapter
        adapter?.addItems(SettingsDefaults.colorItems)

        // The same colorItems list feeds the adapter and this search, so the index matches the
        // adapter's position.
        val selectedIndex = SettingsDefaults.colorItems.indexOfFirst {
            it.colorHex == selectedColorHex
        }
        // indexOfFirst gives -1 when no colorHex matches, and the adapter's selection is then left
        // as it is.
        if (selectedIndex >= 0) {
            adapter?.selectedPosition = selectedIndex
        }
    }
}
