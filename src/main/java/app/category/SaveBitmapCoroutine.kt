package app.category

import android.app.Activity
import com.pellemex.expensemanager.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/**
 * Builds the color icon bitmap and saves it; the saved path is handed over on the
 * main thread, otherwise an error is shown.
 */
suspend fun saveBitmapCoroutine(
    fragment: ColorPickerFragment,
    activity: Activity
) {
    val bitmap = fragment.repository.createColorIconBitmap(
        fragment.selectedIndex,
        activity,
        fragment.query
    )
    // A null path means the save failed. Only success switches to Main; the error is shown on the
    // calling dispatcher.
    fragment.repository.saveIconToFile(activity, bitmap)?.let { path ->
        withContext(Dispatchers.Main) {
            onIconSaved(fragment, path)
        }
    } ?: run {
        fragment.showErrorOnce(
            activity.getString(R.string.color_save_failed)
        )
    }
}

/** Hands the saved icon's path to the open category form (syncEvents) and closes the picker. */
fun onIconSaved(fragment: ColorPickerFragment, path: String) {
    fragment.repository.syncEvents.value = path
    fragment.dismissCallback.invoke()
}

/** The coroutine block form that StateObserver kind 16 launches. */
fun SaveBitmapCoroutine(fragment: ColorPickerFragment, activity: Activity, completion: Continuation<*>? = null):
    suspend CoroutineScope.() -> Unit = { saveBitmapCoroutine(fragment, activity) }
