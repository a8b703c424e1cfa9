/*
 * Exposes each MeasurementClient call as a ResultFuture for callers that do not use coroutines.
 * Every method creates a new CoroutineScope on Dispatchers.IO, starts the client call through
 * CoroutineLauncher.startAsync and wraps what that returns with DeferredFutures.asFuture. The
 * scopes are not stored, so nothing in this class can cancel a running call, and the only shared
 * state is the client.
 */
package app.measurement

import kotlinx.coroutines.CoroutineScope
import android.net.Uri
import android.view.InputEvent
import app.concurrent.ResultFuture
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.measurement2.DeletionRequest
import app.measurement2.MeasurementClient
import app.measurement2.SourceRequest
import app.measurement2.WebSourceRequest
import app.measurement2.WebTriggerRequest
import com.bumptech.glide.DeferredFutures

internal class MeasurementManagerWrapper(private val mMeasurementManager: MeasurementClient) {

    /**
     * deleteRegistrations runs on Dispatchers.IO rather than on the caller's thread, and the
     * future carries Unit.
     */
    fun deleteRecords(deletionRequest: DeletionRequest) : ResultFuture<Unit> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.deleteRegistrations(deletionRequest)
    }, 3))

    /**
     * Each call builds a fresh scope on Dispatchers.IO and hands it the client call. The
     * returned future carries the block's result, here the status Int.
     */
    fun getMeasurementApiStatus() : ResultFuture<Int> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.getMeasurementApiStatus()
    }, 3))

    /**
     * Takes a SourceRequest, unlike registerSource below, which forwards a Uri and an optional
     * InputEvent to the client's other registerSource overload.
     */
    fun registerSources(request: SourceRequest) : ResultFuture<Unit> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.registerSource(request)
    }, 3))

    fun registerSource(attributionSource: Uri, event: InputEvent?) : ResultFuture<Unit> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.registerSource(attributionSource, event)
    }, 3))

    fun registerTrigger(trigger: Uri) : ResultFuture<Unit> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.registerTrigger(trigger)
    }, 3))

    /**
     * Web sources and web triggers follow the same pattern, each with its own request type.
     */
    fun registerWebSources(request: WebSourceRequest) : ResultFuture<Unit> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.registerWebSource(request)
    }, 3))

    fun registerWebTriggers(request: WebTriggerRequest) : ResultFuture<Unit> = DeferredFutures.asFuture(CoroutineLauncher.startAsync(CoroutineScope(Dispatchers.IO), null, {
        mMeasurementManager.registerWebTrigger(request)
    }, 3))
}
