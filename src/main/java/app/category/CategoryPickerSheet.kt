/*
 * Backs a bottom-sheet form for creating or editing a sub-category. The fields hold the user's
 * choices and typed text while the form is open. setupViews sends eight repository streams to
 * CategoryFormObserver with distinct kinds, and setupClickListeners gives five views an
 * ActionClickListener that opens a picker, submits or closes. isEditMode selects the text of one
 * label.
 */
package app.category

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.databinding.ItemRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class CategoryPickerSheet(var isEditMode: Boolean, val categoryType: String?) : ViewBindingFragment<ItemRowBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemRowBinding {
        return ItemRowBinding.inflate(inflater, container, false)
    }

    var selectedHeadType = "NONE"
    var selectedIconMode = "ICON"
    var inputText = ""
    var isSubmitting = false

    var selectedSubType = ""
    var selectedIconName = ""
    var selectedColorName = ""

    override fun setupViews() {
        // One observer class serves every stream through its kind. Kind 1 is not observed here;
        // the submit button runs it directly through ActionClickListener kind 2.
        repository.subCategoryNature.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 0), 7))
        repository.iconType.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 2), 7))
        repository.purchaseEvents.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 3), 7))
        repository.iconUploadState.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 4), 7))
        repository.subCategoryResult.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 5), 7))
        repository.mostUsedLiveData.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 6), 7))
        repository.balanceLiveData.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 7), 7))
        repository.syncEvents.observe(viewLifecycleOwner, FunctionObserver(CategoryFormObserver(this, 8), 7))
    }

    /**
     * Unlike CategoryListFragment's sheet, no key listener is set. With cancel disabled, the back
     * key does not close this sheet, so only observeViewModel or dismissSheet does.
     */
    override fun createDialog(): Dialog {
        return BottomSheetDialog(requireContext(), 2132082699).apply {
            behavior.state = 3
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun setupObservers() {
        // The label is chosen once, when views are set up, so changing isEditMode later does not
        // update it.
        if (isEditMode) binding.fourthLabel.text = getString(2132017395)
        else binding.fourthLabel.text = getString(2132017620)
    }

    override fun setupClickListeners() {
        // Mapping: icon closes the sheet (3), firstLabel opens the color picker through the else
        // branch (4), thirdLabel opens nature (0), secondLabel opens icon type (1), and the button
        // submits (2).
        binding.icon.setOnClickListener(ActionClickListener(this, 3))
        binding.firstLabel.setOnClickListener(ActionClickListener(this, 4))
        binding.thirdLabel.setOnClickListener(ActionClickListener(this, 0))
        binding.secondLabel.setOnClickListener(ActionClickListener(this, 1))
        binding.button.setOnClickListener(ActionClickListener(this, 2))
    }

    // Closes the sheet: the close icon (ActionClickListener kind 3) and a finished save or delete.
    fun observeViewModel() = dismiss()

    /**
     * Has the same effect as observeViewModel.
     */
    fun dismissSheet() = dismiss()
}
