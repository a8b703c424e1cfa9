package app.category

import android.view.View

/**
 * Add buttons of the category list: kind 0 opens the new-category form, any other kind the
 * new-subcategory sheet for the list's transaction type.
 */
class CategoryListClickListener(private val fragment: CategoryListFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> CategoryEditFragment().show(fragment.parentFragmentManager, "BottomSheetTransactionAddCategory")
            else -> CategoryPickerSheet(false, fragment.transactionType)
                .show(fragment.parentFragmentManager, "BottomSheetTransactionAddSubCategory")
        }
    }
}
