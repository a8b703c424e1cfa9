/*
 * Handles the five taps on the sub-category sheet, and kind picks the action: 0 closes it, 1 opens
 * the color picker on the parent fragment manager, 2 and 3 open the nature and icon-type pickers
 * as child dialogs, and any other value saves.
 */
package app.settings.ui

import android.view.View
import app.databinding.ItemRowBinding
import app.category.ColorPickerFragment
import app.picker.CategoryNatureDialog
import app.picker.IconTypeDialog

class CategoryClickListener(private val owner: SubCategoryAddFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.observeViewModel()
            }

            1 -> {
                ColorPickerFragment().show(
                    owner.parentFragmentManager,
                    "BottomSheetTransactionEditIconColor"
                )
            }

            2 -> {
                CategoryNatureDialog().show(
                    owner.childFragmentManager,
                    "BottomSheetAddSubCategoryNature"
                )
            }

            3 -> {
                IconTypeDialog().show(
                    owner.childFragmentManager,
                    "BottomSheetAddSubCategoryIconTypeNature"
                )
            }

            else -> {
                // The typed name is stored on the owner first because CategoryStateObserver kind 3
                // reads owner.name when it validates and renames.
                owner.name = (owner.binding as ItemRowBinding).input.text.toString()
                // That step runs with the activity only while the fragment is attached and not
                // being removed, and the activity is still alive. Exceptions are printed.
                CategoryStateObserver(owner, 3).let { callback ->
                    owner.activity?.let { activity ->
                        if (activity != null && owner.isAdded && !owner.isRemoving) {
                            try {
                                if (!(activity.isFinishing) && !(activity.isDestroyed)) {
                                    callback.invoke(activity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }
        }
    }
}
