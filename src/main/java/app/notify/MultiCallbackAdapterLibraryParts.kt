/*
 * Library-only members of MultiCallbackAdapter, moved here unchanged. R8 merged them into that
 * class beside the app's own roles (the PIN pad listener of ActivityPassword, kind 16; the
 * category presenter of FragmentCategory, kind 13; the expense-insights widget pick of
 * FragmentToolsWidget, kind 14). They are Firebase Messaging's NotificationParams, Google
 * Analytics' deep-link store, AppCompat's menu presenter callback, Retrofit's Gson body converter
 * and call adapter, Tink's engine factory, DataStore's flow and Firebase's component providers.
 * No app caller reaches them, and they read private members or types of those libraries
 * (MeasurementRuntime, AppCompatDelegateImpl's panels, ...) that the served libraries do not
 * expose, so this file is left out of the build (see README). The class header below is the
 * merged class's original one.
 */
package app.notify

import account.AccountTypeListener
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import callbacks.FutureCallback
import crypto.EngineFactory
import crypto.EngineSupplier
import delegate.AppDelegate
import delegate.PanelState
import flow.ValueCollector
import flow.ValueFlow
import flowimpl.CheckedCollector
import inject.Checks
import inject.ComponentModule
import inject.StoreComponent
import inject.ValueProvider
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Arrays
import java.util.MissingFormatArgumentException
import jsonstream.TokenReader
import kotlin.coroutines.coroutineContext
import measurement.ContextHolder
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import menu.MenuCallback
import menu.MenuModel
import network.BodyConverter
import network.CallFuture
import network.RemoteCall
import network.ResponseAdapter
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import storage.EventDatabase
import text.DefaultCharsets
import textview.TextViewHelper
import widget.ContentCallback

/**
 * One object serves many unrelated roles, and each member casts target to the type it needs. The
 * getString family reads a Bundle, the deep-link methods read a MeasurementRuntime, the menu
 * callbacks read an AppDelegate, convert reads a TypeAdapter, responseType reads a Type,
 * createEngine reads an EngineFactory and collect reads a suspend block. A member called on an
 * instance built for a different role fails at its cast.
 */
