/*
 * Library-only members of CallbackAdapter, moved here unchanged. R8 merged them into that class
 * beside the app's own roles (the new-PIN pad of ActivityNewPin, kind 8; the cash-flow widget pick
 * of FragmentToolsWidget, kind 6; the transaction long press of FragmentDashboard, 17, and of
 * FragmentAccountBalanceRecords, 5; lifecycle's initializer-map builder stays there too, as it
 * compiles against the served lifecycle). They are AppCompat's menu
 * presenter and window callbacks, ViewPager2's accessibility page command and page callback,
 * FragmentManager's intent-sender result callback, a Dagger provider, kotlinx-serialization's
 * descriptor cache, the Play services Task-to-coroutine bridge, Tink's key generator and the
 * Firebase Analytics connector. No app caller reaches them, and they read package-private members
 * of those libraries or types that no served library has, so this file is left out of the build
 * (see README). The class header below is the merged class's original one.
 */
package app.callback

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.constants.AnalyticsCallback
import app.notify.TextInputWatcher
import app.serialization.SerialDescriptor
import app.databinding.SimpleItemBinding
import budget.BudgetSelectListener
import calendar.MainScreenController
import calendar.PendingIntentSender
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutines.ResultContinuation
import crypto.KeyFactory
import crypto.KeyProvider
import delegate.WindowOwner
import dialog.DismissListener
import json.CacheKey
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import menu.IMenuPresenterCallback
import menu.MenuBuilder
import pager.PageNavigator
import provider.ContextProvider
import result.IntentSenderListener
import result.IntentSenderResult
import widget.PageChangeListener
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.NoSuchPaddingException

class CallbackAdapterLibraryParts(
    @JvmField val target: Any,
    @JvmField val type: Int
) : IMenuCallbacks,
    IMenuPresenterCallback,
    KeyProvider,
    DismissListener,
    PageNavigator,
    PageChangeListener,
    PinListener,
    AnalyticsCallback,
    OnCompleteListener<Any>,
    IntentSenderListener,
    ContextProvider,
    BudgetSelectListener {

    constructor(text: EditText) : this(TextInputWatcher(text), 9)

    override fun dispatchMenuClosed(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {
        (target as WindowOwner).onPanelClosed(menu)
    }


    override fun moveToPreviousPage(view: View): Boolean {
        val previous = (view as ViewPager2).currentItem - 1
        val viewPager = (target as SimpleItemBinding).viewPager as ViewPager2

        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(previous, true)
        }
        return true
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun deliverIntentSenderResult(result: Any?) {
        val result = result as IntentSenderResult
        val IntentSenders = target as MainScreenController
        val IntentSender = IntentSenders.pendingIntentSenders.pollFirst() as PendingIntentSender? ?: run {
            android.util.Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who: String? = IntentSender.fragmentWho
        val fragment = IntentSenders.fragments.findFragmentByWho(who)

        if (fragment == null) {
            android.util.Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        val resultCode = result.resultCode

        fragment.deliverResult(IntentSender.requestCode, resultCode, result.data)
    }

    override fun get(): Any? {
        val context = ((target as CallbackAdapter2)).target as Context
        val packageName = context.packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    override fun onMenuOpened(menu: MenuBuilder): Boolean {
        val window = (target as WindowOwner).getWindow()
        val callback = window.callback

        callback?.onMenuOpened(108, menu)
        return true
    }


    fun findCachedValue(
        descriptor: SerialDescriptor,
        key: CacheKey,
    ): Any? {
        val cache = target as ConcurrentHashMap<SerialDescriptor, Map<CacheKey, Any>>
        return cache[descriptor]?.get(key)
    }


    override fun onComplete(task: Task<Any>) {
        val exception: Exception? = task.exception
        val co = target as ResultContinuation<Any?>

        if (exception == null) if (task.isCanceled) {
            co.cancel(null)
        } else {
            co.resume(task.result)
        } else {
            co.resumeWithException(exception)
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun generateKey(): Any? = (target as KeyFactory).create(null as AlgorithmParameterSpec?)

    override fun onAnalyticsEvent(
        origin: String?,
        name: String?,
        params: Bundle?,
    ) {
        val client = target as AnalyticsEvents
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        } else {
            val sessionRegistry = client.getSessionRegistry()
            sessionRegistry.getSessionTracker()
            client.recordEvent("auto", "_err", params, true, true, System.currentTimeMillis())
        }
    }
}
