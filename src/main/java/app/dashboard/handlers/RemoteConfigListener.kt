package app.dashboard.handlers

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity

/**
 * Remote Config real-time update listener. With [kind] 0 it serves the dashboard
 * ([target] is the [DashboardActivity]); with any other kind an error marks [target]
 * and is handed to it.
 */
class RemoteConfigListener(val target: Any?, val kind: Int) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        when (kind) {
            0 -> {
                val updatedKeys = configUpdate.updatedKeys
                Log.d("errorConfig", "Updated keys: $updatedKeys")
                // Only a change to "banner_android" activates the fetched values here. Updates to
                // other keys alone are just logged.
                if (updatedKeys.contains("banner_android")) {
                    val activity = target as DashboardActivity
                    @Suppress("UNCHECKED_CAST")
                    val listener = DashboardActivityCallbacks(activity, 5) as OnCompleteListener<Boolean>
                    activity.remoteConfig.activate().addOnCompleteListener(listener)
                }
            }

            else -> {
            }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        when (kind) {
            0 -> {
                Log.w("errorConfig", "Config update error with code: ${error.code}", error)
            }

            else -> {
                // Remote Config's own client: see RemoteConfigListenerLibraryParts.kt.
            }
        }
    }
}
