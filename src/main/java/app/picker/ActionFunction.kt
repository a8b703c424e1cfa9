/*
 * Runs one of three image actions for an ItemFragment, chosen by kind: 0 asks whether to delete
 * the image, 1 opens a share chooser, and any other kind handles the answer to that question. Kind
 * 0 builds a second ActionFunction with kind 2 and gives it to both dialog buttons through
 * BooleanDialogClickListener. The value argument is cast without a check: it must be an Activity
 * for kinds 0 and 1 and a Boolean otherwise, or a ClassCastException is thrown.
 */
package app.picker

import android.app.Activity
import android.content.Intent
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ActionFunction(
    val fragment: ItemFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Ask for confirmation before deleting the image
                val activity = value as Activity
                val title = fragment.getString(R.string.delete_image)
                val subTitle = fragment.getString(R.string.are_you_sure_you_want_to_delete_this_image)
                // Kind 2 falls into the else branch below, so this callback only handles the
                // dialog's answer.
                val callback = ActionFunction(fragment, 2)
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(title)
                builder.setMessage(subTitle)
                // Yes and No share one callback and differ only in the second argument, 0 or 1.
                builder.setPositiveButton("Yes", BooleanDialogClickListener(callback, 0))
                builder.setNegativeButton("No", BooleanDialogClickListener(callback, 1))
                builder.show()

            }

            1 -> {
                val activity = value as Activity
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_receival))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    // The payload must be a String path. It is appended to the same base URL that
                    // ItemFragment loads the image from, so the shared link matches the shown
                    // image.
                    putExtra(Intent.EXTRA_TEXT, "https://images.example/" + (fragment.payload as String))
                }
                activity.startActivity(Intent.createChooser(shareIntent, "Choose one"))
            }

            else -> {
                // Delete image confirmed
                val isConfirmed = value as Boolean
                // A false answer does nothing, and the sheet stays open.
                if (isConfirmed) {
                    // postValue queues the update for the main thread, so observers may see true
                    // only after dismiss has been requested.
                    fragment.repository.deleteImageRequested.postValue(true)
                    fragment.dismiss()
                }
            }
        }
    }
}
