package app.callback

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.budget.listeners.TransactionCallback
import app.constants.AnalyticsCallback
import app.databinding.PinLockBinding
import app.kotlin.Utils
import app.notify.TextInputWatcher
import app.serialization.SerialDescriptor
import app.settings.handlers.TransactionActionCallback
import app.viewmodel.creation.InitializerEntry
import app.viewmodel.creation.InitializerViewModelFactory
import app.databinding.SimpleItemBinding
import budget.BudgetSelectListener
import calendar.MainScreenController
import calendar.PendingIntentSender
import collections.toArrayList
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.model.CashFlowItem
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.settings.model.WidgetItem
import com.pellemex.expensemanager.settings.ui.ActivityNewPin
import coroutines.ResultContinuation
import crypto.KeyFactory
import crypto.KeyProvider
import delegate.WindowOwner
import dialog.DismissListener
import json.CacheKey
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import menu.IMenuPresenterCallback
import menu.MenuBuilder
import pager.PageNavigator
import pin.PinListener
import provider.ContextProvider
import result.IntentSenderListener
import result.IntentSenderResult
import tasks.MultiTask
import widget.PageChangeListener
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.NoSuchPaddingException

/**
 * Shared callback implementation; [type] selects the behaviour where one
 * interface is served for several kinds of [target].
 */
class CallbackAdapter(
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
    // Type 18 backs a concurrent cache, every other type a map of initializers.
    constructor(type: Int) : this(
        when (type) {
            18 -> ConcurrentHashMap<Any, Any>(16)
            else -> linkedMapOf<Any, Any>()
        },
        type,
    )

    constructor(text: EditText) : this(TextInputWatcher(text), 9)

    override fun dispatchMenuClosed(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {
        (target as WindowOwner).onPanelClosed(menu)
    }

    override fun onPinEntered(pin: String) {
        val a = target as ActivityNewPin

        if (a.getFirstPin().length == 0) {
            a.setFirstPin(pin)

            (a.getBinding() as PinLockBinding).messageLabel.setText(2132017319)
            (a.getBinding() as PinLockBinding).pinLockView.resetPin()
        } else {
            if (pin == a.getFirstPin()) {
                val prefs = a.getPrefs()
                val editor = prefs.getPreferences().edit()
                editor.putString("pinPassword", pin)
                editor.commit()
                a.showMessageOnce("PIN Created Successfully")
                a.startActivity(Intent(a, DashboardActivity::class.java))
                a.finish()
            } else {
                Utils.startAnimation(
                    ObjectAnimator.ofFloat(
                        (a.getBinding() as PinLockBinding).pinLockView,
                        "translationX",
                        *floatArrayOf(
                            0f,
                            25f,
                            -25f,
                            25f,
                            -25f,
                            15f,
                            -15f,
                            6f,
                            -6f,
                            0f,
                        ),
                    ),
                    1000L,
                    "setDuration(...)",
                )
                (a.getBinding() as PinLockBinding).messageLabel.setText(2132017865)
                (a.getBinding() as PinLockBinding).pinLockView.resetPin()
                a.setFirstPin("")
            }
        }
    }

    override fun moveToPreviousPage(view: View): Boolean {
        val previous = (view as ViewPager2).currentItem - 1
        val viewPager = (target as SimpleItemBinding).viewPager as ViewPager2

        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(previous, true)
        }
        return true
    }

    override fun onIntermediatePin(intermediatePin: String) {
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

    fun registerInitializer(clazz: KClass<*>, initializer: Function1<Any, Any>) {
        val map = target as MutableMap<*, *>

        val initializers = map as LinkedHashMap<KClass<*>, InitializerEntry<*>>
        if (initializers.containsKey(clazz)) {
            val name = clazz.qualifiedName
            val message = "A `initializer` with the same `clazz` has already been added: ${name}."
            throw IllegalArgumentException(message.toString())
        } else {
            initializers.put(clazz, InitializerEntry(clazz as KClass<androidx.lifecycle.ViewModel>, initializer as (androidx.lifecycle.viewmodel.CreationExtras) -> androidx.lifecycle.ViewModel))
        }
    }

    fun buildContainer(): InitializerViewModelFactory {
        val initializers = (target as LinkedHashMap<KClass<*>, InitializerEntry<*>>).values
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }

    fun findCachedValue(
        descriptor: SerialDescriptor,
        key: CacheKey,
    ): Any? {
        val cache = target as ConcurrentHashMap<SerialDescriptor, Map<CacheKey, Any>>
        return cache[descriptor]?.get(key)
    }

    override fun dispatchTransaction(transaction: Transaction) {
        when (this.type) {
            5 -> {
                val fragment = target as FragmentAccountBalanceRecords
                val block = TransactionActionCallback(transaction, fragment)
                val act = fragment.activity

                if (act != null && fragment.isAdded && !fragment.isHidden) {
                    try {
                        if (!act.isFinishing &&
                            !act.isDestroyed
                        ) {
                            block.invoke(act)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val fragment = target as FragmentDashboard
                val block = TransactionCallback(transaction, fragment, 3)
                val act = fragment.activity

                if (act != null && fragment.isAdded && !fragment.isHidden) {
                    try {
                        if (!act.isFinishing &&
                            !act.isDestroyed
                        ) {
                            block.invoke(act)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun updateCashFlowWidget(string: String) {
        val fragment = target as FragmentToolsWidget
        val widgets = fragment.getPreferenceStore().getWidgetList().toArrayList()
        val index = widgets.indexOfFirst { (it as WidgetItem).name == "Cash Flow" }

        if (index != -1) {
            val currentType = fragment.getPreferenceStore().getCashFlowWidgetType()
            val widget = widgets[index] as WidgetItem

            if (widget.isVisible && currentType == string) {
                widget.isVisible = false
            } else {
                widget.isVisible = true
                fragment.getPreferenceStore().setCashFlowWidgetType(string)
            }
            fragment.getPreferenceStore().saveWidgetList(widgets)

            fragment.cashFlowAdapter?.apply {
                val oldType = getPayload() as String
                setPayload(string)
                getSource().setCashFlowWidgetType(string)

                val oldIndex = getItems().indexOfFirst {
                    when (it) {
                        is CashFlowItem.FirstChartItem -> oldType == "One"
                        is CashFlowItem.SecondChartItem -> oldType == "Two"
                        is CashFlowItem.ThreeChartItem -> oldType == "Three"
                    }
                }
                val newIndex = getItems().indexOfFirst {
                    when (it) {
                        is CashFlowItem.FirstChartItem -> string == "One"
                        is CashFlowItem.SecondChartItem -> string == "Two"
                        is CashFlowItem.ThreeChartItem -> string == "Three"
                    }
                }
                if (oldIndex != -1) notifyItemChanged(oldIndex)
                if (newIndex != -1 && newIndex != oldIndex) notifyItemChanged(newIndex)
            }
            fragment.requireActivity().runOnUiThread(MultiTask(fragment, 6))
        }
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
