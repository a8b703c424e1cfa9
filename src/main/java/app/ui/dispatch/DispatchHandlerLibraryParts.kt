/*
 * Parts of DispatchHandler that no app caller reaches, moved here unchanged from DispatchHandler.kt
 * (app callers use only onApplyWindowInsets, kinds 0-5, 10, 12, 13, and onConfigureTab, kind 14).
 * They are R8-merged library lambdas: apply is Firebase transport's event encoder (kind 9) and its
 * SQLite transport-context reader; provideExecutor is Firebase's ExecutorsRegistrar / Perf registrar
 * executor lambdas; deliver belongs to the transport result listener. Their classes (transport,
 * firebase-perf, ExecutorsRegistrar's private fields) are not served or exist nowhere, so this file
 * is kept out of the build (see README).
 */
package app.ui.dispatch

import binding.AccountRowBinding
import listeners.WindowInsetsListener
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.messaging.MessageEvent
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import callbacks.DeliveryResult
import callbacks.ResultListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import functions.ExecutorProvider
import factory.ComponentFactory
import insights.ExpenseInsightsAdapter
import executors.DefaultExecutor
import events.EventBuilder
import priority.PriorityMapper
import codec.JsonCodec

class DispatchHandlerLibraryParts(
    @JvmField val kind: Int
) :
    ExecutorProvider,
    WindowInsetsListener,
    ComponentFactory,
    ResultListener,
    ExpenseInsightsAdapter {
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

    override fun deliver(result: DeliveryResult?) {}
}
