/*
 * Presents a non-cancelable bottom-sheet form for a new category with a name, a nature and an icon
 * color. FormClickListener handles the sheet's clicks; on save it copies the typed name and passes
 * the live activity to StateObserver kind 0, which validates and uploads. Four repository streams
 * feed StateObserver kinds 1 to 4, which update nature and the views and close the sheet through
 * dismissSheet. The fields nature, categoryName and iconColor are the state read when the save
 * request is built.
 */
package app.category

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewBindingFragment
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.databinding.ButtonFormBinding
import app.kotlin.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import ui.BackKeyForwarder

class CategoryEditFragment : ViewBindingFragment<ButtonFormBinding>() {

    /**
     * Starts as "EXPENSE" and is replaced only when natureEvents delivers a non-null string
     * (StateObserver kind 3). It is sent as the nature argument of AddSettingItemTask.
     */
    var nature: String = "EXPENSE"

    /**
     * Stays empty until the save button is tapped, when FormClickListener copies the input text
     * here. StateObserver kind 0 submits only when it is non-empty.
     */
    var categoryName: String = ""

    /**
     * StateObserver kind 0 checks this before the name: while it is empty, save shakes secondLabel
     * instead of uploading.
     */
    var iconColor: String = ""

    /**
     * The dialog's key listener, the firstIcon click and the activity's back dispatcher all use
     * this one callback, so these three back paths run the same handler.
     */
    val backPressedCallback = FragmentCallback(this, 17)

    override fun createDialog(): Dialog {
        // The sheet cannot be dragged, cancelled by an outside touch or cancelled by default.
        // Closing is therefore left to backPressedCallback, which receives key events through
        // BackKeyForwarder, and to dismissSheet.
        val dialog = BottomSheetDialog(requireContext(), 2132082699)
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backPressedCallback))
        return dialog
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonFormBinding {
        val root = inflater.inflate(2131558488, container, false)
        // id always holds the ID of the lookup under way, so when a lookup returns null the
        // exception below names that view. Nine views are checked in order. The ConstraintLayout
        // and the last text view must exist but are not stored in the binding.
        var id = 2131362036
        val customLimitHint = ViewBindings.findChildViewById<View>(root, 2131362036) as MaterialButton?
        if (customLimitHint != null) {
            id = 2131362132
            if (ViewBindings.findChildViewById<View>(root, 2131362132) as ConstraintLayout? != null) {
                id = 2131362275
                val textInputEditText = ViewBindings.findChildViewById<View>(root, 2131362275) as TextInputEditText?
                if (textInputEditText != null) {
                    id = 2131362441
                    val ivBack = ViewBindings.findChildViewById<View>(root, 2131362441) as AppCompatImageView?
                    if (ivBack != null) {
                        id = 2131362549
                        val ivDropdown = ViewBindings.findChildViewById<View>(root, 2131362549) as AppCompatImageView?
                        if (ivDropdown != null) {
                            id = 2131362557
                            val shapeableImageView = ViewBindings.findChildViewById<View>(root, 2131362557) as ShapeableImageView?
                            if (shapeableImageView != null) {
                                id = 2131363189
                                val appCompatTextView = ViewBindings.findChildViewById<View>(root, 2131363189) as AppCompatTextView?
                                if (appCompatTextView != null) {
                                    id = 2131363241
                                    val startTxt = ViewBindings.findChildViewById<View>(root, 2131363241) as AppCompatTextView?
                                    if (startTxt != null) {
                                        id = 2131363418
                                        if (ViewBindings.findChildViewById<View>(root, 2131363418) as AppCompatTextView? != null) {
                                            val b = ButtonFormBinding(
                                                root as RelativeLayout,
                                                customLimitHint,
                                                textInputEditText,
                                                ivBack,
                                                ivDropdown,
                                                shapeableImageView,
                                                appCompatTextView,
                                                startTxt
                                            )
                                            return b
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, a missing ivBack reports the ID
        // assigned just before its lookup, turned into a resource name by getResourceName.
        val resName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resName)
    }

    override fun setupViews() {
        // Each stream is observed with viewLifecycleOwner, so the observers stop when the sheet's
        // view is destroyed. Every StateObserver kind is wrapped in FunctionObserver with the same
        // second argument, 6.
        val liveData = getRepository().syncEvents
        val owner = viewLifecycleOwner
        val dispatchColorSelection = StateObserver(this, 1)
        liveData.observe(owner, FunctionObserver<Any?>(dispatchColorSelection, 6))
        val liveData2 = getRepository().saveEvents
        val owner2 = viewLifecycleOwner
        val dispatchSaveData = StateObserver(this, 2)
        liveData2.observe(owner2, FunctionObserver<Any?>(dispatchSaveData, 6))
        val liveData3 = getRepository().natureEvents
        val owner3 = viewLifecycleOwner
        val dispatchSuccess = StateObserver(this, 3)
        liveData3.observe(owner3, FunctionObserver<Any?>(dispatchSuccess, 6))
        val liveData4 = getRepository().dismissEvents
        val owner4 = viewLifecycleOwner
        val dispatchValidation = StateObserver(this, 4)
        liveData4.observe(owner4, FunctionObserver<Any?>(dispatchValidation, 6))
    }

    override fun setupClickListeners() {
        val binding = binding!!
        binding.firstIcon.setOnClickListener(FormClickListener(this, 0))
        binding.secondLabel.setOnClickListener(FormClickListener(this, 1))
        binding.firstLabel.setOnClickListener(FormClickListener(this, 2))
        binding.button.setOnClickListener(FormClickListener(this, 3))
        binding.secondIcon.setOnClickListener(FormClickListener(this, 4))
    }

    override fun setupObservers() {
        // Because the fragment is the lifecycle owner, the callback leaves the activity's
        // dispatcher when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    // Closes the form once StateObserver has handled a finished save.
    fun dismissSheet() = dismiss()
}
