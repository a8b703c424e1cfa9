package handlers

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentCreateAccount

/**
 * The create-account screen's clicks: 0 goes back, 1 opens the account form for the account type
 * this screen was opened with.
 */
class CreateAccountClickListener(private val fragment: FragmentCreateAccount, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.backPressedCallback.handleOnBackPressed()
            else -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.configureAccountFragment, bundleOf("accountType" to fragment.accountType))
        }
    }
}
