/*
 * Groups several unrelated jobs behind four untyped fields (mode, payload, sink and target), and
 * each method casts them to whatever it needs. An instance therefore works only for the methods
 * whose casts match how it was set up: singleDatePickerBuilder prepares one for buildDatePicker,
 * and getInstance prepares the shared IPC client. The flow-control, navigation and
 * billing-callback methods expect fields filled elsewhere. In flow control, writeData queues bytes
 * beyond the window, updateWindow grows a window and writes what it now allows, and
 * distributeWindow splits the connection window among streams; each ends by flushing the
 * FrameWriter in sink. findNode and findDeepLink walk a navigation graph in payload, passing the
 * graph they came from as an exclusion so the walk never turns back.
 */
package app.ipc

import app.billing.BillingEventLogger
import app.billing.BillingResponse
import app.billing.BillingResults
import app.billing.LabeledThreadFactory

import app.buffer.DataBuffer

import app.callbacks.LinkMatch
import app.callbacks.NavNode
import app.callbacks.NavNodeGraph

import app.checks.Checks

import app.collections.IntKeyMap

import app.flowcontrol.FrameWriter
import app.flowcontrol.StreamRegistry
import app.flowcontrol.StreamWindow
import app.flowcontrol.WriteStatus

import app.functions.ValueIteratorProvider

import app.request.NavRequest

import app.sequences.SequenceFactory

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import com.google.android.gms.internal.cloudmessaging.zze
import com.google.android.gms.internal.play_billing.zzej
import com.google.android.gms.tasks.Task
import com.google.android.material.datepicker.a_2
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.n_2
import com.google.android.material.datepicker.p_2
import com.google.android.material.datepicker.w_2
import com.google.android.material.datepicker.z_2

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeoutException
import java.util.function.Consumer

class MessengerIpcClient : zzej<Any?> {

    /**
     * Integer setting whose meaning depends on the role: a title resource for the date picker (0
     * means the default), 1 for the IPC singleton, and a log argument in zzb.
     */
    @JvmField
    var mode: Int = 0

    /**
     * Main input of each role: the date selector, a StreamRegistry, a NavNodeGraph, the
     * application Context, or the Consumer that receives a billing override.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Output side of each role: cached constraints for the picker, the FrameWriter to flush, the
     * node map for findNode, the singleton's executor, or the fallback Runnable of the billing
     * callbacks.
     */
    @JvmField
    var sink: Any? = null

    @JvmField
    var target: Any? = null

