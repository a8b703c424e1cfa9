/*
 * A bottom-sheet form for adding a payee. `onCreateDialog` builds a sheet that cannot be dragged,
 * tapped away or cancelled, so every close path goes through `dismissListener`. `createBinding`
 * inflates `edit_row` and checks that each required view exists. `setupClickListeners` hands the
 * three tappable views to `EditorClickListener`, which reads the inputs and launches the save on
 * `repository`. `setupViews` observes `repository.iconLiveData`, and `setupObservers` registers
 * the back callback and posts a `TaskRunner` 100 ms after the view exists.
 */
package app.payee.ui2

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.base.ViewBindingFragment
import app.dashboard.adapter.FragmentCallback
import app.dashboard.adapter.StateObserver
import app.databinding.EditRowBinding
import app.dispatch.TaskRunner
import app.kotlin.Utils
import app.budget.listeners.FunctionObserver
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import androidx.viewbinding.ViewBinding as a_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View
import ui.BackKeyForwarder

class AddPayeeFragment : ViewBindingFragment<EditRowBinding>() {
    /**
     * One callback object is shared by three paths: `EditorClickListener` type 0, the dialog's key
     * listener and the activity's back dispatcher. All three therefore reach the same object.
     */
    val dismissListener = FragmentCallback(this, 26)

    override fun onCreateDialog(): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppTransparentDialogTheme)
        // Dragging is switched off on the object `setPeekHeight` returns, so the sheet cannot be
        // swiped down to close.
        Utils.setPeekHeight(bottomSheetDialog, 3).isDraggable = false
        // Outside taps and plain cancellation are both disabled. Closing must go through
        // `dismissListener`, reached from the close icon, the key listener or the back dispatcher.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        // Key events on the dialog window are routed to `dismissListener` through
        // `BackKeyForwarder`.
        bottomSheetDialog.setOnKeyListener(BackKeyForwarder(dismissListener))
        return bottomSheetDialog
    }

    override fun setupViews() {
        val workManager = this.repository
        // The observer is bound to `viewLifecycleOwner`, so LiveData removes it when the view is
        // destroyed and the callback never touches a dead binding.
        workManager.iconLiveData.observe(viewLifecycleOwner,
           FunctionObserver(
               StateObserver(this, 20), 0
           )
        )

    }

    /**
     * Type codes map as follows: `icon1` (0) runs the dismiss callback, `button` (1) validates and
     * saves, and `icon2` (2) clicks `button` programmatically. As a result, `icon2` and the button
     * share one save path.
     */
    override fun setupClickListeners() {

        binding.icon1.setOnClickListener(EditorClickListener(this, 0))

        binding.button.setOnClickListener(EditorClickListener(this, 1))

        binding.icon2.setOnClickListener(EditorClickListener(this, 2))
    }

    /**
     * Views are looked up in a fixed order, and the first one missing throws a
     * `NullPointerException` naming its resource. `dialog_parent`, `scroll_view` and `title_view`
     * are checked only for presence and are not passed to `EditRowBinding`. The layout root must
     * be a `RelativeLayout`, or the cast below throws a `ClassCastException`.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditRowBinding {
        val rootView = inflater.inflate(R.layout.edit_row, container, false)
        val buttonId = R.id.button
        val button = ViewBindings.findChildViewById<View>(rootView, buttonId) as? MaterialButton
        if (button != null) {
            val dialogParentId = R.id.dialog_parent
            val dialogParent = ViewBindings.findChildViewById<View>(rootView, dialogParentId) as? ConstraintLayout
            if (dialogParent != null) {
                val input1Id = R.id.input1
                val input1 = ViewBindings.findChildViewById<View>(rootView, input1Id) as? TextInputEditText
                if (input1 != null) {
                    val input2Id = R.id.input2
                    val input2 = ViewBindings.findChildViewById<View>(rootView, input2Id) as? TextInputEditText
                    if (input2 != null) {
                        val input3Id = R.id.input3
                        val input3 = ViewBindings.findChildViewById<View>(rootView, input3Id) as? TextInputEditText
                        if (input3 != null) {
                            val input4Id = R.id.input4
                            val input4 = ViewBindings.findChildViewById<View>(rootView, input4Id) as? TextInputEditText
                            if (input4 != null) {
                                val icon1Id = R.id.icon1
                                val icon1 = ViewBindings.findChildViewById<View>(rootView, icon1Id) as? AppCompatImageView
                                if (icon1 != null) {
                                    val icon2Id = R.id.icon2
                                    val icon2 = ViewBindings.findChildViewById<View>(rootView, icon2Id) as? AppCompatImageView
                                    if (icon2 != null) {
                                        val scrollViewId = R.id.scroll_view
                                        val scrollView = ViewBindings.findChildViewById<View>(rootView, scrollViewId) as? NestedScrollView
                                        if (scrollView != null) {
                                            val titleViewId = R.id.title_view
                                            val titleView = ViewBindings.findChildViewById<View>(rootView, titleViewId) as? AppCompatTextView
                                            if (titleView != null) {
                                                // Arguments are passed by position, so their order
                                                // must match the `EditRowBinding` constructor: root,
                                                // button, the four inputs, then the two icons.
                                                return EditRowBinding(
                                                    rootView as RelativeLayout,
                                                    button,
                                                    input1,
                                                    input2,
                                                    input3,
                                                    input4,
                                                    icon1,
                                                    icon2,
                                                )
                                            }
                                            else {
                                                val missingId = rootView.getResources().getResourceName(titleViewId)
                                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                            }
                                        }
                                        else {
                                            val missingId = rootView.getResources().getResourceName(scrollViewId)
                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                        }
                                    }
                                    else {
                                        val missingId = rootView.getResources().getResourceName(icon2Id)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                }
                                else {
                                    val missingId = rootView.getResources().getResourceName(icon1Id)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            }
                            else {
                                val missingId = rootView.getResources().getResourceName(input4Id)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        }
                        else {
                            val missingId = rootView.getResources().getResourceName(input3Id)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    }
                    else {
                        val missingId = rootView.getResources().getResourceName(input2Id)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                }
                else {
                    val missingId = rootView.getResources().getResourceName(input1Id)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            }
            else {
                val missingId = rootView.getResources().getResourceName(dialogParentId)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        else {
            // `getResourceName` returns the full "package:id/entry" form, so the message names the
            // exact missing id, for example one ending in ":id/button".
            val missingId = rootView.getResources().getResourceName(buttonId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId))
        }
    }

    override fun setupObservers() {
        // Passing the fragment as lifecycle owner means the dispatcher drops this callback when
        // the fragment is destroyed, so it cannot outlive the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(this, this.dismissListener)
        // If `getView()` is null nothing is posted; otherwise `TaskRunner` runs on the main thread
        // about 100 ms later.
        this.getView()?.postDelayed( TaskRunner(this, 8), 100)

    }
}

/**
 * This is a file-private helper, so each file that uses it defines its own copy; it is plain
 * string concatenation.
 */
private fun String.concat(other: String): String = this + other
