package app.quaviria.listeners

import android.net.Uri
import android.provider.MediaStore
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember

class GroupImagePathResolver(
    private val fragment: FragmentGroupAddMember,
    private val uri: Uri?
) {

    fun resolve() {
        var filePath: String? = null
        val context = fragment.requireContext()
        val cursor = context.contentResolver.query(
            uri!!,
            null,
            null,
            null,
            null
        )

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }

        // uri must be non-null. With no cursor or no first row, filePath stays null and imagePath
        // becomes the text "null", not an empty string.
        fragment.imagePath = filePath.toString()
    }
}
