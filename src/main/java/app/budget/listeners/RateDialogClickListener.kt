/*
 * Handles clicks on the rating dialog's buttons: type 0 is the rate action, and any other type
 * only closes the dialog.
 */
package app.budget.listeners

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.util3.SettingsDefaults
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard

class RateDialogClickListener(
    val dashboard: FragmentDashboard, val dialog: Dialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // While ratingStep is still 0, only a prompt is shown and the dialog stays open.
                // Otherwise the dialog is dismissed, the store page is opened in a browser intent,
                // and the isAppRated flag is committed.
                if (dashboard.ratingStep == 0)
                    dashboard.showMessage(dashboard.getString(R.string.rateUs))
                else {
                    dialog.dismiss()
                    SettingsDefaults.selectedIndex = 0
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.pellemex.expensemanager"
                        )
                    )
                    dashboard.startActivity(browserIntent)
                    val editor = dashboard.preferenceStore.preferences.edit()
                    editor.putBoolean("isAppRated", false)
                    editor.commit()
                }

            }

            else -> {
                // This path also resets SettingsDefaults.selectedIndex to 0, just as the rate path
                // does.
                SettingsDefaults.selectedIndex = 0
                dialog.dismiss()
            }
        }
    }

}
