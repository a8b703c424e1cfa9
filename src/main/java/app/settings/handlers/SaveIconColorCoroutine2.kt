/*
 * Saves an edited label icon: a bitmap is drawn from the icon name and colour index and written to
 * a file, and the resulting path is posted with the label's other fields through
 * postLabelCoroutine. saveIconColorCoroutine launches this work on Dispatchers.IO in the
 * fragment's lifecycleScope, so it is cancelled with that lifecycle. Only the post switches to the
 * main thread.
 */
package app.settings.handlers

import android.app.Activity
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.pellemex.expensemanager.R

suspend fun saveIconColorCoroutine2(
    fragment: FragmentEditIconColor,
    activity: Activity
) {

    val text = fragment.iconName
    val color = fragment.selectedIndex
    val path = fragment.viewModel.saveIconToFile(
        activity,
        bitmap = fragment.viewModel.createColorIconBitmap(color, activity, text)
    )
    // A null path means the file was not written, so no label is posted and a failure toast is
    // shown instead.
    if (path != null) {
        withContext(Dispatchers.Main) {
            fragment.viewModel.postLabelCoroutine(
                activity,
                fragment.iconName,
                fragment.selectedIndex,
                fragment.labelName,
                fragment.isEditing,
                path,
                fragment.labelId
            )
        }
    } else {
        fragment.showToast(activity.getString(R.string.saveLabelFailed))
    }

}

/** The coroutine block form that ObserverDispatcher kind 15 launches. */
fun SaveIconColorCoroutine2(fragment: FragmentEditIconColor, activity: Activity, completion: Continuation<*>? = null):
    suspend CoroutineScope.() -> Unit = { saveIconColorCoroutine2(fragment, activity) }

/** Starts the save off the main thread for the editor's save button (IconColorClickListener). */
fun saveIconColorCoroutine(fragment: FragmentEditIconColor, activity: Activity) {
    fragment.lifecycleScope.launch(Dispatchers.IO, block = SaveIconColorCoroutine2(fragment, activity))
}
