/*
 * One class implements many single-method interfaces, and the integer type fixed at construction
 * picks its behaviour: create, construct and zza switch on it, and the secondary constructors pin
 * it to 21 or 14. The logging methods map java.util.logging levels to Android priorities under the
 * EventBus tag. The companion builds tab rectangles that updateIndicatorBounds turns into
 * indicator edges, and the other members return fixed values, read the clock or do nothing.
 */
package app.util

import android.content.Context
import android.content.pm.SigningInfo
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import app.action.Action
import app.cache.KeyUpdater
import app.callback.ExpenseInsightsAdapter
import app.callback.ValueSupplier
import app.factory.InstanceFactory
import app.listener.ResultCallback
import app.logging.LogWriter
import app.lookup.ValueResolver
import app.model.DefaultItem
import app.modules.ModuleVersions
import app.modules.VersionSelector
import app.provider.ValueProvider
import app.selection.VersionSelection
import app.time.TimeSource
import app.viewmodel.creation.ActivityCallback
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzqu
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.ObjectConstructor
import H3.s_2
import T3.h_2
import java.security.MessageDigest
import java.util.TreeMap
import java.util.logging.Level

/**
 * Only create, construct and zza read type, and each sends every value it does not list to its
 * default case.
 */
open class ConfigurableHelper(
    private val type: Int
) : Action, LogWriter, InstanceFactory,
    ValueResolver, ValueProvider, TimeSource, KeyUpdater,
    VersionSelector, ActivityCallback<Any?>,
    ObjectConstructor<Any>, ExpenseInsightsAdapter, ValueSupplier {

    override fun run() {}

    override fun log(level: Level?, msg: String) {
        // Messages at OFF are dropped, and level must be non-null because toAndroidLogPriority
        // unwraps it with !!.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", msg)
        }
    }

    override fun create(): Any {
        // Type 5 yields a DefaultItem, and every other type yields a new empty mutable list.
        return when (type) {
            5 -> DefaultItem()
            else -> mutableListOf<Any>()
        }
    }

    override fun lookup(appId: String?, appId2: String?): String? {
        return null
    }

    override fun provide(): String? {
        return null
    }

    override fun elapsedRealtime(): Long {
        return android.os.SystemClock.elapsedRealtime()
    }

    override fun selectModule(
        context: Context?,
        packageName: String?,
        packageManagerWrapper: ModuleVersions?
    ): VersionSelection? {
        val result = VersionSelection()
        val a: Int = packageManagerWrapper!!.getLocalVersion(context, packageName)
        result.localVersion = a
        val b = packageManagerWrapper.getRemoteVersion(context, packageName, true)
        result.remoteVersion = b

        // 0: no module, -1: local version, 1: remote version
        if (a == 0 && b == 0) {
            result.selection = 0
        } else {
            // Ties favour the local module: local 4 and remote 4 give -1, while local 3 and remote
            // 5 give 1. packageManagerWrapper must be non-null, or the !! above throws.
            result.selection = if (a >= b) -1 else 1
        }

        return result
    }

    override fun update(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest?) {

    }

    override fun record(name: String?, value: Long) {

    }

    override fun logThrowable(level: Level?, msg: String?, thrown: Throwable?) {
        if (level != Level.OFF) {
            // The stack trace follows a newline in the same log entry, and Log.getStackTraceString
            // gives an empty string for a null throwable.
            Log.println(toAndroidLogPriority(level), "EventBus", msg + '\n' + Log.getStackTraceString(thrown))
        }
    }

    override fun trim(stackTraceElements: Array<out StackTraceElement>): Array<StackTraceElement> {
        // Arrays of up to 1024 frames come back as the same array. Longer ones keep the first and
        // last 512 frames, so 3000 frames keep indexes 0 to 511 and 2488 to 2999 and drop the
        // middle.
        if (stackTraceElements.size <= 1024) {
            return stackTraceElements as Array<StackTraceElement>
        }
        val newSize = 1024
        val result = arrayOfNulls<StackTraceElement>(newSize)
        System.arraycopy(stackTraceElements, 0, result, 0, newSize / 2)
        System.arraycopy(
            stackTraceElements,
            stackTraceElements.size - newSize / 2,
            result,
            newSize / 2,
            newSize / 2
        )
        return result as Array<StackTraceElement>

    }

    override fun logEvent(parameters: Bundle?) {
        // The parameters are never forwarded; the only effect is a debug line when the
        // FirebaseCrashlytics tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun construct(): Any {
        // Type 19 yields a mutable set and any other type a TreeMap, whose keys must be mutually
        // comparable.
        return when (type) {
            19 -> mutableSetOf<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    override fun zza(): Any {
        // Types 23 to 28 each read a different static supplier, with 25 converting its value to
        // Int, and any other type falls back to zzph.zzd().
        return when (type) {
            23 -> zzql.zzb()
            24 -> zzpn.zzd()
            25 -> zzpb.zzS().toInt()
            26 -> zzrj.zzc()
            27 -> zzqr.zzc()
            28 -> zzqu.zzb()
            else -> zzph.zzd()
        }
    }

    companion object {
        /**
         * Level values map as follows: FINEST 300 gives VERBOSE, FINE 500 and CONFIG 700 give
         * DEBUG, INFO 800 gives INFO, WARNING 900 gives WARN, and SEVERE 1000 or above gives
         * ERROR.
         */
        fun toAndroidLogPriority(level: Level?): Int {
            val v = level!!.intValue()
            return if (v < 800) {
                if (v < 500) {
                    Log.VERBOSE
                } else {
                    Log.DEBUG
                }
            } else if (v < 900) {
                Log.INFO
            } else if (v < 1000) {
                Log.WARN
            } else {
                Log.ERROR
            }
        }
        fun getTabRect(tabLayout: TabLayout, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }
            // Full view bounds unless the indicator follows the content of a tab view
            if (tabLayout.isTabIndicatorFullWidth || tab !is h_2) {
                return RectF(
                    tab.left.toFloat()!!,
                    tab.top.toFloat()!!,
                    tab.right.toFloat()!!,
                    tab.bottom.toFloat()!!
                )
            }
            val tabView = tab as h_2

            // Content bounds centred in the tab view, at least 24dp wide
            val contentWidth = tabView.getContentWidth()
            val minIndicatorWidth = s_2.e(tabView.context, 24).toInt()
            // The larger of content width and the minimum wins, so content 40 against a minimum of
            // 60 gives 60.
            var contentIndicatorWidth = if (contentWidth < minIndicatorWidth) minIndicatorWidth else contentWidth

            // Centring uses integer halves. A tab from 100 to 300 with width 60 has centre 200 and
            // edges 170 and 230, and a vertical span of 0 to 80 with content height 30 gives 25 to
            // 55.
            val left = (tabView.right + tabView.left) / 2
            val top =
                (tabView.top + tabView.bottom) / 2 - tabView.getContentHeight() / 2
            val bottom = (tabView.top + tabView.bottom) / 2 + tabView.getContentHeight() / 2

            return RectF(
                (left - contentIndicatorWidth / 2).toFloat().toFloat(),
                top.toFloat().toFloat(),
                (left + contentIndicatorWidth / 2).toFloat().toFloat(),
                bottom.toFloat().toFloat()
            )
        }
    }

    /**
     * Left and right come from o3.a_2.c applied to the start and end tab edges, truncated to Int,
     * with positionOffset. Top and bottom keep the drawable's current bounds, and a null tab
     * contributes an empty RectF.
     */
    open fun updateIndicatorBounds(tabLayout: TabLayout, startTab: View?, endTab: View?, positionOffset: Float,
                                   indicator: Drawable) {
        val startTabRect: RectF = getTabRect(tabLayout, startTab)
        val endTabRect: RectF = getTabRect(tabLayout, endTab)
        indicator.setBounds(
            o3.a_2.c(startTabRect.left.toInt(), positionOffset, endTabRect.left.toInt()),
            indicator.getBounds().top,
            o3.a_2.c(startTabRect.right.toInt(), positionOffset, endTabRect.right.toInt()),
            indicator.getBounds().bottom)
    }

    /**
     * Fixes type 21 and rejects an empty packageName with IllegalArgumentException.
     */
    constructor(packageName: String, signingInfo: SigningInfo) : this(21) {
        require(packageName.isNotEmpty()) { "packageName must not be empty" }
    }

    /**
     * Fixes type 14, so create, construct and zza all fall to their default cases.
     */
    constructor(context: Context, packageName: String?, callback: ResultCallback) : this(14) {

    }
}
