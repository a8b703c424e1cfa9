package app.profile

import B3.b_2
import J.d_2
import Y2.e_2
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import app.payee.ui.CallbackHandler
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.profile.ActivityProfile

// One click listener shared by the profile screen; mode selects the action.
class ProfileClickHandler(
    val profile: ActivityProfile,
    val mode: Int
) : View.OnClickListener {
    /**
     * mode selects the action: 0 back, 1 logout confirmation, 2 image pick, any other value saves
     * the profile.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Reuses the activity's back callback, so this click behaves exactly like a system
                // back press.
                profile.backCallback.a()
            }

            1 -> {
                val title = profile.getString(R.string.do_you_really_want_log_out)
                val message = profile.getString(R.string.press_yes_to_log_out)
                // Both dialog buttons report to this one handler. The listener index (0 or 1)
                // tells them apart.
                val callback = CallbackHandler(profile, 7)
                val builder = b_2(profile)
                val params = builder.c as i.b_2
                params.d = title
                params.f = message
                builder.r(BooleanDialogClickListener(callback, 0))
                params.i = "No"
                params.j = BooleanDialogClickListener(callback, 1)
                builder.o()
            }

            2 -> {
                // Storage permission is only needed up to Android 12L.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (d_2.checkSelfPermission(
                            profile,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        profile.pickImageLauncher.a(
                            e_2.b()
                        )
                    } else {
                        // Without the grant, the permission string goes to cropLauncher and the
                        // picker is not opened.
                        profile.cropLauncher.a(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    // On releases after 12L the picker opens without any permission check.
                    profile.pickImageLauncher.a(
                        e_2.b()
                    )
                }
            }

            else -> {
                val userName = profile.binding!!.nameField.text.toString()

                // An empty name stops the save before any view-model call.
                if (profile.binding!!.nameField.text.toString().isEmpty()) {
                    val noName = profile.getString(R.string.user_name_cannot_be_empty)
                    profile.showMessageOnce(noName)
                } else if (profile.selectedImagePath.isEmpty()) {
                    // No new photo was picked, so the stored avatar is sent back unchanged with
                    // the new name.
                    val userIDStr = profile.getPrefs().userId
                    val userName = profile.binding!!.nameField.text.toString()
                    profile.viewModel.updateProfileTask(
                        userIDStr, userName,
                        profile.getPrefs().userProfile
                    )
                } else {
                    // With a new photo, the upload runs first. The profile update is started later
                    // from the upload observer's success branch, using the returned image.
                    profile.viewModel.uploadProfilePhoto(userName, profile.selectedImagePath)
                }
            }
        }
    }
}
