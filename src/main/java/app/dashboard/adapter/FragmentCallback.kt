package app.dashboard.adapter

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back-press callback of a screen, also run directly (invoke) by the screen's close button or
 * after a pick, so every way out closes the screen alike. kind tells the owner: 3, 4 and 5 are
 * the payee, create-payee and all-transactions screens of the navigation graph, which go back one
 * destination; every other kind (2, 7-20, 26-29, and 30 the label picker) is a sheet or dialog
 * fragment, which is dismissed.
 */
class FragmentCallback(val owner: Fragment, val kind: Int) : OnBackPressedCallback(true), () -> Unit {

    override fun handleOnBackPressed() {
        when (kind) {
            3, 4, 5 -> NavHostFragment.findNavController(owner).navigateUp()
            else -> (owner as DialogFragment).dismiss()
        }
    }

    override fun invoke() = handleOnBackPressed()
}
