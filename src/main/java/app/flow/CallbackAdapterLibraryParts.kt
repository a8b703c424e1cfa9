// Library parts of app.flow.CallbackAdapter, moved here unchanged from CallbackAdapter.kt.
// These members are R8-merged library code that no app caller reaches (app callers use the
// (target, kind) constructor with onColorSelected, and the (kind) constructor). They use libraries
// that are not served or members that the served libraries keep private or internal, and their
// classes exist nowhere in the project: then(): reCAPTCHA's token call (not served);
// onOpenSubMenu/onCloseMenu: appcompat ActionMenuPresenter's private popup callback;
// onActivityResult: FragmentManager's private permission-result launcher; the (client, completion)
// constructor: an obfuscated Play services client (zzC); get(): a library's Dagger provider;
// build(): firebase-perf's Trace (not served); applyTrimPaths: Lottie's CompoundTrimPathContent with
// a private static of its Utils. They can't compile against the served libraries, so this file is
// kept out of the build (listed in the README).
package app.flow

import android.graphics.Path
import android.util.Log

import actionmenu.ActionPresenter
import checks.ProvidesChecks
import clients.ClientHolder
import config.Settings
import counters.Counter
import fragments.FragmentRegistry
import fragments.LaunchedFragmentInfo
import inject.InstanceProvider
import listeners.ListenerAdapter
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import modules.SettingsModule
import paths.PathUtils
import perfmetrics.TraceMetric
import recaptcha.RecaptchaTokenCall
import result.ResultCallback
import sessions.SessionInfo
import shapes.TrimPath
import tasks.TaskCompletion

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.metrics.Trace

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class CallbackAdapterLibraryParts : MenuCallback, ResultCallback<Any?>, Continuation<Any?, Any?>,
    InstanceProvider<Any> {
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val tokenCall = target as RecaptchaTokenCall
        if (!successful) {
            val exception = task.exception!!
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " +
                        "${exception.message}" +
                        "\n\n Failing open with a fake token."
            )
            return tokenCall.callWithToken(
                "NO_RECAPTCHA"
            )
        }
        return tokenCall.callWithToken(task.result as String)
    }

    override fun onOpenSubMenu(controller: MenuModel): Boolean {
        if (controller === (target as ActionPresenter).menu) {
            return false
        }
        (target as ActionPresenter).openSubMenuId = (controller as SubMenuModel).menuItem.itemId
        return (target as ActionPresenter).callback?.onOpenSubMenu(controller) ?: false
    }

    override fun onCloseMenu(controller: MenuModel, completed: Boolean) {
        if (controller is SubMenuModel) {
            controller.parentMenu.rootMenu().close(false)
        }
        (target as ActionPresenter).callback?.onCloseMenu(controller, completed)
    }

    override fun onActivityResult(result: Any?) {
        val permissions = result as Map<String, Boolean>

        val permissionsArray = permissions.keys.map { it }.toTypedArray()
        val grantValues = ArrayList(permissions.values)
        val permissionsGranted = IntArray(grantValues.size)

        for (i in 0 until permissionsGranted.size) {
            permissionsGranted[i] = if (grantValues[i] as Boolean) 0 else -1
        }

        val fragment =
            (target as FragmentRegistry).launchedFragments.pollFirst() as LaunchedFragmentInfo?
        if (fragment == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val whoFragment = fragment.who
        val found = (target as FragmentRegistry).fragmentStore.findFragmentByWho(whoFragment)
        if (found == null) {
            Log.w(
                "FragmentManager",
                "Permission request result delivered for unknown Fragment $whoFragment"
            )
            return
        }
        found.onRequestPermissionsResult(fragment.requestCode, permissionsArray, permissionsGranted)
    }

    val kind: Int
    var target: Any? = null

    constructor(client: ClientHolder, completion: TaskCompletion) {
        kind = 9
        target = completion
        val listener = ListenerAdapter(this, 1)
        client.client.zzC(listener)
    }

    override fun get(): Any {
        val settings = (target as SettingsModule).settings as Settings
        ProvidesChecks.checkNotNull(settings)
        return settings
    }

    fun build(): TraceMetric {
        val performanceMetric = TraceMetric.newBuilder()
        performanceMetric.setName((target as Trace).d)
        performanceMetric.setClientStartTime((target as Trace).s.a)
        val trace = target as Trace
        performanceMetric.setDuration(trace.s.c(trace.t))
        for (counter in (target as Trace).e.values as Collection<Counter>) {
            performanceMetric.putCounter(counter.name, counter.count.get())
        }
        val subtraces = (target as Trace).p
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                performanceMetric.addSubtrace(CallbackAdapter(subtrace as Trace, 16).build())
            }
        }
        val attrs = (target as Trace).getAttributes()

        performanceMetric.copyOnWrite()
        TraceMetric.mutableCustomAttributes(performanceMetric.instance as TraceMetric).putAll(attrs)
        val owner = target as Trace

        // Snapshot of the non-null sessions, taken under the list's lock
        val perfSession = synchronized(owner.o) {
            val perfSessionsList = ArrayList<SessionInfo>()
            for (session in owner.o as List<SessionInfo?>) {
                if (session != null) {
                    perfSessionsList.add(session)
                }
            }
            Collections.unmodifiableList(perfSessionsList)
        }
        val perfSessions = SessionInfo.toProtos(perfSession)
        if (perfSessions != null) {
            val sessions = Arrays.asList(*perfSessions)
            performanceMetric.copyOnWrite()
            TraceMetric.addAllPerfSessions(performanceMetric.instance as TraceMetric, sessions)
        }
        return performanceMetric.build() as TraceMetric
    }

    fun applyTrimPaths(path: Path) {
        val contours: List<TrimPath?> = target as ArrayList<TrimPath?>
        for (i in contours.size - 1 downTo 0) {
            val contour = contours.get(i)
            val shared = PathUtils.shared
            if (contour != null && !contour.hidden) {
                PathUtils.applyTrimPath(
                    path, contour.start.value() / 100.0f, contour.end.value() / 100.0f,
                    contour.offset.value() / 360.0f
                )
            }
        }
    }
}
