package app.category

import android.view.View

/**
 * Add buttons of the category list: kind 0 opens the new-category form, any other kind the
 * new-subcategory sheet for the head category picked in the list.
 */
class CategoryListClickListener(private val fragment: CategoryListFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> CategoryEditFragment().show(fragment.parentFragmentManager, "BottomSheetTransactionAddCategory")
            else -> CategoryPickerSheet(false, fragment.headCategoryId)
                .show(fragment.parentFragmentManager, "BottomSheetTransactionAddSubCategory")
        }
    }
}
