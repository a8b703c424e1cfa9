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
            cursor.use {
                val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (column >= 0 && cursor.moveToFirst()) {
                    filePath = cursor.getString(column)
                }
            }
        }

        // uri must be non-null. With no cursor, no data column or no first row, filePath stays
        // null and imagePath keeps its earlier value.
        filePath?.let { fragment.imagePath = it }
    }
}
