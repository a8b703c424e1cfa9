package app.settings.handlers

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentCategory

/**
 * Clicks of the category settings screen: kind 0 is the back icon, any other kind the add icon,
 * which opens the category editor.
 */
class CategoryClickListener(private val fragment: FragmentCategory, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.backPressedCallback.handleOnBackPressed()
            else -> NavHostFragment.findNavController(fragment).navigate(R.id.categoryEditFragment)
        }
    }
}
