package app.ui.dispatch

import binding.AccountRowBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import listeners.WindowInsetsListener
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View
import app.messaging.MessageEvent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import com.pellemex.expensemanager.settings.ui.ActivitySecurity
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import callbacks.DeliveryResult
import callbacks.ResultListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import app.base.DialogTextFunction
import functions.ExecutorProvider
import factory.ComponentFactory
import insights.ExpenseInsightsAdapter
import executors.DefaultExecutor
import events.EventBuilder
import priority.PriorityMapper
import codec.JsonCodec

/**
 * One object implements several callback interfaces, and `kind`, fixed at construction, picks the
 * branch each method runs. In every method the `else` branch handles all kinds not listed there,
 * so an unexpected kind still takes a branch rather than failing.
 */
class DispatchHandler(
    @JvmField val kind: Int
) :
    OnApplyWindowInsetsListener,
    ExecutorProvider,
    Continuation<Any?, Any>,
    WindowInsetsListener,
    DialogTextFunction,
    TabLayoutMediator.TabConfigurationStrategy,
    ComponentFactory,
    ResultListener,
    ExpenseInsightsAdapter,
    OnFailureListener {
    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        when (kind) {
            11 -> {
                val defaultIndex = ActivityPremiumOne.DEFAULT_INDEX
            }

            else -> {
                val defaultIndex = ActivityPremiumTwo.DEFAULT_INDEX
            }
        }
    }

    /**
     * Kind 9 turns a MessageEvent into bytes. Every other kind treats the input as an open
     * SQLiteDatabase and returns the list of built transport contexts.
     */
    override fun apply(input: Any?): Any {
        when (kind) {
            9 -> {
                val event = input as MessageEvent
                event.javaClass
                val encoder = JsonCodec.ENCODER
                encoder.javaClass
                val output = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, so the caller gets whatever bytes were written
                    // before it (possibly an empty array) and never an exception.
                    encoder.encode(event, output)
                } catch (e: IOException) {
                    // Ignored; whatever was written so far is returned
                }
                return output.toByteArray()
            }

            else -> {
                val db = input as SQLiteDatabase
                // The join with DISTINCT returns each transport context once, however many events
                // point at it. Contexts with no events are left out. The argument array is empty
                // because the SQL has no placeholders.
                val cursor = db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = EventBuilder.builder()

                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapper.fromValue(cursor.getInt(2))

                        val string = cursor.getString(3)

                        // A null extras column leaves extras null, not an empty array. Malformed
                        // Base64 makes decode throw, which ends the whole read.
                        builder.extras = string?.let {
                            Base64.decode(
                                it,
                                Base64.DEFAULT
                            )
                        }

                        list.add(builder.build())
                    }

                    return list
                } finally {
                    // Runs on both the normal return and an exception, so the cursor is always
                    // closed.
                    cursor.close()
                }
            }
        }
    }

    override fun onError(e: Exception?) {}

    override fun provideExecutor(container: AccountRowBinding?): Any {
        when (kind) {
            15 -> {
                // Kinds 18, 19 and 20 each read a different registrar field, and the cast throws
                // if that field does not hold a ScheduledExecutorService.
                return FirebasePerfRegistrar.a(container)
            }

            20 -> {
                val instance = ExecutorsRegistrar.b
                return instance.get() as ScheduledExecutorService
            }

            18 -> {
                val instance = ExecutorsRegistrar.a
                return instance.get() as ScheduledExecutorService
            }

            19 -> {
                val instance = ExecutorsRegistrar.c
                return instance.get() as ScheduledExecutorService
            }

            else -> {
                val executor = ExecutorsRegistrar.a
                return DefaultExecutor.INSTANCE
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val padding = ActivityPassword.DEFAULT_INT
                // Every kind applies the same rule: the insets for this type mask become the
                // view's padding. The insets are returned as received, so they are not consumed
                // for later listeners.
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            1 -> {
                val padding = ActivitySecurity.DEFAULT_INT
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            2 -> {
                val padding = ActivitySetting.settingPadding
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            4 -> {
                val padding = ActivityAllActiveCloseBudget.DEFAULT_TAB_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            5 -> {
                val padding = ActivityBudgetTransaction.defaultIndex
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            10 -> {
                val padding = ActivityPremium.DEFAULT_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            12 -> {
                val padding = ActivityPremiumOne.DEFAULT_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            else -> {
                val padding = ActivityPremiumTwo.DEFAULT_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }
        }
    }

    override fun deliver(result: DeliveryResult?) {}

    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun then(task: Task<Any?>): Any {
        when (kind) {
            6 -> {
                // The task's result is never read. Kind 6 always yields 403 and every other kind
                // yields -1.
                return 403
            }

            else -> return -1
        }
    }
}
