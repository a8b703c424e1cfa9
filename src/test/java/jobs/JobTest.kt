package jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import host.HostApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Drives the app as a user does, from the manifest's launcher, against the backend stand-in on this machine
 * (the app's base_url setting). Activities that the app starts are created in turn (Robolectric records them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
abstract class JobTest {
    @Before fun startBackend() { BackendServer.start() }
    @After fun stopBackend() = BackendServer.stop()

    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity and follows every activity it starts; returns the one that stays. */
    fun launch(): Activity = follow(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))

    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** Creates each activity that [from] (then the next) starts, until none is started; returns the last. */
    fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            idle()
            current = start(shadowOf(current).nextStartedActivity ?: return current)
        }
    }

    /** Runs the main looper until [condition] holds, giving the app's network and database threads time. */
    fun <T> waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            condition()?.takeIf { it != false }?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    fun idle() = repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    fun <V : View> Activity.view(id: Int): V = findViewById<V>(id) ?: throw AssertionError("no view ${resources.getResourceName(id)}")

    fun Activity.click(id: Int) { check(view<View>(id).performClick()) { "not clickable: ${resources.getResourceName(id)}" }; idle() }

    fun Activity.type(id: Int, text: String) { view<EditText>(id).setText(text); idle() }

    /** The texts of the visible views of this screen, its dialogs' not included. */
    fun Activity.texts(): List<String> = texts(window.decorView)

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A request to the backend stand-in as the app sends it; returns the answer's JSON. */
    fun api(method: String, path: String, body: JSONObject? = null, token: String? = null): JSONObject {
        val c = URL(BackendServer.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /** A user on the backend with a base currency (so sign-in leads to the dashboard); returns its token. */
    fun registeredUser(email: String = "ann@example.com", password: String = "secret1", currencyCode: String = "USD"): String {
        api("POST", "user/register", JSONObject(mapOf("username" to "Ann", "email" to email, "password" to password)))
        val token = api("POST", "user/login", JSONObject(mapOf("email" to email, "password" to password)))
            .getJSONObject("data").getString("token")
        val currencyId = String.format("%024x", java.math.BigInteger(1, currencyCode.toByteArray()))
        api("PUT", "user/basecurrency", JSONObject(mapOf("currency" to currencyId)), token)
        return token
    }
}
