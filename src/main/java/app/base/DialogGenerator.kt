package app.base

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Two-button alert for the screen bases: the positive button reports true and the negative one
 * false.
 */
object DialogGenerator {
    fun customAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        cancelable: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> callback(true) }
            .setNegativeButton(negativeText) { _, _ -> callback(false) }
            .show()
    }
}