    /**
     * Caches constraints in sink on first use, fills a default title resource when mode is 0, and
     * sets constraints.d. It then passes everything to the picker through a Bundle given to Y.
     */
    fun buildDatePicker(): n_2<Any?> {
        // Constraints are built only once; later calls reuse the object in sink, including any d
        // already stored in it.
        if (sink == null) {
            val builder = a_2()
            builder.a = a_2.f
            builder.b = a_2.g
            builder.e = d_2(Long.MIN_VALUE)
            sink = builder.a()
        }
        val titleRes = mode
        val selector = payload as w_2
        // mode is overwritten, so the default stays in place on later calls.
        if (titleRes == 0) {
            mode = 2132017585
        }
        val constraints = sink as b_2
        if (constraints.d == null) {
            // Prefer the selected day, then today, then the constraints' start month
            constraints.d = run {
                if (!selector.b().isEmpty()) {
                    val selectedMonth = p_2.c(selector.b().iterator().next() as Long)
                    val bounds = sink as b_2
                    // The selected value is used only if it compares at or after bounds.a and at
                    // or before bounds.b; otherwise the next fallback applies.
                    if (selectedMonth.a(bounds.a) >= 0 && selectedMonth.a(bounds.b) <= 0) {
                        return@run selectedMonth
                    }
                }
                var month = p_2(z_2.d())
                val bounds = sink as b_2
                if (month.a(bounds.a) < 0 || month.a(bounds.b) > 0) {
                    month = (sink as b_2).a
                }
                month
            }
        }
        val picker = n_2<Any?>()
        val bundle = Bundle()
        // Every key the picker reads is written, with 0 or null for options this builder doesn't
        // set.
        bundle.putInt("OVERRIDE_THEME_RES_ID", 0)
        bundle.putParcelable("DATE_SELECTOR_KEY", selector)
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", sink as b_2)
        bundle.putParcelable("DAY_VIEW_DECORATOR_KEY", null)
        bundle.putInt("TITLE_TEXT_RES_ID_KEY", mode)
        bundle.putCharSequence("TITLE_TEXT_KEY", target as String?)
        bundle.putInt("INPUT_MODE_KEY", 0)
        bundle.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0)
        bundle.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null)
        bundle.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0)
        bundle.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null)
        bundle.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0)
        bundle.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null)
        bundle.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0)
        bundle.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null)
        picker.Y(bundle)
        return picker
    }

    fun writeData(
        endOfStream: Boolean,
        stream: StreamWindow,
        source: DataBuffer,
        flush: Boolean
    ) {

        Checks.notNull(source, "source")
        // Usable bytes are the smaller of the stream window and the connection window kept in the
        // controller's target. For example, a stream window of 100 with a connection window of 40
        // allows 40.
        val min = Math.min(stream.window, (stream.controller.target as StreamWindow).window)

        val pending = stream.pendingBuffer
        // Queued bytes mean the stream is blocked, so new data must go behind them to keep order.
        val isBlocked = pending.size > 0L

        val byteCount = source.size.toInt()
        // Example: window 40, 100 bytes and nothing pending. Forty bytes go out now without the
        // end flag, and whatever source still holds after that write is queued.
        if (isBlocked || min < byteCount) {
            if (!isBlocked && min > 0) {
                stream.write(min, source, false)
            }
            pending.write(source, source.size.toInt())
            // The end flag is ORed in, so an end requested earlier is not cleared by a later call.
            stream.hasPendingEnd = endOfStream or stream.hasPendingEnd
        } else {
            stream.write(byteCount, source, endOfStream)
        }

        // An IOException from flushing is rethrown as an unchecked RuntimeException.
        if (flush) {
            try {
                (sink as FrameWriter).flush()
            } catch (e2: IOException) {
                throw RuntimeException(e2)
            }
        }
    }

    /**
     * Looks up a node by ID in this graph, then in child graphs, then up through parents. excluded
     * is the graph the search came from and is skipped, so recursion never returns into it.
     */
    fun findNode(
        nodeId: Int,
        excluded: NavNode?,
        match: NavNode?,
        searchChildren: Boolean
    ): NavNode? {

        val nodes = sink as IntKeyMap
        var found: NavNode? = nodes.get(nodeId) as NavNode?

        if (match != null) {
            if (found == match && found?.parent == match.parent) {
                return found
            }
            found = null
        } else if (found != null) {
            return found
        }
        val graph = payload as NavNodeGraph

        if (searchChildren) {
            // Descends only into nested graphs. Each child gets this graph as its excluded, so it
            // won't climb back here; the loop stops at the first child that returns a node.
            val iterator = SequenceFactory.create(ValueIteratorProvider(nodes, 5)).iterator()
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                val child = iterator.next() as NavNode
                found = if (child is NavNodeGraph && child != excluded) {
                    child.impl.findNode(nodeId, graph, match, true)
                } else {
                    null
                }
            } while (found == null)
        }
        // If nothing is found below, the search retries from the parent with this graph excluded.
        // Reaching the root or the excluded parent yields null.
        return if (found == null) {
            val parent = graph.parent
            if (parent != null && parent != excluded) {
                parent.impl.findNode(nodeId, graph, match, searchChildren)
            } else {
                null
            }
        } else {
            found
        }
    }

    /**
     * Returns the best deep-link match, by LinkMatch's natural order, among bestMatch, this
     * graph's children and, when searchParent is set, the parent.
     */
    fun findDeepLink(
        bestMatch: LinkMatch?,
        navDeepLinkRequest: NavRequest,
        searchParent: Boolean,
        lastVisited: NavNode
    ): LinkMatch? {

        val arrayList = ArrayList<LinkMatch>()
        val graph = payload as NavNodeGraph
        for (node in graph) {
            // lastVisited is skipped, so a node the caller already checked isn't matched twice.
            val match: LinkMatch? = if (node == lastVisited) {
                null
            } else {
                node.matchDeepLink(navDeepLinkRequest)
            }
            if (match != null) {
                arrayList.add(match)
            }
        }

        val bestChildMatch = arrayList.maxOrNull()

        val parent = graph.parent
        // listOfNotNull drops missing candidates, so the result is null only when all three are
        // null.
        return listOfNotNull(
            bestMatch,
            bestChildMatch,
            if (parent != null && searchParent && parent != lastVisited) parent.matchDeepLinkExcluding(navDeepLinkRequest, graph) else null
        ).maxOrNull()
    }

    /**
     * A null stream means the connection window: it grows, and distributeWindow then shares the
     * whole window out.
     */
    fun updateWindow(stream: StreamWindow?, delta: Int) {

        if (stream == null) {
            (target as StreamWindow).incrementWindow(delta)
            distributeWindow()
            return
        }
        stream.incrementWindow(delta)

        val status = WriteStatus()
        // Writes as much as both windows allow; for example, stream window 500 and connection
        // window 200 allow 200. The writer is flushed only when something was written.
        stream.writeBytes(Math.min(stream.window, (stream.controller.target as StreamWindow).window), status)

        if (status.numWrites > 0) {
            try {
                (sink as FrameWriter).flush()
            } catch (e2: IOException) {
                throw RuntimeException(e2)
            }
        }
    }

    fun distributeWindow() {

        val registry = payload as StreamRegistry

        val streams: Array<StreamWindow> = registry.activeStreams()
        // asList is backed by the array, so the shuffle reorders the streams themselves and varies
        // which one is served first in each round.
        Collections.shuffle(streams.asList() as MutableList<StreamWindow>)
        var c = (target as StreamWindow).window
        var i = 0
        var length = streams.size
        // Each round offers every stream that still needs bytes up to ceil(c/length). Example: c =
        // 10 with needs 1 and 8. Shares of 5 give 1 and 5, leaving c = 4; the next round gives the
        // second stream its last 3, leaving c = 1 with no stream needing more.
        while (length > 0 && c > 0) {
            val ceil = Math.ceil((c.toFloat() / length).toDouble()).toInt()
            i = 0
            for (i2: Int in 0 until length) {
                if (c <= 0) {
                    break
                }
                val stream: StreamWindow = streams[i2]
                val pending = stream.pendingBuffer
                // Need is min(window, pending) floored at 0, minus what the stream has already
                // been given. The grant is capped by that need, the round's share and what is
                // left.
                val c1 = Math.min(c, Math.min(Math.max(0, Math.min(stream.window, pending.size.toInt())) - stream.allocatedBytes, ceil))

                if (c1 > 0) {
                    stream.allocatedBytes += c1
                    c -= c1
                }
                if (Math.max(
                        0,
                        Math.min(
                            stream.window,
                            pending.size.toInt()
                        )
                    ) - stream.allocatedBytes > 0
                ) {
                    // Streams still needing bytes are compacted to the front, and length shrinks
                    // to their count.
                    streams[i] = stream
                    i++
                }
            }
            length = i
        }
        val status = WriteStatus()
        // The registry is read again, so every active stream writes its allocation and has it
        // reset to 0 for the next call.
        for (stream in registry.activeStreams()) {
            stream.writeBytes(stream.allocatedBytes, status)
            stream.allocatedBytes = 0
        }

        if (status.numWrites > 0) {
            try {
                (sink as FrameWriter).flush()
            } catch (e2: IOException) {
                throw RuntimeException(e2)
            }
        }
    }

    /**
     * Synchronized so two callers can't replace the connection at once. When the current
     * Connection refuses the request, a new one takes its place in target and receives it.
     */
    @Synchronized
    fun enqueue(
        request: IpcRequest,
    ): Task<*> {
        // Level 3 is Log.DEBUG; the message is built only when that level is enabled.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".plus(request.toString()))
        }
        if (!(target as Connection).trySend(request)) {
            val connection = Connection(this)
            target = connection
            connection.trySend(request)
        }
        return request.taskSource.task
    }

    /**
     * Failure path: timeouts and other errors are logged with different codes, then the sink
     * Runnable runs as the fallback in both cases.
     */
    override fun zza(e: Throwable) {
        val logger = target as BillingEventLogger
        if (e is TimeoutException) {
            logger.logResult(114, 28, BillingResults.DEFAULT_ERROR)
            com.google.android.gms.internal.play_billing.zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", e)
        } else {
            logger.logResult(107, 28, BillingResults.DEFAULT_ERROR)
            com.google.android.gms.internal.play_billing.zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", e)
        }
        (sink as Runnable).run()
    }

    /**
     * A positive value becomes a BillingResponse with that code, which is logged with mode and
     * handed to the payload Consumer. Zero or a negative value takes the same fallback as a
     * failure.
     */
    override fun zzb(o1: Any?) {
        val num = o1 as Int
        if (num > 0) {
            val overrideVersion = num.toInt()
            val logger = target as BillingEventLogger
            val result: BillingResponse = BillingResults.create(overrideVersion, "Billing override value was set by a license tester.")
            logger.logResult(105, mode, result)
            @Suppress("UNCHECKED_CAST")
            (payload as Consumer<Any?>).accept(result)
        } else {
            (sink as Runnable).run()
        }
    }

    companion object {

        @JvmField
        var instance: MessengerIpcClient? = null

        @JvmField
        var handlerThread: HandlerThread? = null

        @JvmField
        var handler: Handler? = null

        /**
         * Prepares an instance for buildDatePicker: a fresh selector, no title text and mode 0, so
         * the default title resource is used.
         */
        @JvmStatic
        fun singleDatePickerBuilder(): MessengerIpcClient {
            val selector = w_2()
            val builder = MessengerIpcClient()
            builder.mode = 0
            builder.target = null
            builder.payload = selector
            return builder
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient {
            if (instance == null) {
                zze.zza()
                val service: ScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, LabeledThreadFactory("MessengerIpcClient"))
                )
                val client = MessengerIpcClient()
                client.target = Connection(client)
                client.mode = 1
                client.sink = service
                // The application context is kept instead of the given one, so the singleton
                // doesn't hold an Activity.
                client.payload = context.applicationContext
                instance = client
            }
            return instance!!
        }
    }
}
