/*
 * Takes an activity result or a picked content Uri and starts a background save of that image for
 * the add-transaction sheet. [mode] 0 treats the result as an ActivityResult and saves the image
 * at the fragment's stored attachment Uri, while any other mode saves the Uri carried by the
 * result itself.
 */
package app.payee.ui

import kotlinx.coroutines.CoroutineScope
import android.net.Uri
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import androidx.activity.result.ActivityResult as PickResult
import androidx.activity.result.ActivityResultCallback
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew

/**
 * Receives a picked or captured image and saves it in the background; [mode] selects the source.
 */
class PickResultCallback<O>(
    @JvmField val fragment: BottomSheetAddTransactionNew,
    @JvmField val mode: Int,
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (mode) {
            0 -> {
                val pickResult = result as PickResult
                // Only a result code of -1 goes on to save; any other code does nothing.
                val shouldProcess = pickResult.resultCode == -1
                if (shouldProcess) {
                    // In mode 0 the image location comes from the fragment rather than from the
                    // result, so nothing is saved if no attachment Uri was set beforehand.
                    val attachedUri = fragment.attachmentUri
                    if (attachedUri != null) {
                        // Each save gets a fresh scope on the IO dispatcher.
                        val logger = CoroutineScope(Dispatchers.IO)
                        CoroutineLauncher.launch(logger, null, BitmapCacheSaver(fragment, attachedUri, null), 3)
                    }
                }
            }
            else -> {
                // A null Uri starts no save.
                val contentUri = result as Uri?
                if (contentUri != null) {
                    val logger = CoroutineScope(Dispatchers.IO)
                    CoroutineLauncher.launch(logger, null, BitmapCacheSaver(fragment, contentUri, null), 3)
                }
            }
        }
    }
}
