/*
 * Shows a bottom sheet for adding a sub-category under the category catId. setupViews links six
 * repository streams to CategoryStateObserver kinds 4, 5, 6, 0, 1 and 2. setupClickListeners links
 * five views to CategoryClickListener kinds 0 to 4, and both helpers work on this fragment's
 * fields. The save button captures and validates the name, the save and delete state streams drive
 * the rest, and a successful delete state closes the sheet.
 */
package app.settings.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.databinding.ItemRowBinding
import app.budget.listeners.FunctionObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R

class SubCategoryAddFragment(val catId: String) :
    ViewBindingFragment<ItemRowBinding>() {

    override fun createDialog(): Dialog {
        return BottomSheetDialog(
            requireContext(),
                R.style.BottomSheetDialogTheme
        ).apply {
            // The sheet opens expanded and cannot be dragged, cancelled with back or closed by an
            // outside tap, so only its own dismiss calls close it.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * These defaults are sent when nothing is picked: nature "NONE" and icon type "ICON". name is
     * filled from the input on save, and color and imagePath start empty.
     */
    var nature = "NONE"
    var iconType = "ICON"
    var name = ""
    var color = ""
    var imagePath =""

    override fun setupViews() {
        // Nature and icon-type picks arrive through these two streams, and each one updates both
        // its field and its label.
        repository.subCategoryNature.observe(
            viewLifecycleOwner,
            FunctionObserver(
                CategoryStateObserver(
                    this@SubCategoryAddFragment,
                    4
                ),
                16
            )
        )
        repository.iconType.observe(
            viewLifecycleOwner,
            FunctionObserver(
                CategoryStateObserver(
                    this@SubCategoryAddFragment,
                    5
                ),
                16
            )
        )
        // purchaseEvents goes to the observer's fallback case, which stores the value as
        // imagePath.
        repository.purchaseEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(
                CategoryStateObserver(
                    this@SubCategoryAddFragment,
                    6
                ),
                16
            )
        )
        repository.saveState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                CategoryStateObserver(
                    this@SubCategoryAddFragment,
                    0
                ),
                16
            )
        )
        repository.deleteState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                CategoryStateObserver(
                    this@SubCategoryAddFragment,
                    1
                ),
                16
            )
        )
        // syncEvents carries an image path, which kind 2 hands to the dispatcher.
        repository.syncEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(
                CategoryStateObserver(
                    this@SubCategoryAddFragment,
                    2
                ),
                16
            )
        )
    }
    override fun setupClickListeners() {
        // Set up click listeners
        (binding as ItemRowBinding).icon.setOnClickListener(
            CategoryClickListener(
                this@SubCategoryAddFragment,
                0
            )
        )
        (binding as ItemRowBinding).firstLabel.setOnClickListener(
            CategoryClickListener(
                this@SubCategoryAddFragment,
                1
            )
        )
        (binding as ItemRowBinding).thirdLabel.setOnClickListener(
            CategoryClickListener(
                this@SubCategoryAddFragment,
                2
            )
        )
        (binding as ItemRowBinding).secondLabel.setOnClickListener(
            CategoryClickListener(
                this@SubCategoryAddFragment,
                3
            )
        )
        (binding as ItemRowBinding).button.setOnClickListener(
            CategoryClickListener(
                this@SubCategoryAddFragment,
                4
            )
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ItemRowBinding.inflate(inflater,container)

    // Closes the sheet: the close icon (CategoryClickListener kind 0) and a successful save.
    fun observeViewModel() = dismiss()
}
