/*
 * Library-only members of CallbackHandler, moved here unchanged. R8 merged them into that class
 * beside the app's own listeners (budget list 0, account type 6, template pick 7, budget type
 * pick 9, dashboard rows 17, premium plan pick). They are material's BottomSheetDialog insets
 * listener, ViewPager2's accessibility page command, FragmentManager's activity-result callback,
 * AppCompat's CascadingMenuPopup hover listener and ActionMenuView's menu callback, Tink's
 * cipher-provider lookup, Firebase component providers, Analytics event logging, the reCAPTCHA
 * task continuation and a flow wrapper. No app caller reaches them, and they read private or
 * package-private members of those libraries (or types of unserved ones), so this file is left
 * out of the build (see README). The class header below is the merged class's original one.
 */
package app.callback

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import accounttype.AccountTypeListener
import budgetlistener.BudgetEditListener
import budgetselect.BudgetSelectListener
import autherror.ConfigFetchException
import backend.BackendContextFactory
import bridge.FlowBridge
import bridge.MenuClickBridge
import checks.Guard
import clock.ClockSource
import collector.ForwardingCollector
import command.ViewCommand
import crypto.EngineSource
import crypto.ProviderFactory
import dismiss.DismissListener
import holder.InstanceHolder
import instance.SharedInstance
import menuhost.FragmentMenuProvider
import app.databinding.SimpleItemBinding
import runner.DeferredRunnable
import selection.SelectionListener
import uptime.UptimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.security.NoSuchAlgorithmException
import java.security.Security

import javax.crypto.NoSuchPaddingException

/**
 * Each member casts target to the type its own library role needs, so an instance works only for
 * the role it was built for; kind is read only by get, where 11 picks the backend context factory
 * and any other value the held shared instance.
 */
