/*
 * Routes one click listener to three actions chosen by kind: 0 starts a camera capture into a new
 * temporary JPEG, 1 opens the system visual media picker, and any other value opens the category
 * list. Each path dismisses the optional dialog. The camera path stores the FileProvider uri on
 * the bottom sheet's attachmentUri and passes the same uri as the capture output before it
 * launches the sheet's cameraLauncher.
 */
package app.payee.ui

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import app.category.CategoryListFragment
import androidx.activity.result.PickVisualMediaRequest
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The kind value picks the branch in onClick; dialog may be null, and every branch then skips the
 * dismiss.
 */
class BottomSheetClickHandler(
    val bottomSheet: BottomSheetAddTransactionNew,
    val dialog: com.google.android.material.bottomsheet.BottomSheetDialog?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Takes the dialog first and the sheet second, and fixes kind to 2, so this constructor always
     * yields the category-list branch.
     */
    constructor(dialog: com.google.android.material.bottomsheet.BottomSheetDialog, bottomSheet: BottomSheetAddTransactionNew) : this(bottomSheet, dialog, 2)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                // With no activity able to handle the capture intent, nothing is launched and the
                // branch only dismisses the dialog.
                if (intent.resolveActivity(bottomSheet.requireActivity().packageManager) != null) {
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                    val storageDir = bottomSheet.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    var photoFile: File? = null
                    try {
                        // createTempFile inserts generated characters between prefix and suffix,
                        // so two taps within the same second still get distinct files.
                        photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
                    } catch (e: IOException) {
                        // On failure photoFile stays null, so neither the uri nor the launch
                        // happens.
                        e.printStackTrace()
                    }
                    if (photoFile != null) {
                        // The authority is the package name plus ".provider"; getUriForFile throws
                        // if no FileProvider with that authority is declared for this directory.
                        bottomSheet.attachmentUri = FileProvider.getUriForFile(bottomSheet.requireActivity(), "${bottomSheet.requireActivity().packageName}.provider", photoFile)
                        // "output" is the value of MediaStore.EXTRA_OUTPUT, telling the camera app
                        // to write the full image to this uri.
                        intent.putExtra("output", bottomSheet.attachmentUri)
                        bottomSheet.cameraLauncher.launch(intent)
                    }
                }
                dialog?.dismiss()
            }
            1 -> {
                bottomSheet.galleryLauncher.launch(PickVisualMediaRequest())
                dialog?.dismiss()
            }
            else -> {
                // The dialog is dismissed before the category list is shown, on the bottom sheet's
                // parent fragment manager.
                dialog?.dismiss()
                CategoryListFragment(false, bottomSheet.transactionType).show(bottomSheet.parentFragmentManager, "BottomSheetTransactionCategory")
            }
        }
    }
}
