/*
 * Routes several unrelated callbacks through one object. The callbacks are PIN creation for
 * ActivityNewPin, a ViewModel initializer registry that yields an InitializerViewModelFactory,
 * transaction clicks forwarded to fragment-specific handlers, and toggling the cash-flow dashboard
 * widget. The target field holds whatever object the current role needs, and each method that uses
 * it casts it to that role's type, so calling a method built for another target throws
 * ClassCastException. For the registry, every registerInitializer call has to come before
 * buildContainer, which copies the entries at that moment.
 */
package app.callback

import android.animation.ObjectAnimator
import android.content.Intent
import app.budget.listeners.TransactionCallback
import app.databinding.PinLockBinding
import app.kotlin.Utils
import app.settings.handlers.TransactionActionCallback
import app.viewmodel.creation.InitializerEntry
import app.viewmodel.creation.InitializerViewModelFactory
import kotlin.collections.toMutableList as toArrayList
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.model.CashFlowItem
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.settings.model.WidgetItem
import com.pellemex.expensemanager.settings.ui.ActivityNewPin
import kotlin.reflect.KClass
import pin.PinListener
import tasks.MultiTask
import app.adapter.MultiViewAdapter
import app.util3.PreferenceStore
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared callback implementation; [type] selects the behaviour where one
 * interface is served for several kinds of [target].
 */
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val type: Int
) : PinListener, (Transaction) -> Unit {
    // Type 18 backs a concurrent cache, every other type a map of initializers.
    constructor(type: Int) : this(
        when (type) {
            // Any type other than 18 gets an insertion-ordered LinkedHashMap, and
            // registerInitializer and buildContainer cast the target to exactly that type.
            18 -> ConcurrentHashMap<Any, Any>(16)
            else -> linkedMapOf<Any, Any>()
        },
        type,
    )

    /**
     * Works as a two-pass confirmation. The first entry is stored, and the second is compared with
     * it: for example, "1234" then "1234" saves the PIN, while "1234" then "4321" shakes the view
     * and starts over.
     */
    override fun onPinEntered(pin: String) {
        val a = target as ActivityNewPin

        // An empty stored PIN marks the first pass, and the mismatch branch resets it to empty.
        if (a.getFirstPin().length == 0) {
            a.setFirstPin(pin)

            (a.getBinding() as PinLockBinding).messageLabel.setText(2132017319)
            (a.getBinding() as PinLockBinding).pinLockView.resetPin()
        } else {
            // Only an exact string match with the first entry persists anything.
            if (pin == a.getFirstPin()) {
                val prefs = a.getPrefs()
                val editor = prefs.preferences.edit()
                editor.putString("pinPassword", pin)
                // commit writes synchronously, so the PIN is stored before the dashboard starts.
                editor.commit()
                a.showMessageOnce("PIN Created Successfully")
                a.startActivity(Intent(a, DashboardActivity::class.java))
                // Finishing removes the PIN-creation screen, so Back from the dashboard does not
                // return to it.
                a.finish()
            } else {
                // The keyframes swing the view left and right with shrinking amplitude (25, 15, 6)
                // and end at 0, so the view comes back to its original position after 1000 ms.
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
                // Clearing the first PIN sends the next entry back through the first-pass branch.
                a.setFirstPin("")
            }
        }
    }
    override fun onIntermediatePin(intermediatePin: String) {
    }
    /**
     * Each KClass can be registered only once, and a second registration for the same class throws
     * IllegalArgumentException instead of replacing the first.
     */
    fun registerInitializer(clazz: KClass<*>, initializer: Function1<Any, Any>) {
        val map = target as MutableMap<*, *>

        val initializers = map as LinkedHashMap<KClass<*>, InitializerEntry<*>>
        if (initializers.containsKey(clazz)) {
            val name = clazz.qualifiedName
            val message = "A `initializer` with the same `clazz` has already been added: ${name}."
            throw IllegalArgumentException(message.toString())
        } else {
            // The casts drop the generic types, so a mismatched initializer only fails later, when
            // the factory calls it.
            initializers.put(clazz, InitializerEntry(clazz as KClass<androidx.lifecycle.ViewModel>, initializer as (androidx.lifecycle.viewmodel.CreationExtras) -> androidx.lifecycle.ViewModel))
        }
    }

    fun buildContainer(): InitializerViewModelFactory {
        val initializers = (target as LinkedHashMap<KClass<*>, InitializerEntry<*>>).values
        // Entries reach the factory in registration order, since the map is a LinkedHashMap.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
    override fun invoke(transaction: Transaction) {
        // Type 5 handles records in FragmentAccountBalanceRecords, and every other type is treated
        // as the dashboard.
        when (this.type) {
            5 -> {
                val fragment = target as FragmentAccountBalanceRecords
                val block = TransactionActionCallback(transaction, fragment)
                val act = fragment.activity

                // Skips the click when the fragment is detached or hidden, or when its activity is
                // finishing or destroyed, so the handler never runs against a dead UI.
                if (act != null && fragment.isAdded && !fragment.isHidden) {
                    try {
                        if (!act.isFinishing &&
                            !act.isDestroyed
                        ) {
                            block.invoke(act)
                        }
                    } catch (e: Exception) {
                        // Any failure inside the handler is printed and swallowed, so the click
                        // never crashes the app.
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

    /**
     * Toggles visibility. Choosing the type that is already visible hides the widget, and any
     * other choice shows it and switches the type: with "Two" visible, choosing "Two" hides it,
     * and choosing "Three" shows "Three".
     */
    fun updateCashFlowWidget(string: String) {
        val fragment = target as FragmentToolsWidget
        val widgets = fragment.getPreferenceStore().getWidgetList().toArrayList()
        val index = widgets.indexOfFirst { (it as WidgetItem).name == "Cash Flow" }

        // Does nothing, not even save, when no widget named "Cash Flow" is in the stored list.
        if (index != -1) {
            val currentType = fragment.getPreferenceStore().getCashFlowWidgetType()
            val widget = widgets[index] as WidgetItem

            if (widget.isVisible && currentType == string) {
                widget.isVisible = false
            } else {
                widget.isVisible = true
                fragment.getPreferenceStore().setCashFlowWidgetType(string)
            }
            // The whole list is saved back after the one item changes, which keeps the other
            // widgets' state.
            fragment.getPreferenceStore().saveWidgetList(widgets)

            // The adapter may be null before the fragment's views exist, and in that case only the
            // preferences change.
            fragment.cashFlowAdapter?.apply {
                val oldType = getPayload() as String
                setPayload(string)
                getSource().setCashFlowWidgetType(string)

                // Finds the row drawn for the previous type, so it can be redrawn for the new
                // payload.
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
                // When the old and new types map to the same row, it is notified only once.
                if (newIndex != -1 && newIndex != oldIndex) notifyItemChanged(newIndex)
            }
            // MultiTask is posted to the UI thread after the adapter update.
            fragment.requireActivity().runOnUiThread(MultiTask(fragment, 6))
        }
    }
}

// The callers name these members as the compiled app did; they map onto ActivityNewPin.enteredPin
// and MultiViewAdapter's payload, source and items (cash-flow mode: the widget type, the
// PreferenceStore and the CashFlowItem rows).
private fun ActivityNewPin.getFirstPin(): String = enteredPin
private fun ActivityNewPin.setFirstPin(pin: String) { enteredPin = pin }
private fun MultiViewAdapter.getPayload(): Any? = payload
private fun MultiViewAdapter.setPayload(value: Any?) { payload = value }
/**
 * The unchecked cast holds only in cash-flow mode, where the source is the PreferenceStore.
 */
private fun MultiViewAdapter.getSource(): PreferenceStore = source as PreferenceStore
private fun MultiViewAdapter.getItems(): List<CashFlowItem> = items as List<CashFlowItem>
