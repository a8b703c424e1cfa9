/*
 * Drains a shared message channel once its owner completes. The cause goes first to onError, then
 * the channel in SharedStore is closed or cancelled. A non-suspending receive then runs in a loop,
 * passing each element with the cause to onResult. Receiving claims cell indexes from an atomic
 * receivers counter and maps them onto channel segments.
 */
package app.flow

import channels.ChannelConstants
import channels.ChannelResults
import channels.ChannelSegment
import channels.ClosedResult
import channels.FailedResult
import channels.MessageChannel
import completion.CompletionCallback
import coroutines.Waiter
import store.SharedStore

import kotlin.jvm.internal.Lambda

class ChannelCancelHandler(
    val onError: CompletionCallback,
    val state: SharedStore,
    val onResult: UndeliveredHandler
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    // Invoked on completion: closes the message queue and hands every element still queued to onResult
    override fun invoke(cause: Throwable?) {
        // Runs before the close, so onError sees the cause ahead of any onResult call.
        onError.invoke(cause)
        val holder = state
        (holder.messageQueue as MessageChannel).closeOrCancel(false, cause)
        var delivered: Unit?
        do {
            val channel = holder.messageQueue as MessageChannel
            val receiversUpdater = MessageChannel.receivers
            val receivers = receiversUpdater.get(channel)
            val sendersUpdater = MessageChannel.sendersAndCloseStatus
            val sendersAndCloseStatus = sendersUpdater.get(channel)
            // Non-suspending receive: yields the next element, the failure marker or a closed marker
            var element: Any? = run receive@{
                if (channel.isClosedForReceive(sendersAndCloseStatus, true)) {
                    return@receive ClosedResult(channel.closeCause())
                }
                val failure = ChannelResults.failed
                // The low 60 bits hold the senders counter
                if (receivers < (sendersAndCloseStatus and 0xfffffffffffffffL)) {
                    val waiter = ChannelConstants.receiveInterrupted
                    var segment = MessageChannel.receiveSegment.get(channel) as ChannelSegment
                    // The close status is re-read each round, so a close during the scan ends it
                    // with a ClosedResult.
                    while (!channel.isClosedForReceive(sendersUpdater.get(channel), true)) {
                        // Each claimed index maps to a segment and a cell; with segment size 32,
                        // index 70 is segment 2, cell 6.
                        val index = receiversUpdater.getAndIncrement(channel)
                        val segmentSize = ChannelConstants.segmentSize
                        val id = index / segmentSize
                        val cell = (index % segmentSize).toInt()
                        if (segment.id != id) {
                            segment = channel.findSegmentReceive(id, segment) ?: continue
                        }
                        val updated = channel.updateCellReceive(segment, cell, index, waiter)
                        // A suspend result arms cancellation on the cell, waits for buffer
                        // expansion past this index and reports failure.
                        if (updated === ChannelConstants.cellSuspend) {
                            ((waiter as Any?) as? Waiter)?.invokeOnCancellation(segment, cell)
                            channel.waitExpandBufferCompletion(index)
                            segment.onSlotCleaned()
                            return@receive failure
                        }
                        if (updated !== ChannelConstants.cellFailed) {
                            if (updated === ChannelConstants.cellSuspendNoWaiter) {
                                throw IllegalStateException("unexpected")
                            }
                            segment.cleanPrev()
                            return@receive updated
                        }
                        // A failed cell is skipped; the previous link is cleaned only while the
                        // index is still below the senders counter.
                        if (index < channel.sendersCounter()) {
                            segment.cleanPrev()
                        }
                    }
                    ClosedResult(channel.closeCause())
                } else {
                    // Equal counters, say 6 and 6, mean nothing is queued, so the poll fails at
                    // once.
                    failure
                }
            }
            // A failure marker becomes null, leaving delivered null and ending the loop.
            val isFailure = element is FailedResult
            delivered = null
            if (isFailure) {
                element = null
            }
            if (element != null) {
                onResult.invoke(element, cause)
                delivered = Unit
            }
        } while (delivered != null)
    }
}
