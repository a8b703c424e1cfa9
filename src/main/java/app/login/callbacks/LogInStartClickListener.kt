/*
 * Handles the buttons on the login start screen. The guest button logs in with a device id stored
 * in preferences, and the Google button launches a load task that gets the activity itself.
 * Sign-in, email and register open the login or register screens. The flags set here
 * ("isStartLogIn", "isStartRegister") let those screens tell that they were opened from this start
 * screen.
 */
package app.login.callbacks

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.auth.data.DeviceLoginTask
import app.auth.data.LoadFlowTask
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.login.ui.ActivityRegister
import kotlinx.coroutines.launch

// kind: 0 guest, 1 sign in, 2 register, 3 Google, any other email
class LogInStartClickListener(private val start: ActivityLogInStart,
                              private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                start.logEvent("onLoginStartActGuestBtnClickAndroid")
                val deviceId = start.getPrefs().preferences.getString("walletSyncAndroidBase64DeviceId", null)
                // With no stored device id, or an empty one, the guest click does nothing after
                // logging the event.
                if (deviceId != null && deviceId.length > 0) {
                    val repo = start.getRepository()
                    repo.viewModelScope.launch(block = DeviceLoginTask(repo, deviceId))
                }
            }
            1 -> {
                start.logEvent("onLoginStartActSignInBtnClickAndroid")
                start.startActivity(Intent(start, ActivityLogIn::class.java).putExtra("isStartLogIn", true))
            }
            2 -> {
                // The login form checks "isStartRegister" to go back instead of opening another
                // register screen.
                start.startActivity(Intent(start, ActivityRegister::class.java).putExtra("isStartRegister", true))
            }
            3 -> {
                start.logEvent("onLoginStartActGoogleBtnClickAndroid")
                val repo = start.getRepository()
                repo.viewModelScope.launch(block = LoadFlowTask(repo, start))
            }
            else -> {
                start.logEvent("onLoginStartActEmailBtnClickAndroid")
                // This opens the same login screen with the same flag as the sign-in button; only
                // the logged event is different.
                start.startActivity(Intent(start, ActivityLogIn::class.java).putExtra("isStartLogIn", true))
            }
        }
    }

}
