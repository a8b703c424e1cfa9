package app.settings.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import app.databinding.CategoryAddBinding as FragmentCategoryAddBinding
import app.picker.NatureDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryAdd

/**
 * Kind 0 goes back, 1 opens categoryFragment, 2 shows the nature sheet, 4 the icon picker, and any other kind saves.
 */
class CategoryAddClickListener(
    private val fragment: FragmentCategoryAdd,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (kind) {
            0 -> fragment.run { backPressedCallback.handleOnBackPressed() }
            1 -> fragment.run { findNavController().navigate(R.id.categoryFragment, null, null) }
            2 -> NatureDialog().show(
                fragment.childFragmentManager,
                "BottomSheetAddCategoryNature"
            )
            4 -> app.category.ColorPickerFragment().show(fragment.childFragmentManager, "BottomSheetTransactionEditIconColor")
            else -> {
                fragment.run {
                    // The name is read from the field before validation so that the current text
                    // is what gets checked and uploaded.
                    categoryName =
                        requireBinding().etItemName.text.toString()
                    // Validation and upload only run while the fragment's activity is still alive
                    runOnUi(CategoryAddObserver(fragment, 4))
                }
            }
        }
    }

}
