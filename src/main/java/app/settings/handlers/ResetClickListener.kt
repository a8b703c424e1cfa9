/*
 * Click listener for the reset-data screen: kind 0 navigates back, and any other kind opens a
 * Yes/No confirmation whose ResetDataCallback kind depends on the checkboxes. The title is always
 * confirmReset, while the message and callback kind vary. Both buttons share one callback, and
 * BooleanDialogClickListener kinds 0 and 1 tell them apart.
 */
package app.settings.handlers

import android.view.View
import app.databinding.ResetDataBinding
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.settings.fragment.FragmentResetData
import com.pellemex.expensemanager.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ResetClickListener(
    val fragment: FragmentResetData,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        when (kind) {
            0 -> {
                // Going back uses backCallback rather than the navigation controller.
                fragment.backCallback.navigateBack()
            }

            else -> {
                val title = fragment.getString(R.string.confirmReset)
                val msg = fragment.getString(R.string.areYouSureReset)

                (fragment.binding as ResetDataBinding).run {
                    // The checks run in order, so checkAll wins when both boxes are ticked:
                    // checkAll gives callback kind 0, checkTransactions alone gives kind 1 with
                    // the transactions message, and neither gives kind 2 with the general message.
                    when {
                        checkAll.isChecked -> {
                            // requireContext throws if the fragment is detached, so this click
                            // must arrive while it is attached.
                            val context = fragment.requireContext()
                            val callback = ResetDataCallback(fragment, 0)
                            val dialogBuilder = MaterialAlertDialogBuilder(context)
                            dialogBuilder.setTitle(title)
                            dialogBuilder.setMessage(msg)
                            dialogBuilder.setPositiveButton("Yes", BooleanDialogClickListener(callback, 0))
                            val negativeListener = BooleanDialogClickListener(callback, 1)
                            dialogBuilder.setNegativeButton("No", negativeListener)
                            dialogBuilder.show()
                        }

                        checkTransactions.isChecked -> {
                            // Only this branch changes the message; the other two reuse
                            // areYouSureReset.
                            val transactionsMsg = fragment.getString(R.string.areYouSureTransactions)
                            val context = fragment.requireContext()
                            val callback = ResetDataCallback(fragment, 1)
                            val dialogBuilder = MaterialAlertDialogBuilder(context)
                            dialogBuilder.setTitle(title)
                            dialogBuilder.setMessage(transactionsMsg)
                            dialogBuilder.setPositiveButton("Yes", BooleanDialogClickListener(callback, 0))
                            val negativeListener = BooleanDialogClickListener(callback, 1)
                            dialogBuilder.setNegativeButton("No", negativeListener)
                            dialogBuilder.show()
                        }

                        else -> {
                            // Reached with neither box ticked; the dialog still opens and differs
                            // from the checkAll case only in using callback kind 2.
                            val context = fragment.requireContext()
                            val callback = ResetDataCallback(fragment, 2)
                            val dialogBuilder = MaterialAlertDialogBuilder(context)
                            dialogBuilder.setTitle(title)
                            dialogBuilder.setMessage(msg)
                            dialogBuilder.setPositiveButton("Yes", BooleanDialogClickListener(callback, 0))
                            val negativeListener = BooleanDialogClickListener(callback, 1)
                            dialogBuilder.setNegativeButton("No", negativeListener)
                            dialogBuilder.show()

                        }
                    }

                }
            }
        }
    }
}
