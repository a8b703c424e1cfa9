/*
 * Handles clicks on the add-sub-category screen, with a case index choosing between opening the
 * nature, icon-type or color picker sheets, submitting, going back, or navigating to the category
 * list. Submitting copies the typed name into the fragment and then hands off to
 * AddSubCategoryCallback case 1, which reads it from there.
 */
package app.settings.handlers

import android.view.View
import app.databinding.AddSubCategoryBinding
import app.picker.CategoryNatureDialog
import app.picker.IconTypeDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import androidx.navigation.fragment.NavHostFragment

class AddSubCategoryClickListener(
    private val fragment: FragmentAddSubCategory,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            // The tag strings name these sheets within the child fragment manager.
            0 -> CategoryNatureDialog().show(
                fragment.getChildFragmentManager(),
                "BottomSheetAddSubCategoryNature"
            )
            1 -> IconTypeDialog().show(
                fragment.getChildFragmentManager(),
                "BottomSheetAddSubCategoryIconTypeNature"
            )
            2 -> {
                val binding = fragment.requireBinding() as AddSubCategoryBinding
                // The name has to be copied now, because the callback validates
                // fragment.categoryName and not the text field.
                fragment.categoryName = binding.etCategoryName.getText().toString()
                performOnceAndCatch(fragment, AddSubCategoryCallback(fragment, 1))
            }
            3 -> fragment.backPressCallback.handleOnBackPressed()
            // There is no branch for index 4, so 4 and any index above 5 navigate to the category
            // list.
            5 -> app.category.ColorPickerFragment().show(fragment.childFragmentManager, "BottomSheetTransactionEditIconColor")
            else -> NavHostFragment.findNavController(fragment).navigate(R.id.fragmentCategoryList, null, null)
        }
    }
}
