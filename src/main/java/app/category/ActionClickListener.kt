/*
 * Routes clicks from CategoryPickerSheet's views by a kind code fixed at construction. Kinds 0 and
 * 1 open the nature and icon-type dialogs. Kind 2 captures the typed text and runs the form
 * observer. Kind 3 closes the sheet, and any other kind opens the color picker.
 */
package app.category

import android.view.View
import app.databinding.ItemRowBinding
import app.picker.CategoryNatureDialog
import app.picker.IconTypeDialog

class ActionClickListener(private val fragment: app.category.CategoryPickerSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            // The nature and icon-type dialogs go on the parent fragment manager, while the color
            // picker in the else branch goes on the sheet's child manager.
            0 -> CategoryNatureDialog().show(fragment.parentFragmentManager, "BottomSheetAddSubCategoryNature")
            1 -> IconTypeDialog().show(fragment.parentFragmentManager, "BottomSheetAddSubCategoryIconTypeNature")
            2 -> {
                // Copies the input field into the sheet's inputText before CategoryFormObserver
                // kind 1 is invoked with the activity.
                fragment.inputText = (fragment.binding as ItemRowBinding).input.text.toString()
                val invokable = CategoryFormObserver(fragment, 1)
                // With no attached activity the click does nothing.
                val activity = fragment.activity ?: return
                // Only run the callback while the fragment and its activity are still alive
                if (fragment.isAdded && !fragment.isRemoving) {
                    try { if (!activity.isFinishing && !activity.isDestroyed) invokable(activity) } catch (e: Exception) { e.printStackTrace() }
                }
            }
            3 -> fragment.observeViewModel()
            else -> ColorPickerFragment().show(fragment.childFragmentManager, "BottomSheetTransactionEditIconColor")
        }
    }
}
