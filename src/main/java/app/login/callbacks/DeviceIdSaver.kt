/*
 * Reads the system ANDROID_ID, encodes its UTF-8 bytes as Base64 with no line breaks, and saves
 * that text through the login activity's preferences.
 */
package app.login.callbacks

import android.provider.Settings
import android.util.Base64
import com.pellemex.expensemanager.login.ui.ActivityLogInStart

class DeviceIdSaver(private val activity: ActivityLogInStart) {
    fun save() {
        val id = Settings.Secure.getString(
            /* resolver = */ activity.contentResolver,
            /* name = */ android.provider.Settings.Secure.ANDROID_ID
        )
        val base64DeviceId = Base64.encodeToString(
            id.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        activity.getPrefs().saveAndroidDeviceId(base64DeviceId)
    }
}
