/*
 * Handles the three controls of ColorPickerDialogFragment, chosen by kind. Kind 0 closes through
 * dismissListener, 1 saves the typed label, and any other kind clicks saveButton, so confirm and
 * save share one path.
 */
package app.ui.dialogs

import app.callbacks.ActionDispatcher

import android.app.Activity
import android.view.View

class DialogClickListener(
    @JvmField val owner: ColorPickerDialogFragment,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {

            1 -> {
                val text = owner.binding!!.labelInput.text.toString()
                // The label text is read at click time. The action runs only when the fragment and
                // activity are usable, and any exception it throws is printed and swallowed.
                val action = ActionDispatcher(7, text, owner)
                val activity: Activity? = owner.activity
                // Only run while the fragment is attached and its activity is alive
                if (activity != null && owner.isAdded && !owner.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            action.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            0 -> owner.dismissListener.handleOnBackPressed()

            else ->{

                owner.binding!!.saveButton.performClick()

            }
        }
    }
}
