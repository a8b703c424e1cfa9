// The host's part only: the device would hold the manifest's INTERNET permission before the app starts
// (RevenueCat's configure checks it) and its ANDROID_ID, and a device process starts Koin once, where Robolectric makes a new
// application for each test in one process. Everything else is the app's own MyApp.
package host

import android.Manifest
import android.provider.Settings
import com.pellemex.expensemanager.util.MyApp
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

class HostApp : MyApp() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-host")
        stopKoin()
        super.onCreate()
    }
}
