/*
 * Clickable span for the reset screen that only shows an "Email clicked" message when tapped.
 */
package app.settings.handlers

import android.text.style.ClickableSpan
import android.view.View
import com.pellemex.expensemanager.settings.fragment.FragmentResetData

class EmailClickableSpan(private val fragment: FragmentResetData) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.showMessage("Email clicked")
    }
}
