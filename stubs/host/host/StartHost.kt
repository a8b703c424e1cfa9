// The host's part only (Robolectric stands in for the device): starts the backend stand-in, launches the
// manifest's launcher activity, follows each activity it starts, and prints which screen shows and its
// visible texts. Run by the README's start command; not a test of the app (surefire skips it by name).
package host

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class StartHost {
    @Test
    fun start() {
        BackendServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var intent: Intent? = launcher
            var screens = 0
            while (intent != null && screens++ < 10) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                ShadowLooper.idleMainLooper()
                println("== screen: ${cls.simpleName}")
                activity.window?.decorView?.let { texts(it).forEach { t -> println("   $t") } }
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            BackendServer.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
