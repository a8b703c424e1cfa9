/*
 * Builds and shows a Material alert with a title, a message and two buttons, each given a
 * BooleanDialogClickListener around the same function, told apart by 0 and 1.
 */
package app.util3

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pellemex.expensemanager.R

/** The add-transaction sheet's yes/no confirmation: yes calls function(true), no function(false). */
object DialogUtils {

    /**
     * The positive label comes from string resources, while the negative one is the literal "No".
     */
    fun showTwoButtonAlertDialog(context: Context, title: String, subTitle: String, function: (Boolean) -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(subTitle)
            .setPositiveButton(R.string.yes, BooleanDialogClickListener(function, 0))
            .setNegativeButton("No", BooleanDialogClickListener(function, 1))
            .show()
    }
}
