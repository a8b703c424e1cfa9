/*
 * Handles clicks on the label-creation screen by actionIndex. 0 goes back, 1 dispatches the search
 * field's text through ActionDispatcher, 2 runs LabelActionHandler, and any other index clicks
 * actionButton. Cases 1 and 2 invoke their action only while the fragment is added and not
 * removing, and its activity is neither finishing nor destroyed.
 */
package app.settings.handlers

import android.app.Activity
import android.view.View
import app.callbacks.ActionDispatcher as DispatchAction
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels

class CreateLabelsClickListener(
    val labelsFragment: FragmentCreateLabels,
    val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> labelsFragment.backPressedCallback.handleOnBackPressed() // back
            1 -> {
                val labelValue = """${labelsFragment.binding.searchInput.text}"""
                // ActionDispatcher is imported under the alias DispatchAction; 22 and labelValue
                // are passed as they stand.
                val action = DispatchAction(22, labelValue, labelsFragment)
                // only run while the fragment is still attached to a live activity
                val activity: Activity? = labelsFragment.activity
                if (activity != null && labelsFragment.isAdded && !labelsFragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            action.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val handler = LabelActionHandler(labelsFragment, 3)
                val activity: Activity? = labelsFragment.activity
                if (activity != null && labelsFragment.isAdded && !labelsFragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Exceptions thrown by the handler are printed and not rethrown.
                            handler.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // Fires actionButton's own click listener synchronously, as if the user had tapped
                // it.
                labelsFragment.binding.actionButton.performClick()
            }
        }
    }
}