class CallbackHandlerLibraryParts(@JvmField val target: Any, @JvmField val kind: Int) :
    EventLogger,
    ViewCommand,
    Flow<Any?>,
    EngineSource,
    DismissListener,
    MenuItemHoverListener,
    SessionListener,
    SelectionListener,
    MenuBuilder.Callback,
    BudgetSetUpListener,
    BudgetSelectListener,
    ProgressCallback,
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener, Continuation<Any?, Any?>, AccountTypeListener, BudgetEditListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val sheet = target as BottomSheetDialog
        // The previous edge-to-edge callback is removed before a new one is added, so repeated
        // insets passes keep at most one such callback on the behavior instead of stacking them.
        sheet.edgeToEdgeCallback?.let { sheet.behavior.removeBottomSheetCallback(it) }

        val callback = BottomSheetDialog.EdgeToEdgeCallback(sheet.bottomSheet, windowInsets)
        // The new callback is stored on the sheet so the next insets pass can find and remove it.
        sheet.edgeToEdgeCallback = callback

        callback.setWindow(sheet.window)
        sheet.behavior.addBottomSheetCallback(callback)

        // The insets are returned unchanged, so views further down still receive them.
        return windowInsets
    }

    override fun advancePage(view: View): Boolean {
        val currentItem = (view as ViewPager2).currentItem
        // The next index comes from the view passed in, but the page change is applied to the
        // binding's pager; with current item 2 it asks for page 3, animated. When user input is
        // disabled nothing moves, yet true is still returned, so the command counts as handled
        // either way.
        val nextIndex = currentItem + 1
        val viewPager = (target as SimpleItemBinding).viewPager
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextIndex, true)
        }
        return true
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val fragmentManager = target as FragmentManager

        // pollLast takes the most recently launched request record, so results are matched last-in
        // first; on an empty deque it yields null and the result is dropped with a warning.
        val requestRecord = fragmentManager.mLaunchedFragments.pollLast()
        if (requestRecord == null) {
            Log.w(
                "FragmentManager",
                "No Activities were started for result for $this",
            )
            return
        }

        val whoString = requestRecord.mWho
        // The fragment is found by the who string saved at launch; a fragment no longer in the
        // store gets nothing.
        val target = fragmentManager.mFragmentStore.findFragmentByWho(whoString)
        if (target == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $whoString")
            return
        }

        target.onActivityResult(requestRecord.mRequestCode, activityResult.resultCode, activityResult.data)
    }


    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val menuPopup = target as CascadingMenuPopup
        with(menuPopup.mSubMenuHoverHandler) {
            // Any pending submenu open is cancelled first, so only the newest hover can fire.
            removeCallbacksAndMessages(null)
            val list = menuPopup.mShowingMenus
            val size = list.size
            // Finds where the hovered menu sits among the showing menus; -1 means it is not
            // showing, and then nothing is posted.
            val index = (0 until size).firstOrNull { index ->
                menu == list[index].menu
            } ?: -1
            if (index == -1) return
            val next = index + 1
            // The entry after the hovered menu, or null when it is the last; with three showing
            // menus and a hover on index 2, next is 3 and nextInfo is null.
            val nextInfo = if (next < list.size) list[next] else null
            // Opens the next submenu after the hover delay unless cancelled first
            menuPopup.mSubMenuHoverHandler.postAtTime(
                DeferredRunnable(14, this@CallbackHandler, nextInfo, item, menu),
                menu,
                SystemClock.uptimeMillis() + 200
            )
        }
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        val menuPopup = target as CascadingMenuPopup
        val handler = menuPopup.mSubMenuHoverHandler
        // The menu was the token of the delayed post in onItemHoverEnter, so this cancels only
        // that menu's pending submenu open.
        handler.removeCallbacksAndMessages(menu)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val actionMenuViewCallback = (target as ActionMenuView).mOnMenuItemClickListener
        return actionMenuViewCallback?.let {
            val toolbar = (it as MenuClickBridge).owner as Toolbar
            // any stops at the first provider whose host reports the selection handled; with no
            // click listener set the result is false.
            toolbar.mMenuHostHelper.mMenuProviders.any { provider ->
                (provider as FragmentMenuProvider).host.handleSelection()
            }
        } ?: false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionMenuPresenter = (target as ActionMenuView).mMenuBuilderCallback
        // Mode changes go on to the view's own builder callback only when one is set; otherwise
        // this does nothing.
        actionMenuPresenter?.onMenuModeChange(menu)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun tryProviders(): Any {
        var exception: Exception? = null
        // Providers are tried in the listed order, skipping any not installed; the first create
        // that succeeds is returned at once.
        for (providerName in PROVIDER_NAMES) {
            val provider = Security.getProvider(providerName) ?: continue
            with(provider) {
                try {
                    return (target as ProviderFactory).create(this)
                } catch (caught: Exception) {
                    if (exception == null) {
                        // Only the first failure is kept.
                        exception = caught
                    }
                }
            }
        }
        // When neither named provider is installed or every create threw, create is called once
        // more with null as the provider.
        return (target as ProviderFactory).create(null)
    }

    // kind picks which supplier this instance stands for
    override fun get(): Any {
        return when (kind) {
            11 -> {
                // Kind 11 builds a backend context factory from the held context, with clock and
                // uptime sources of variant 1.
                val context = (target as ValueHolder).value as Context
                BackendContextFactory(context, ClockSource(1), UptimeSource(1))
            }

            else -> {
                // Every other kind returns the held shared instance itself after the guard check.
                with((target as InstanceHolder).instance as SharedInstance) {
                    Guard.checkNotNull(this)
                    this
                }
            }
        }
    }

    override fun logEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        // TextUtils.isEmpty is true for both null and empty, so either logs a warning through the
        // runtime's logger when a runtime exists, and the event is not posted.
        if (TextUtils.isEmpty(appId)) {
            (target as EventRecorder).runtime?.let {
                val logger = it.logger
                RuntimeContext.ensureInitialized(logger)
                logger.warning.log(eventName, "AppId not known when logging event")
            }
        } else {
            (target as EventRecorder).scheduler()
                .post(DeferredRunnable(13, this, appId, eventName, bundle))
        }
    }

    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            // On success the task's result is the reCAPTCHA client, which runs the action held in
            // target; the resulting task is what this continuation returns.
            val task = (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
            return task
        }
        val exception = task.exception!!
        Preconditions.checkNotNull(exception)
        // A config-fetch failure is turned into an already successful task so the chain goes on;
        // any other failure is passed on as a failed task.
        return if (exception is ConfigFetchException) {
            // 4 is Log.INFO, so the message is written only when info logging is enabled for this
            // tag.
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            Tasks.forResult("")
        } else {
            Tasks.forException(exception)
        }
    }


    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The downstream collector is wrapped in a ForwardingCollector, and the bridged flow
        // collects into that wrapper, so this flow emits what the wrapper passes on.
        val forwardCollector = ForwardingCollector(collector, 1)
        (target as FlowBridge).collect(forwardCollector)
    }


    companion object {
        /**
         * Order matters: the GmsCore provider is tried before the platform's AndroidOpenSSL.
         */
        private val PROVIDER_NAMES = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")

    }
}
