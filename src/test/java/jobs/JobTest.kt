package jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolsBinding
import backend.BackendServer
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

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

    /** Runs the main looper until [condition] holds, giving the app's network and database threads time (a slow machine too). */
    fun <T> waitFor(what: String, timeoutMs: Long = 60_000, condition: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            condition()?.takeIf { it != false }?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    /**
     * Waits a little for [what] on a list that shows the stored rows or the server's, whichever comes last (the code
     * leaves their order open): when a first opening ends on the still-empty store, the user opens it again ([reopen]).
     */
    fun reopenUnlessShown(what: String, shown: () -> Any?, reopen: () -> Unit) {
        if (runCatching { waitFor(what, 5_000, shown) }.isFailure) reopen()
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

    /** The texts of all text views under [v], hidden and blank ones too. */
    fun allTexts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** The first view under [view] that shows [text]; with [shownOnly] false, a hidden one too. */
    fun findText(view: View, text: String, shownOnly: Boolean = true): View? = when {
        shownOnly && !view.isShown -> null
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text, shownOnly) }
        view is TextView && view.text.toString() == text -> view
        else -> null
    }

    /** Scrolls the lists under [view] until a row shows [text]. */
    fun scrolledTo(view: View, text: String): View? = when {
        !view.isShown -> null
        view is RecyclerView -> (0 until (view.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
            view.scrollToPosition(it); view.measure(view.width or 1 shl 30, view.height or 1 shl 30); view.layout(view.left, view.top, view.right, view.bottom); findText(view, text)
        }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { scrolledTo(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view around [text] under [root]: a shown one, else one a list shows once scrolled, else a hidden one. */
    fun clickText(root: View, text: String) {
        var v: View? = waitFor("'$text' in ${texts(root)}") { findText(root, text) ?: scrolledTo(root, text) ?: findText(root, text, false) }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        check(v?.performClick() == true) { "'$text' is not clickable" }; idle()
    }

    fun Activity.clickText(text: String) = clickText(window.decorView, text)

    /** Ticks the choice [text] in a picker's list (its rows' check boxes take the tap). */
    fun choose(list: RecyclerView, text: String) {
        val row = waitFor("\"$text\" in the list") { idle(); list.rows(); (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in allTexts(it) } }
        fun box(v: View): View? = if (v is android.widget.CompoundButton) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        box(row)!!.performClick(); idle()
    }

    /** Lays this list out on a phone-sized area (its placeholder parent may give it none); returns its rows' texts. */
    fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return texts(this)
    }

    /** The time a user takes before the next touch (the forms focus their first field after 100 ms). */
    fun userPause() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

    /** The fragment of class [c] anywhere under [fm]. */
    fun <T : Fragment> find(c: Class<T>, fm: FragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { if (c.isInstance(it)) c.cast(it) else find(c, it.childFragmentManager) }

    /** Every fragment under [fm], nested ones too. */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Waits for the last fragment of type [F] anywhere in this activity that has its view (a sheet or dialog). */
    inline fun <reified F : Fragment> FragmentActivity.sheet(): F =
        waitFor(F::class.java.simpleName) { all(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null } }

    /** The texts of the dialogs on screen: the billing stand-in's refused offerings may open an error dialog over a job's own. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Waits for the fragment of type [T] anywhere in this activity, resumed with its view. */
    inline fun <reified T : Fragment> FragmentActivity.await(): T =
        waitFor("${T::class.simpleName} in ${texts()}") { find(T::class.java, supportFragmentManager)?.takeIf { it.isResumed && it.view != null } }

    /** In the dashboard's More list: scrolls to [row] and taps it, as a user does. */
    fun FragmentActivity.tapMoreRow(row: String) {
        val tools = await<FragmentTools>()
        val list = (tools.binding as ToolsBinding).recyclerView
        list.scrollToPosition(tools.accountsAdapter.indexOfFirst { it.title == row }); idle()
        clickText(list, row)
    }

    /** Signs in with e-mail through the start and sign-in screens; returns the screen that sign-in opens (the
     *  dashboard for a user that [registeredUser] made). */
    fun emailSignIn(email: String = "ann@example.com", password: String = "secret1"): Activity =
        follow(start(emailSignInIntent(email, password)))

    /** Signs in through the start and sign-in screens; returns what the sign-in screen starts. */
    fun emailSignInIntent(email: String = "ann@example.com", password: String = "secret1"): Intent {
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        login.type(R.id.edtEmailAddress, email)
        login.type(R.id.edtPassword, password)
        login.click(R.id.primaryButton)
        return waitFor("the next screen") { shadowOf(login).nextStartedActivity }
    }

    /** Waits until the dashboard has stored the user's accounts, holding [title] (the budget sheet lists them, a new plan takes the first). */
    fun accountsStored(title: String = "Wallet") = waitFor<Boolean>("the accounts stored") {
        app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).getString("accountList", null)?.contains(title)?.takeIf { it } }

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
