// Library parts of CallbackAdapter2, moved here unchanged from CallbackAdapter2.kt.
// These members are R8-merged library code that no app caller reaches (app callers pass kinds 2, 7
// and 9: onAccountTypeSelected, onColorSelected, the PIN listener). They use members that the served
// libraries keep private or internal, and most of their types exist nowhere in the project:
// zza/e/f/g: Play services measurement internals (zzr, the scion service u1_2/o0_2/j0/P0_2);
// a(): an obfuscated fragment class (t0.w_2); c(view): SwipeDismissBehavior's private members
// (W.p_2 is its accessibility command); get(): a library's Dagger provider (ProviderHolder,
// ProviderResult, with the listener types AppSignalListener/ChannelEventListener, which exist
// nowhere); onMenuItemSelected/onMenuModeChange: Toolbar's private menu callback; onFailure: the
// Firebase App Check token refresher's internals (w4.h_2). They can't compile against the served
// libraries, so this file is kept out of the build (listed in the README).
package app.callback

import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import app.channel.ChannelEventListener
import app.provider.ProviderHolder
import app.result.ProviderResult
import app.signal.AppSignalListener
import app.util.appendLong
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.FirebaseNetworkException
import com.google.android.material.behavior.SwipeDismissBehavior
import app.callback.P0_2
import app.callback.j0
import app.callback.o0_2
import app.callback.u1_2
import java.util.concurrent.CopyOnWriteArrayList

class CallbackAdapter2LibraryParts(@JvmField var target: Any?, @JvmField val kind: Int) :
    zzr,
    AppSignalListener,
    MenuBuilder.Callback,
    W.p_2,
    OnFailureListener,
    ChannelEventListener {

    fun a() {
        (target as t0.w_2).d.P()
    }

    override fun c(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.v(view)) {
            val weakMap = V.K.a
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            val isEndToStart =
                if (direction == 0) {
                    isRtl
                } else if (direction == 1) {
                    !isRtl
                } else {
                    false
                }
            // The view is moved by its full width toward the swipe side and faded out. Direction 0
            // goes left in RTL, direction 1 goes left in LTR, and any other direction goes right.
            val distance = if (isEndToStart) -view.width else view.width
            view.offsetLeftAndRight(distance)
            view.alpha = 0.0f
            val delegate = behavior.b
            delegate?.D(view)
            return true
        }
        return false
    }

    fun e() {
        val worker = target as u1_2
        worker.s()
        val scion = worker.b as o0_2
        val state = scion.p
        o0_2.i(state)
        // After expiry the flag is set first, and a session starts right away only if the process
        // is in the foreground. Otherwise f starts it later.
        if (state.C(System.currentTimeMillis())) {
            val currentState = scion.p
            o0_2.i(currentState)
            currentState.v.a(true)
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val log = scion.q
                o0_2.k(log)
                log.w.a("Detected application was in foreground")
                g(System.currentTimeMillis())
            }
        }
    }

    fun f(timeMillis: Long) {
        val worker = target as u1_2
        worker.s()
        worker.w()
        val scion = worker.b as o0_2
        val state = scion.p
        o0_2.i(state)
        val expired = state.C(timeMillis)
        val currentState = scion.p
        if (expired) {
            o0_2.i(currentState)
            currentState.v.a(true)
            scion.n().B()
        }
        o0_2.i(currentState)
        currentState.z.b(timeMillis)
        // v may have been set by an earlier expiry, not just the one in this call.
        if (currentState.v.b()) {
            g(timeMillis)
        }
    }

    // Starts a new analytics session with an id derived from the timestamp in seconds
    fun g(timeMillis: Long) {
        val worker = target as u1_2
        worker.s()
        val scion = worker.b as o0_2
        // When d() is false nothing is recorded, not even the timestamp in z.
        if (!scion.d()) {
            return
        }
        val state = scion.p
        o0_2.i(state)
        state.z.b(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log = scion.q
        o0_2.k(log)
        log.w.b(elapsedRealtime, "Session started, time")
        // The session id is the start time truncated to whole seconds. Example: 90,500 ms gives
        // 90, so two starts within the same second share an id.
        val sessionId = timeMillis / 1000L
        val events = scion.x
        o0_2.j(events)
        events.O(timeMillis, sessionId, "auto", "_sid")
        o0_2.i(state)
        state.A.b(sessionId)
        // Clearing v here means f only starts another session after C reports expiry and sets v
        // again.
        state.v.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        o0_2.j(events)
        events.F("auto", "_s", bundle, timeMillis)
        val referrer = state.F.j()
        // The _ssr event is sent only when the stored referrer is non-empty. _s is always sent.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            o0_2.j(events)
            events.F("auto", "_ssr", referrerBundle, timeMillis)
        }
    }

    override fun get(): Any? {
        return when (kind) {
            // Holds the value directly
            14 -> {
                target
            }
            else -> {
                val value = (target as ProviderHolder).d as ProviderResult
                Preconditions.checkNotNull(value)
                value
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        target as Toolbar
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val thisRef = target as Toolbar
        val activeActionMode = thisRef.a_3.B
        // Providers are notified only when there is no active mode for which e() returns true.
        if (activeActionMode != null && activeActionMode.e()) {
        } else for (provider in thisRef.O.c as CopyOnWriteArrayList<t0.C_2>) provider.a.s()
    }

    override fun onFailure(e: Exception) {
        if (e is FirebaseNetworkException) {
            val tag = w4.h_2.f

            // Wait duration and refresh schedule is increased by every successive failure.
            tag.e("Failure to refresh token; scheduling refresh after failure")
            val r = (target as P0_2).b as w4.h_2
            val waitLen = r.b.toInt()
            r.b =
                when (waitLen) {
                    // Backoff in seconds doubles through 30, 60, 120, 240 and 480, then stays
                    // capped at 960. Any other value, such as an unset 0, restarts at 30. Example:
                    // a stored 240 becomes 480, so the next refresh runs 480,000 ms later.
                    30, 60, 120, 240, 480 -> 2L * r.b
                    960 -> 960L
                    else -> 30L
                }
            // r.b is in seconds and r.a is an absolute wall-clock time in milliseconds, so the
            // delay is scaled by 1000 here and again in postDelayed.
            r.a = System.currentTimeMillis() + r.b * 1000
            tag.e(appendLong("Scheduling refresh for ", r.a))
            r.d.postDelayed(r.e, r.b * 1000)
        }
    }

    override fun zza(
        level: Int,
        message: String,
        args: List<Any?>,
        primary: Boolean,
        secondary: Boolean
    ) {
        // level is shifted down by one. Index 0, 1, 3 and 4 each select their own logger, and 1
        // and 4 pick further by the two flags. Index 2 and every other value use u.
        val levelIndex = level - 1
        val thisRef = target as j0
        val logger = when (levelIndex) {
            0 -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.v
            3 -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.w
            4 -> when {
                primary -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.s
                !secondary -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.t
                else -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.r
            }
            1 -> when {
                primary -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.p
                !secondary -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.q
                else -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.o
            }
            else -> (thisRef.b as o0_2).q.also { o0_2.k(it) }.u
        }

        val length = args.size
        // Dispatch by argument count: 1 goes to b(args[0], message), 2 to c, and 3 to d. Zero or
        // more than three arguments fall through to a(message), and those arguments are dropped.
        if (length != 1) if (length != 2) {
            if (length != 3) logger.a(message)
            else logger.d(message, args[0], args[1], args[2])
        } else logger.c(message, args[0], args[1])
        else logger.b(args[0], message)
    }
}
