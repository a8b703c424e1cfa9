// The host's part only: the device would hold the manifest's INTERNET permission before the app starts
// (RevenueCat's configure checks it) and its ANDROID_ID, and a device process starts Koin once, where Robolectric makes a new
// application for each test in one process. This device has no framework credential service (Robolectric's never
// answers), so Credential Manager uses the provider the manifest names (stubs/android/signin). Everything else is
// the app's own MyApp.
package host

import android.Manifest
import android.content.Context
import android.provider.Settings
import com.pellemex.expensemanager.util.MyApp
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

class HostApp : MyApp() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-host")
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        stopKoin()
        super.onCreate()
    }
}
