package profile

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.profile.loadProfileImagePath
import com.pellemex.expensemanager.profile.ActivityProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The profile screen's two launcher results: kind 0 is the picked image, whose path is read off the
 * main thread and shown in the avatar; kind 1 is the storage permission, which opens the picker
 * once granted.
 */
class ProfileResultCallback<T>(private val activity: ActivityProfile, private val kind: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                val uri = result as Uri? ?: return
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.loadProfileImagePath(uri) }
            }
            else -> if (result == true) {
                activity.pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }
}
