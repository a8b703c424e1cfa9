/*
 * Maps each click on the category edit sheet to an action by kind: going back, opening the color
 * or nature picker, saving, or replaying a tap on the save button.
 */
package app.category

import android.view.View
import app.picker.NatureDialog

class FormClickListener(
    val fragment: CategoryEditFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.backPressedCallback.handleOnBackPressed()
            1 -> ColorPickerFragment().show(
                fragment.parentFragmentManager, "BottomSheetTransactionEditIconColor"
            )
            2 -> NatureDialog().show(
                fragment.childFragmentManager, "BottomSheetAddCategoryNature"
            )
            3 -> {
                // The text is copied first because StateObserver kind 0 reads categoryName, not
                // the input view. The save runs only while the fragment is attached and its
                // activity is alive, and exceptions are printed.
                fragment.categoryName = fragment.binding!!.input.text.toString()
                val saveWithValidation = StateObserver(fragment, 0)
                val activity = fragment.activity
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            saveWithValidation.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> fragment.binding!!.button.performClick()
        }
    }
}
