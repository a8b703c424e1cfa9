package payee

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentPayee

/**
 * Clicks of the payee list screen: 0 the close icon goes back, 1 the retry button loads the payees
 * again, 2 the add icon clears the search and opens the create-payee screen.
 */
class PayeeListClickListener(val fragment: FragmentPayee, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.backCallback.handleOnBackPressed()
            1 -> fragment.setupObservers()
            else -> {
                fragment.requireBinding().queryInput.text?.clear()
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_fragmentPayee_to_fragmentCreatePayeeSetting)
            }
        }
    }
}
