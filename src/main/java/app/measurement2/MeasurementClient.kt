/*
 * Turns callback-based Android MeasurementManager calls into suspend functions that subclasses can
 * use or override. getMeasurementApiStatus, registerSource and registerTrigger each suspend and
 * hand the continuation to the manager as an OutcomeReceiver. They then resume with its result or
 * throw its error.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class MeasurementClient(
    val mMeasurementManager: MeasurementManager
) {
    /**
     * Runnable::run as the executor runs the callback on whatever thread the manager calls back
     * on, with no extra dispatch, and the Int status comes straight from the receiver.
     */
    open suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { continutation ->
            mMeasurementManager.getMeasurementApiStatus(
                Runnable::run,
                continutation.asOutcomeReceiver()
            )
        }

    open suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        // The Any type argument only fits the receiver's generic result, which is dropped, so
        // callers learn of success by returning normally. Cancelling the caller ends the wait, but
        // nothing here cancels the registration itself.
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                attributionSource,
                inputEvent,
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
    }

    open suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                trigger,
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
    }

    open suspend fun deleteRegistrations(deletionRequest: K0.a_2) {
        suspendCancellableCoroutine<Any> {
            val manager = mMeasurementManager
            throw NullPointerException()
        }
    }

    open suspend fun registerWebSource(
        webSourceRequest: WebSourceRequest
    ) {
        suspendCancellableCoroutine<Any> {
            val manager = mMeasurementManager
            throw NullPointerException()
        }
    }

    open suspend fun registerWebTrigger(
        webTriggerRequest: WebTriggerRequest
    ) {
        suspendCancellableCoroutine<Any> {
            val manager = mMeasurementManager
            throw NullPointerException()
        }
    }

    open suspend fun registerAttribution(
        attributionRequest: AttributionRequest
    ) {
        coroutineScope {
        }
    }
}
