package app.callback

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.accounttype.AccountTypeListener
import app.adapter3.SessionListener
import app.adapters.ColorSelectListener
import app.budget.ui2.OpenBudgetFragment
import app.budgetselect.BudgetSelectListener
import app.budgetsetup.BudgetSetUpListener
import app.channel.ChannelEventListener
import app.databinding.PinLockBinding
import app.pin.PinListener
import app.provider.ProviderHolder
import app.result.ProviderResult
import app.signal.AppSignalListener
import app.util.appendLong
import app.util.savePreference
import app.viewmodel.OfferingsHandler
import budget.ui.BudgetDetailDialog
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeAccountType
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.budget.model.BudgetAllActiveCloseUpdate
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.settings.ui.ActivitySecurity
import app.callback.P0_2
import app.callback.j0
import app.callback.o0_2
import app.callback.u1_2
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each method casts target to the one type it expects. The constructor must pair the target with
 * the callbacks actually used, or a ClassCastException is thrown at call time.
 */
class CallbackAdapter2(@JvmField var target: Any?, @JvmField val kind: Int) :
    zzr,
    SessionListener,
    AppSignalListener,
    ReceiveOfferingsCallback,
    ColorSelectListener,
    n.i_2,
    PinListener,
    BudgetSetUpListener,
    W.p_2,
    BudgetSelectListener,
    OnFailureListener,
    AccountTypeListener,
    ChannelEventListener {

    constructor() : this(null, 4)

    constructor(flag: Boolean) : this(AtomicBoolean(flag), 6)

    // Clears the stored state when the app was restored from a backup
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 12) {
        val sharedPreferences = target as SharedPreferences
        val noBackupFilesDir = J.d_2.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile is true only on the launch that creates the marker. Later launches
                // skip this, so stored state is cleared at most once per marker. On a fresh
                // install the preferences are empty, so only the marker is made.
                if (file.createNewFile()) {
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) { sharedPreferences.edit().clear().commit() }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    fun a() {
        (target as t0.w_2).d.P()
    }

    override fun onPinEntered(pin: String) {
        val activity = target as ActivitySecurity
        // When changing, the old PIN must match before the new PIN is taken through the same
        // two-entry flow as setting one.
        if (activity.isChangingPin && !activity.isOldPinVerified) {
            // Checking the old PIN before a change
            if (pin == activity.prefs.getPinPassword()) {
                activity.isOldPinVerified = true
                (activity.binding as PinLockBinding).messageLabel.setText(R.string.lbl_old_pin)
                (activity.binding as PinLockBinding).pinLockView.i0()
            } else {
                activity.showMessageOnce("Incorrect PIN. Try again.")
                activity.shakePinView()
                (activity.binding as PinLockBinding).pinLockView.i0()
            }
        } else if (activity.isSettingPin || (activity.isChangingPin && activity.isOldPinVerified)) {
            // An empty enteredPin marks the first of the two entries. It is reset to empty on a
            // mismatch so that the next entry starts over.
            if (activity.enteredPin.isEmpty()) {
                // First time entering the PIN
                activity.enteredPin = pin
                (activity.binding as PinLockBinding).messageLabel.setText(R.string.please_input_again)
                (activity.binding as PinLockBinding).pinLockView.i0()
            } else {
                // Confirming the PIN
                if (pin == activity.enteredPin) {
                    val prefs = activity.prefs
                    savePreference(prefs.preferences, "pinPassword", pin)
                    activity.showMessageOnce("PIN ${if (activity.isChangingPin) "Changed" else "Created"} Successfully")
                    (activity.binding as PinLockBinding).pinLockView.i0()
                    activity.finish()
                } else {
                    activity.shakePinView()
                    (activity.binding as PinLockBinding).messageLabel.setText(R.string.password_not_match)
                    (activity.binding as PinLockBinding).pinLockView.i0()
                    activity.enteredPin = ""
                }
            }
        } else {
            // Just verifying the PIN
            if (pin == activity.prefs.getPinPassword()) {
                (activity.binding as PinLockBinding).pinLockView.i0()
                activity.finish()
            } else {
                activity.showMessageOnce("Please try again")
                activity.shakePinView()
                (activity.binding as PinLockBinding).pinLockView.i0()
            }
        }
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

    override fun onIntermediatePin(intermediatePin: String) {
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
                l0.a_2.c(value)
                value
            }
        }
    }

    override fun onColorSelected(color: String) {
        val frag = target as FragmentEditIconColor
        frag.iconName = color
        frag.iconAdapter?.apply {
            this.selectedColor = color
            // Without a selection there is no row to refresh, so only the adapter field changes.
            if (selectedPosition != RecyclerView.NO_POSITION)
                this.e(selectedPosition)
        }
        frag.viewModel.iconColor.j(color)
    }

    override fun showBudgetEdit(
        allBudgetFilterData: BudgetSetUpData,
        position: Int
    ) {
        val thisRef = target as OpenBudgetFragment
        if (thisRef.items.size > 1){
            // The dialog gets the other budget's id and name. Position 0 uses items[1], and any
            // other position uses items[0]. With fewer than two items, empty strings are passed.
            if(position == 0){
                val budgetId = (thisRef.items[1] as BudgetSetUpData).get_id()
                val name = (thisRef.items[1] as BudgetSetUpData).getName()

                BudgetDetailDialog(budgetId, name, allBudgetFilterData,"Active")
                    .f0(thisRef.r(),"BottomSheetBudgetEdit")
            } else{
                val budgetId = (thisRef.items[0] as BudgetSetUpData).get_id()
                val name = (thisRef.items[0] as BudgetSetUpData).getName()

                BudgetDetailDialog(budgetId, name, allBudgetFilterData,"Active")
                    .f0(thisRef.r(),"BottomSheetBudgetEdit")
            }
        }else{
            BudgetDetailDialog("","",allBudgetFilterData,"Active")
                .f0(thisRef.r(),"BottomSheetBudgetEdit")
        }
    }

    override fun k(menu: n.k, item: MenuItem): Boolean {
        target as Toolbar
        return false
    }

    override fun l(menu: n.k) {
        val thisRef = target as Toolbar
        val activeActionMode = thisRef.a_3.B
        // Providers are notified only when there is no active mode for which e() returns true.
        if (activeActionMode != null && activeActionMode.e()) {
        } else for (provider in thisRef.O.c as CopyOnWriteArrayList<t0.C_2>) provider.a.s()
    }

    override fun onAccountTypeSelected(accountType: AccountType) {
        val thisRef = target as FragmentOneTimeAccountType
        thisRef.viewModel.selectedAccountType.h(accountType)
        G4.u0_2.x(thisRef).b()
    }

    /**
     * Errors reach the same handler as offerings, with offerings passed as null.
     */
    override fun onError(error: PurchasesError) {
        (target as OfferingsHandler).invoke(null, error)
    }

    override fun onFailure(e: Exception) {
        if (e is m4.j) {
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

    override fun onReceived(offerings: Offerings) {
        (target as OfferingsHandler).invoke(offerings, null)
    }

    override fun onBudgetSaved(allBudgetFilterData: BudgetSetUpData) {
        val dialog = target as OpenBudgetFragment
        dialog.viewModel.closeBudget(allBudgetFilterData)
        G8.e_2.b().e(BudgetAllActiveCloseUpdate(allBudgetFilterData))
        // The event is posted before the host activity finishes, so listeners still see it.
        dialog.T().finish()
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
