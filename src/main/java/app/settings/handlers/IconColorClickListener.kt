/*
 * Click listener for the icon-colour editor: kind 0 pops the navigation back stack, and any other
 * kind checks the chosen icon and colour before starting the save through saveIconColorCoroutine.
 * Checking stops at the first failure and shows a toast, so each click shows at most one hint.
 */
package app.settings.handlers

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.R

class IconColorClickListener(
    val fragment: FragmentEditIconColor,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {

            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            else -> {
                when {
                    fragment.iconName.isEmpty() -> {
                        fragment.showToast(fragment.getString(R.string.selectLabelIcon))
                    }

                    // A selectedIndex of 0 counts as no colour chosen, and this is checked only
                    // after an icon name exists.
                    fragment.selectedIndex == 0 -> {
                        fragment.showToast(fragment.getString(R.string.selectIconColor))
                    }

                    else -> {

                        // Only run while the fragment is attached and its activity is alive
                        val activity = fragment.activity
                        if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                            try {
                                // A finishing or destroyed activity is skipped without a message,
                                // because the save receives this activity as its context.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    saveIconColorCoroutine(fragment, activity)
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
