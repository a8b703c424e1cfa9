/*
 * Handles taps on the profile screen with one View.OnClickListener whose mode picks the action:
 * going back, confirming logout, picking a new avatar image, or saving the profile. Saving either
 * updates the profile directly or first uploads the chosen photo, and ProfileStateObserver then
 * handles the upload's result.
 */
package app.profile

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import app.payee.ui.CallbackHandler
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.profile.ActivityProfile
import app.alert.params
import app.alert.setPositiveButton

// One click listener shared by the profile screen; mode selects the action.
class ProfileClickHandler(
    val profile: ActivityProfile,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Reuses the screen's back callback so a tapped back button behaves the same as
                // the system back press.
                profile.backCallback.handleOnBackPressed()
            }

            1 -> {
                val title = profile.getString(R.string.do_you_really_want_log_out)
                val message = profile.getString(R.string.press_yes_to_log_out)
                // Both dialog buttons report to the same CallbackHandler; the
                // BooleanDialogClickListener index, 0 for the positive button and 1 for the
                // negative one, tells them apart.
                val callback = CallbackHandler(profile, 7)
                val builder = MaterialAlertDialogBuilder(profile)
                val params = builder.params
                params.title = title
                params.message = message
                builder.setPositiveButton(BooleanDialogClickListener(callback, 0))
                params.negativeButtonText = "No"
                params.negativeButtonListener = BooleanDialogClickListener(callback, 1)
                builder.show()
            }

            2 -> {
                // Storage permission is only needed up to Android 12L.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // With the permission granted, the photo picker opens for images only;
                    // otherwise the permission name is handed to cropLauncher instead of opening
                    // the picker.
                    if (ContextCompat.checkSelfPermission(
                            profile,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        profile.pickImageLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    } else {
                        profile.cropLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    // On Android 13 and later the photo picker is launched with no permission
                    // check at all.
                    profile.pickImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }

            else -> {
                val userName = profile.binding!!.nameField.text.toString()

                // An empty name stops here with a message, so neither the update nor the upload
                // runs.
                if (profile.binding!!.nameField.text.toString().isEmpty()) {
                    val noName = profile.getString(R.string.user_name_cannot_be_empty)
                    profile.showMessageOnce(noName)
                } else if (profile.selectedImagePath.isEmpty()) {
                    // No new image was picked, so the profile is updated with the avatar already
                    // stored in preferences.
                    val userIDStr = profile.getPrefs().getUserId()
                    val userName = profile.binding!!.nameField.text.toString()
                    profile.viewModel.updateProfileTask(
                        userIDStr, userName,
                        profile.getPrefs().getUserProfile()
                    )
                } else {
                    // A new image is uploaded first; on success ProfileStateObserver mode 0 calls
                    // updateProfileTask with the returned image.
                    profile.viewModel.uploadProfilePhoto(userName, profile.selectedImagePath)
                }
            }
        }
    }
}
