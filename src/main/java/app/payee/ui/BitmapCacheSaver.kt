/*
 * Turns a picked image URI into an upload: it decodes the bitmap, writes it as a JPEG at quality
 * 50 into the sheet's cache directory, stores that path in sheet.reference and asks the sheet's
 * view model to upload it. invoke only calls save, so the decoding and file writing run on
 * whatever dispatcher runs the block.
 */
package app.payee.ui

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.io.FileOutputStream

class BitmapCacheSaver(
    private val sheet: BottomSheetAddTransactionNew,
    private val uri: Uri,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = save()

    fun save() {
        // 1) Load bitmap from URI
        val bitmap: android.graphics.Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source: ImageDecoder.Source = ImageDecoder.createSource(sheet.requireContext().contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(sheet.requireContext().contentResolver, uri)
        }

        // 2) Save bitmap into cache file
        val file = File(sheet.context?.cacheDir, "temp_image.jpg")
        val fos = FileOutputStream(file)
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 50, fos)
        fos.flush()
        fos.close()

        // 3) Call upload photo
        sheet.reference = file.absolutePath
        sheet.viewModel.uploadPhotoAttachment(sheet.reference)
    }
}
