package handlers

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit

/**
 * The category screen's clicks: 0 goes back, 1 opens the sub-category form to add one (the list's
 * items open it in edit mode).
 */
class TemplateSelectionHandler(private val fragment: FragmentCategoryEdit, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.backPressedCallback.handleOnBackPressed()
            else -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_categoryEdit_to_editTemplate, bundleOf("isEdit" to false, "catId" to fragment.categoryName))
        }
    }
}
