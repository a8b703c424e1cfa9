/*
 * Looks up the file path of a picked image by querying the content resolver for its MediaStore
 * DATA column and stores it in selectedImagePath. It then shows that path in the avatar with
 * Glide, using the user icon as placeholder and on error.
 */
package app.profile

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.profile.ActivityProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resolves the file path of the picked image, then shows it in the avatar view.
suspend fun ActivityProfile.loadProfileImagePath(uri: Uri) {

    val contentResolver = contentResolver
    val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)

    var imagePath: String? = null

    cursor?.use {
        if (it.moveToFirst()) {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            imagePath = it.getString(columnIndex)
        }
        it.close()
    }

    // If the query returns no row, the previous selectedImagePath is kept and shown again.
    imagePath?.let { selectedImagePath = it }
    withContext(Dispatchers.Main) {
        Glide.with(this@loadProfileImagePath).load(selectedImagePath)
            .placeholder(R.drawable.icn_user).error(R.drawable.icn_user).into(binding!!.avatar)
    }
}
