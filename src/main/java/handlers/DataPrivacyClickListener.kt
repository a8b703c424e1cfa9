/*
 * Sends each click on the data-privacy screen to its navigation target, with the kind chosen when
 * the listener is created.
 */
package handlers

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentDataPrivacy

/** The data-privacy screen's clicks: 0 goes back, 1 opens the passcode screen, 2 the data reset. */
class DataPrivacyClickListener(private val fragment: FragmentDataPrivacy, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The controller is looked up from the fragment on each click.
        val navController = NavHostFragment.findNavController(fragment)
        when (kind) {
            0 -> navController.navigateUp()
            // Any kind other than 0 or 1 leads to the reset alert.
            1 -> navController.navigate(R.id.fragmentPasscode)
            else -> navController.navigate(R.id.fragmentResetAlert)
        }
    }
}
