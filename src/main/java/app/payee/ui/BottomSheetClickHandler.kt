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
 * kind 0 takes a camera photo, 1 opens the photo picker, and any other value opens the category
 * list.
 */
class BottomSheetClickHandler(
    val bottomSheet: BottomSheetAddTransactionNew,
    val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {

    /**
     * This constructor always selects the category branch.
     */
    constructor(dialog: com.google.android.material.bottomsheet.BottomSheetDialog, bottomSheet: BottomSheetAddTransactionNew) : this(bottomSheet, dialog, 2)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                // The camera is launched only when some app handles image capture. The dialog is
                // dismissed either way.
                if (intent.resolveActivity(bottomSheet.requireActivity().packageManager) != null) {
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                    val storageDir = bottomSheet.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    var photoFile: File? = null
                    try {
                        photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (photoFile != null) {
                        val providerName = "${bottomSheet.requireActivity().packageName}.provider"
                        val provider = FileProvider.c(bottomSheet.requireActivity(), providerName)
                        val paths = provider.b
                        var pathStrategy: Map.Entry<*, *>? = null
                        val path = try { photoFile.canonicalPath } catch (e: IOException) { throw IllegalArgumentException("Failed to resolve canonical path for $photoFile") }
                        // pick the longest configured root that contains the file
                        val mRoots = paths.entries.iterator()
                        while (mRoots.hasNext()) {
                            val root = mRoots.next()
                            val rootDir = (root.value as File).path
                            // The trailing "/" stops root /a/b from matching /a/bc/x.jpg.
                            if (FileProvider.a(path).startsWith("${FileProvider.a(rootDir)}/")) {
                                if (pathStrategy == null || rootDir.length > (pathStrategy.value as File).path.length) pathStrategy = root
                            }
                        }
                        // This throws out of the click when no root contains the file.
                        if (pathStrategy == null) throw IllegalArgumentException("Failed to find configured root that contains $path")
                        val canonicalRootPath = (pathStrategy.value as File).path
                        // Root /x/files and file /x/files/Pictures/a.jpg give Pictures/a.jpg. A
                        // root ending in "/" skips the extra separator.
                        val relativePath = if (canonicalRootPath.endsWith("/")) path.substring(canonicalRootPath.length) else path.substring(canonicalRootPath.length + 1)
                        // The root name is fully encoded. The relative path keeps its "/"
                        // separators.
                        val pathSegments = "${Uri.encode(pathStrategy.key as String)}/${Uri.encode(relativePath, "/")}"
                        bottomSheet.photoUri = Uri.Builder().scheme("content").authority(provider.a).encodedPath(pathSegments).build()
                        // "output" is MediaStore.EXTRA_OUTPUT, so the camera writes the full image
                        // to this uri.
                        intent.putExtra("output", bottomSheet.photoUri)
                        bottomSheet.documentPickerLauncher.launch(intent)
                    }
                }
                dialog.dismiss()
            }
            1 -> {
                bottomSheet.photoPickerLauncher.launch(PickVisualMediaRequest())
                dialog.dismiss()
            }
            else -> {
                // The sheet is dismissed before the category list is shown.
                dialog.dismiss()
                CategoryListFragment(false, bottomSheet.transactionType).show(bottomSheet.parentFragmentManager, "BottomSheetTransactionCategory")
            }
        }
    }
}
