package app.category

import android.view.View

/**
 * Clicks of the head-category sheet: kind 0 is the close icon; any other kind (the header's
 * button) opens the form for a new subcategory of the shown head category, then closes this sheet.
 */
class ImageEditorClickListener(private val fragment: ImageEditorFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.dismissCallback.invoke()
            else -> {
                CategoryPickerSheet(false, fragment.query).show(fragment.parentFragmentManager, "BottomSheetTransactionAddSubCategory")
                fragment.dismissCallback.invoke()
            }
        }
    }
}