class MultiCallbackAdapterLibraryParts(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ResponseAdapter, BodyConverter, MenuCallback, EngineSupplier, ValueFlow, CategoryPresenter,
    ContentCallback, PinListener, AccountTypeListener, ValueProvider {

    /**
     * The Gson argument is dropped. Only the TypeAdapter is kept as target, with kind 4, and
     * convert reads it.
     */
    constructor(gson: com.google.gson.Gson, adapter: com.google.gson.TypeAdapter<*>) : this(adapter, 4)

    /**
     * The lambda is stored as target unchanged, with kind 9.
     */
    constructor(produceNewData: () -> Any?) : this(produceNewData, 9)

    /**
     * The Bundle copy constructor keeps later changes to the caller's bundle out of getString. A
     * null bundle throws NullPointerException with the message data.
     */
    constructor(bundle: Bundle?) : this(Bundle(bundle ?: throw NullPointerException("data")), 18)

    /**
     * The view is wrapped in TextViewHelper, and that helper becomes target with kind 17.
     */
    constructor(view: TextView) : this(TextViewHelper(view), 17)

    /**
     * The block is stored with kind 11, and collect runs it.
     */
    constructor(block: suspend ValueCollector.() -> Unit) : this(block, 11)

    companion object {

        @JvmStatic
        fun isNotificationBundle(bundle: Bundle): Boolean {
            // This is true when the flag holds "1" under either the short gcm.n. form or the long
            // gcm.notification. form. For example, a bundle with only gcm.notification.e set to
            // "1" returns true.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun shortKey(key: String): String {
            // Only the six-character gcm.n. prefix is stripped, so gcm.n.title becomes title. Keys
            // that start with gcm.notification. come back unchanged.
            if (!key.startsWith("gcm.n.")) {
                return key
            }
            return key.substring(6)
        }

    }

    /**
     * Every bundle entry becomes a query parameter on a URI whose path is the origin, and the URL
     * and the current time are saved to prefs. hasDeepLink and isDeepLinkExpired read that saved
     * time.
     */
    fun storeDeepLink(bundle: Bundle, origin: String) {
        val runtime = target as MeasurementRuntime
        val scheduler = runtime.scheduler
        MeasurementRuntime.checkActive(scheduler)
        scheduler.checkOnWorkerThread()
        // When the runtime is disabled, nothing is stored and any earlier link stays in place.
        if (!runtime.isDisabled()) {
            val url: String?
            if (bundle.isEmpty) {
                url = null
            } else {
                // An empty origin becomes the path auto, so origin "" with the entry a=1 gives
                // auto?a=1.
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                url = builder.build().toString()
            }
            // An empty bundle leaves url null, so nothing is written and the previous link and
            // time stay.
            if (!TextUtils.isEmpty(url)) {
                val prefs = runtime.prefs
                MeasurementRuntime.checkInitialized(prefs)
                prefs.deepLinkUrl.set(url)
                val currentTimeMillis = System.currentTimeMillis()
                prefs.deepLinkTime.set(currentTimeMillis)
            }
        }
    }

    fun hasDeepLink(): Boolean {
        val prefs = (target as MeasurementRuntime).prefs
        MeasurementRuntime.checkInitialized(prefs)
        // A saved time of zero or less counts as no link.
        return prefs.deepLinkTime.get() > 0L
    }

    fun isDeepLinkExpired(): Boolean {
        if (hasDeepLink()) {
            val runtime = target as MeasurementRuntime
            val currentTimeMillis = System.currentTimeMillis()
            val prefs = runtime.prefs
            MeasurementRuntime.checkInitialized(prefs)
            val elapsed = currentTimeMillis - prefs.deepLinkTime.get()
            val timeoutFlag = MeasurementFlags.deepLinkTimeout
            // Elapsed time is compared with the configured timeout. A link saved at 1000 and
            // checked at 5000 with a timeout of 3000 has elapsed 4000, which is more than 3000, so
            // it is expired. With no link the result is false.
            if (elapsed > runtime.config.getLong(null, timeoutFlag)) {
                return true
            }
        }
        return false
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        var closedMenu = menu
        val rootMenu = menu.rootMenu()
        // A submenu is mapped to its root menu, because the panels hold root menus.
        val isSubMenu = rootMenu !== menu
        if (isSubMenu) {
            closedMenu = rootMenu
        }
        val delegate = target as AppDelegate
        val panels = delegate.panels
        // When the panels list is null, count is 0, the loop is skipped and no panel is closed.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (index in 0 until count) {
            val candidate = panels[index]
            if (candidate != null && candidate.menu === closedMenu) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            // For a submenu, the panel-closed callback gets the root menu and the panel is always
            // closed with true. For a root menu, the caller's flag passes through.
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    /**
     * The call is enqueued asynchronously and the future is returned right away, before any
     * response arrives.
     */
    override fun adapt(call: RemoteCall): Any {
        val future = CallFuture(call)
        call.enqueue(FutureCallback(future, 27))
        return future
    }

    override fun responseType(): Type {
        return target as Type
    }

    /**
     * The body is closed in the finally block, so it is released even when reading or the
     * trailing-content check throws.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // charStream builds the reader once, caches it on the body, and falls back to UTF-8 when
        // the body reports no charset.
        val jsonReader = com.google.gson.stream.JsonReader(body.charStream())
        // Lenient mode lets the reader accept JSON that strict parsing rejects, such as unquoted
        // names.
        jsonReader.isLenient = true
        try {
            val result = (target as com.google.gson.TypeAdapter<*>).read(jsonReader)
            // Anything after the end of the document is trailing content.
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw com.google.gson.JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // A missing key gives null, and parseBoolean returns false for null. The result is true
        // only for "1" or for "true" in any letter case.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun get(): Any? {
        // Kind 21 returns the module's component after the check. Every other kind builds a new
        // EventDatabase for the context at the current schema version.
        when (kind) {
            21 -> {
                val component = (target as ComponentModule).component as StoreComponent
                Checks.requireProvided(component)
                return component
            }
            else -> {
                val context = (target as ContextHolder).context as Context
                val version = EventDatabase.schemaVersion
                return EventDatabase(version, context, "com.google.android.datatransport.events")
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        // The window callback is told only about root menus, only when there is an action bar, and
        // only while the delegate is not destroyed. The method returns true in every case.
        if (subMenu === subMenu.rootMenu()) {
            val delegate = target as AppDelegate
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    fun getInteger(key: String): Int? {
        val value = getString(key)
        // A missing or empty value gives null with no log. Text such as 12a is logged and also
        // gives null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + shortKey(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    fun getJsonArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + shortKey(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    fun getLightSettings(): IntArray? {
        // A missing key or malformed JSON gives null before any array is allocated.
        val lightSettings = getJsonArray("gcm.n.light_settings") ?: return null
        val settings = IntArray(3)
        try {
            // Exactly three entries are required: a color string, then two ints. For example,
            // ["#FF0000",100,200] gives the color 0xFFFF0000, then 100 and 200. A color equal to
            // Color.BLACK is rejected, and parseColor throws IllegalArgumentException for unknown
            // color text. Both cases are caught below and give null.
            if (lightSettings.length() == 3) {
                val parseColor = Color.parseColor(lightSettings.optString(0))
                if (parseColor != Color.BLACK) {
                    settings[0] = parseColor
                    settings[1] = lightSettings.optInt(1)
                    settings[2] = lightSettings.optInt(2)
                    return settings
                }
                throw IllegalArgumentException("Transparent color is invalid")
            }
            throw JSONException("lightSettings don't have all three fields")
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + lightSettings + ". Skipping setting LightSettings"
            )
            return null
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + lightSettings + ". " + e.message + ". Skipping setting LightSettings"
            )
            return null
        }
    }

    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val args: JSONArray = getJsonArray(key + "_loc_args") ?: return null
        val size = args.length()
        val strArr = arrayOfNulls<String>(size)
        // Each element is read with optString, so the returned array has the same length as the
        // JSON array.
        for (index in 0..<size) {
            strArr[index] = args.optString(index)
        }
        return strArr
    }

    @Throws(GeneralSecurityException::class)
    override fun createEngine(): Any? {
        // Providers are tried in this order, and names missing on the device are skipped. The
        // first provider whose getInstance succeeds wins.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (name in providerNames) {
            val provider = Security.getProvider(name)
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return (target as EngineFactory).getInstance(provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // The first failure is kept as the cause. When no provider exists at all, the cause is
        // null.
        throw GeneralSecurityException("No good Provider found.", firstError)
    }

    fun getLocalizationKey(key: String): String? {
        return getString(key + "_loc_key")
    }

    override suspend fun collect(collector: ValueCollector) {
        // The collector is wrapped with the current coroutine context, and the finally block
        // releases the wrapper even when the block throws.
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            (target as suspend ValueCollector.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    fun getEventTime(): Long? {
        val value = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + shortKey("gcm.n.event_time") + "(" + value + ") into a long"
                )
                return null
            }
        }
        return null
    }

    fun getLocalizedString(res: Resources, packageName: String, key: String): String? {
        val value = getString(key)
        // A direct value wins. Otherwise the key_loc_key entry names a string resource in the
        // given package.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = res.getIdentifier(locKey, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                shortKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        // Without _loc_args, the resource text comes back unformatted. With arguments, a format
        // string that needs more arguments than were given is logged and gives null.
        val args = getLocalizationArgs(key) ?: return res.getString(identifier)
        try {
            return res.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + shortKey(key) + ": " + Arrays.toString(
                    args
                ) + " Default value will be used.",
                e
            )
            return null
        }
    }

    fun getString(key: String): String? {
        val bundle = target as Bundle
        // The exact key wins. Otherwise a gcm.n. key falls back to its gcm.notification. form if
        // the bundle has it. For example, getString("gcm.n.body") reads gcm.notification.body when
        // only that key is present. Failing both, the original key is used and its lookup gives
        // null.
        val resolvedKey = if (bundle.containsKey(key) || !key.startsWith("gcm.n.")) {
            key
        } else {
            key.replace("gcm.n.", "gcm.notification.").takeIf(bundle::containsKey)
               ?: key

        }
        return bundle.getString(resolvedKey)
    }

    fun getVibrateTimings(): LongArray? {
        val timingsArray = getJsonArray("gcm.n.vibrate_timings")
        if (timingsArray == null) {
            return null
        }
        try {
            // At least two timings are needed. A one-element array throws JSONException, which is
            // caught below and gives null.
            if (timingsArray.length() > 1) {
                val timings = LongArray(timingsArray.length())
                for (index in timings.indices) {
                    timings[index] = timingsArray.optLong(index)
                }
                return timings
            }
            throw JSONException("vibrateTimings have invalid length")
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + timingsArray + ". Skipping setting vibrateTimings."
            )
            return null

        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + timingsArray + ". Skipping setting vibrateTimings."
            )
            return null

        }
    }

    fun analyticsParams(): Bundle {
        val source = target as Bundle
        // The copy is pruned while iterating the source's keys, so removing entries never changes
        // the set being iterated. Only google.c.a. keys and from survive.
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }
}
