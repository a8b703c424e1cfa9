package app.ui.transaction

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R

/**
 * The template picker's two buttons: kind 0 closes the picker as back does, kind 1 closes it and
 * opens the new-template form.
 */
class TemplateListClickAction(val fragment: TemplateListFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.refreshObserver.handleOnBackPressed()
            else -> {
                val navController = NavHostFragment.findNavController(fragment)
                fragment.dismiss()
                navController.navigate(R.id.add_transaction_templates)
            }
        }
    }
}
