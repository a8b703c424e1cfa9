/*
 * Lines moved unchanged from BottomSheetClickHandler.kt (kind 0, the camera photo): an inlined copy of
 * FileProvider's private SimplePathStrategy.getUriForFile (its obfuscated members c, b, a are
 * FileProvider's private getPathStrategy, mRoots and mAuthority). They can't compile against the
 * served androidx.core, so this file is kept out of the build (see README); BottomSheetClickHandler
 * calls the public FileProvider.getUriForFile instead, which does the same work.
 */
package app.payee.ui

import android.net.Uri
import androidx.core.content.FileProvider
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import java.io.File
import java.io.IOException

object BottomSheetClickHandlerLibraryParts {
    fun setPhotoUri(bottomSheet: BottomSheetAddTransactionNew, photoFile: File) {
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
    }
}
