package app.alert

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pellemex.expensemanager.R

/**
 * The title, message and negative button that the confirm dialogs write into their builder before
 * show(). AppCompat keeps the builder's own params holder private, so each field is handed on to
 * the builder as it is set.
 */
class AlertDialogParams(val builder: MaterialAlertDialogBuilder) {

    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var message: CharSequence? = null
        set(value) {
            field = value
            builder.setMessage(value)
        }

    var negativeButtonText: CharSequence? = null
        set(value) {
            field = value
            builder.setNegativeButton(value, negativeButtonListener)
        }

    var negativeButtonListener: DialogInterface.OnClickListener? = null
        set(value) {
            field = value
            builder.setNegativeButton(negativeButtonText, value)
        }

    var negativeText: CharSequence?
        get() = negativeButtonText
        set(value) {
            negativeButtonText = value
        }

    var negativeListener: DialogInterface.OnClickListener?
        get() = negativeButtonListener
        set(value) {
            negativeButtonListener = value
        }
}

val MaterialAlertDialogBuilder.params: AlertDialogParams
    get() = AlertDialogParams(this)

/** The confirm dialogs' positive button, labelled "yes". */
fun MaterialAlertDialogBuilder.setPositiveButton(listener: DialogInterface.OnClickListener): MaterialAlertDialogBuilder =
    setPositiveButton(R.string.yes, listener)

fun MaterialAlertDialogBuilder.setPositiveListener(listener: DialogInterface.OnClickListener): MaterialAlertDialogBuilder =
    setPositiveButton(R.string.yes, listener)
