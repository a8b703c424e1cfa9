// Library parts of TaskRunner, moved here unchanged from TaskRunner.kt.
// These kinds are R8-merged library lambdas that no app caller reaches (app callers pass 3, 6, 8, 10
// and 23). They use libraries that are not served or members that the served libraries keep private
// or internal, and most of their classes exist nowhere in the project:
// 0, 1, 2, 15, 16, 17, 18, 25, 26, 27 and the (DocumentStore, ArrayList) constructor: Firestore's local
// store, remote stream and async queue (not served); 4: Crashlytics session metadata (not served);
// 5: core's package-private ActivityRecreator; 9: SideSheetBehavior's private fields; 11, 12: material's
// package-private ClearTextEndIconDelegate / DropdownMenuEndIconDelegate; 13: TextInputLayout's private
// field; 14: ProcessLifecycleOwner's internal dispatchPause/StopIfNeeded; 19: a library's
// show-keyboard lambda (its task class views.ViewTask exists nowhere); 20: an obfuscated timepicker
// member; 21, 22: RevenueCat's internal AmazonBilling; 24: a posted activity-library lambda
// (app.activitycompat.ActivityHost exists nowhere);
// else: streams.StreamHelper (exists nowhere). They can't compile against the served libraries, so
// this file is kept out of the build (listed in the README).
package app.dispatch

import android.os.Build
import android.widget.EditText
import androidx.lifecycle.I_2
import androidx.lifecycle.n_2
import app.activitycompat.ActivityHost
import app.ui.actions.ClearIconDelegate
import app.ui.actions.DropdownIconDelegate
import async.TaskQueue
import async.TimerKind
import auth2.AuthUser
import backfill.BackfillScheduler
import billing.PendingRequest
import callables.IndexedCallable
import checks.ProviderChecker
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.revenuecat.purchases.amazon.AmazonBilling
import compat.RecreateCallbacks
import compat.RecreateHelper
import deferred.DeferredCallback
import functions.IndexedSupplier
import holders.SlotHolder
import logging.LogWriter
import metadata.KeyValueMap
import metadata.MetadataStore
import model.MutationBatch
import posted.PostedTask
import remote.OnlineStateTracker
import remote.RemoteStream
import remote.StreamState
import remote.StreamTask
import session.SessionMetadata
import shared.SharedComponent
import sheet.SettleTracker
import state.CompletionFlags
import store.DocumentStore
import store.FlagConsumer
import store.GarbageCollector
import store.IndexBackfill
import store.SchemaUpgrade
import store.SqlStore
import streams.StreamHelper
import support.IteratorErrors
import tasks.IndexedTask
import tasks.StreamOpenCallback
import views.ViewTask
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of many unrelated jobs picked by kind. payload is the job's only input and is cast to
 * the type that kind expects, so a payload of the wrong type fails with ClassCastException inside
 * run(), not when the object is built.
 */
class TaskRunnerLibraryParts(
    val payload: Any?,
    val kind: Int,
) : Runnable {
    /**
     * The store argument is dropped. Only the listener list is kept as payload, with kind 16, so
     * running the result just checks that the list is empty.
     */
    constructor(store: DocumentStore, listeners: ArrayList<*>) :
        this(listeners, 16)

    override fun run() {
        // Kinds with no branch below, such as 3, 6, 7, 8, 10, 23 or anything above 27, reach the
        // else branch and need a ByteArrayInputStream payload.
        when (kind) {
            0 -> {
                val _this = (payload as CallbackSlot)
                // A null pending callback skips dispatch, but activeTask is still cleared below.
                val pending: DeferredCallback? = _this.pending
                if (pending != null) {
                    val flags = pending.owner as CompletionFlags
                    // The callback is dispatched only when the owner's flags show neither
                    // completion nor cancellation, so a finished or cancelled owner never receives
                    // it.
                    if (!flags.completed && !flags.cancelled) {
                        pending.dispatch()
                    }
                }
                // Cleared on every path, after any dispatch, so the slot stops pointing at this
                // task whether or not the callback ran.
                _this.activeTask = null
            }
            1 -> {
                (payload as ScheduledWork).perform()
            }
            2 -> {
                // The work is not done on this thread: a new IndexedTask wrapping the target is
                // handed to the target's own executor.
                val target: WorkTarget = (payload as WorkHandle).target
                target.executor.submit(IndexedTask(target, 12))
            }
            4 -> {
                run {
                    (payload as SlotHolder).run {
                        (secondary as AtomicReference<Any?>).set(null)
                        // Stays null unless the reference was marked, and a null map skips the
                        // write below.
                        var map: Map<String, String>? = null
                        // Holding the holder's lock makes reading the mark, copying and clearing
                        // it one step, so two concurrent runs can't both copy and write the same
                        // keys.
                        synchronized(this) {
                            val keysRef = primary as AtomicMarkableReference<KeyValueMap>
                            // The mark stands for keys not yet written, so an unmarked reference
                            // means there is nothing to write.
                            if (keysRef.isMarked) {
                                val keyValueMap = keysRef.reference
                                synchronized(keyValueMap) {
                                    // Take an immutable copy while holding the map's lock
                                    map = Collections.unmodifiableMap(HashMap(keyValueMap.entries))
                                }
                                // Clear the mark so the same keys are not written again
                                keysRef.set(keysRef.reference, false)
                            }
                        }
                        // The write happens after both locks are released, so threads waiting on
                        // the holder or the map aren't held up by the store call.
                        val snapshot = map
                        if (snapshot != null) {
                            // extra supplies the session id and the store, and the holder's flag
                            // is passed through to writeKeys unchanged.
                            val metadata = extra as SessionMetadata
                            (metadata.store as MetadataStore).writeKeys(metadata.sessionId as String, snapshot, flag)
                        }
                    }
                }
            }
            5 -> {
                val activity = (payload as Activity)

                // Skip recreating the activity if it's no longer running
                if (!activity.isFinishing) {
                    // Example: SDK 30 calls recreate() directly. SDK 26 or 27 use the reflective
                    // relaunch method. Below 26 the reflective path, when available, ends in a
                    // plain recreate() placed between the two posted callback tasks.
                    val sdk = Build.VERSION.SDK_INT
                    // Directly recreate the activity if possible and only use hacks as a fallback
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Only API 26 and 27 need the relaunch method. On lower levels its absence
                        // doesn't block the reflective path.
                        val supportsTwoPhaseRecreation = sdk == 26 || sdk == 27
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        var recreated = false
                        // The reflective path is tried only if RecreateHelper found at least one
                        // stop method and, on 26/27, the relaunch method. Otherwise recreated
                        // stays false and the plain recreate below runs.
                        if ((!supportsTwoPhaseRecreation || relaunchMethod != null) &&
                            (RecreateHelper.twoArgStopMethod != null || RecreateHelper.threeArgStopMethod != null)
                        ) {
                            try {
                                // A null token or activity thread leaves recreated false, so the
                                // plain recreate still happens.
                                val mToken = RecreateHelper.tokenField.get(activity)
                                if (mToken != null) {
                                    val mActivityThread = RecreateHelper.mainThreadField.get(activity)
                                    if (mActivityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreateCallbacks(activity)
                                        // The callbacks are registered before the relaunch starts.
                                        // A PostedTask holding the application and these callbacks
                                        // is posted in finally, so it is queued even when the
                                        // relaunch throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = RecreateHelper.mainHandler
                                        // Posted to the main handler before the relaunch, carrying
                                        // the callbacks and the token.
                                        mainHandler.post(PostedTask(11, callbacks, mToken))
                                        try {
                                            // On API 26/27 the relaunch goes through the activity thread by reflection
                                            if (supportsTwoPhaseRecreation) {
                                                // If this invoke throws, finally still posts the
                                                // second task and the catch swallows the error.
                                                // recreated then stays false, so the activity is
                                                // recreated plainly.
                                                relaunchMethod!!.invoke(
                                                    mActivityThread,
                                                    mToken,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            mainHandler.post(PostedTask(12, application, callbacks, false))
                                        }
                                        // Reached only when the relaunch or recreate returned
                                        // without throwing.
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any failure falls back to a plain recreate below
                            }
                        }
                        // Fallback for every skipped or failed reflective attempt. If the
                        // recreate() inside the try already threw, recreate() is called a second
                        // time here.
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }
            9 -> {
                (payload as SettleTracker).run {
                    // Reset first, so the flag is false whichever branch runs below.
                    settlePosted = false
                    val sheetBehavior = behavior as SideSheetBehavior<*>
                    val dragHelper = sheetBehavior.i
                    // With no drag helper, or when its f() returns false, the state is applied
                    // only when h equals 2. Otherwise settleTo is called again with the same
                    // targetState.
                    if (dragHelper == null || !dragHelper.f()) {
                        if (sheetBehavior.h == 2) {
                            sheetBehavior.w(targetState)
                        }
                    } else {
                        settleTo(targetState)
                    }
                }
            }
            11 -> {
                (payload as ClearIconDelegate).animateIcon(true)
            }
            12 -> {
                (payload as DropdownIconDelegate).run {
                    // The current popup state is read once and used for both the icon and
                    // popupShowing, so the two agree after this runs.
                    val shouldShow: Boolean = dropdownView.isPopupShowing
                    show(shouldShow)
                    popupShowing = shouldShow
                }
            }
            13 -> {
                (payload as TextInputLayout).d.requestLayout()
            }
            14 -> {
                (payload as I_2).run {
                    val registry = f
                    if (b == 0) {
                        c = true
                        registry.d(n_2.ON_PAUSE)
                    }
                    // ON_STOP requires c, which the branch above sets, so a stop is sent only once
                    // a pause has been recorded in this run or an earlier one. d records that the
                    // stop went out.
                    if (a == 0 && c) {
                        registry.d(n_2.ON_STOP)
                        d = true
                    }
                }
            }
            15 -> {
                (payload as BackfillScheduler).run {
                    val indexBackfill = backfiller as IndexBackfill
                    // The transaction's result is cast to Int and is the count written to the log.
                    val numDocumentsWritten = indexBackfill.persistence.runTransaction(
                        "Backfill Indexes",
                        IndexedSupplier(indexBackfill, 24)
                    ) as Int
                    LogWriter.log(
                        1,
                        "IndexBackfiller",
                        "Documents written: %s",
                        numDocumentsWritten
                    )
                    (queue as TaskQueue).schedule(
                        TimerKind.INDEX_BACKFILL,
                        IndexBackfill.backfillDelay,
                        TaskRunner(this, 15)
                    )
                }
            }
            16 -> {
                // An empty list passes silently. A non-empty one throws whatever
                // IteratorErrors.fromNext builds from the iterator.
                val iterator = (payload as ArrayList<*>).iterator()
                if (iterator.hasNext()) {
                    throw IteratorErrors.fromNext(iterator)
                }
            }
            17 -> {
                (payload as SlotHolder).run {
                    val store = secondary as DocumentStore
                    val collector = extra as GarbageCollector
                    // flag is set and the next run scheduled only after the transaction returns,
                    // so a throwing collection leaves flag unset and stops the repeat.
                    store.persistence.runTransaction(
                        "Collect garbage",
                        IndexedCallable(7, store, collector)
                    )
                    flag = true
                    (primary as TaskQueue).schedule(
                        TimerKind.GARBAGE_COLLECTION,
                        GarbageCollector.collectionInterval,
                        TaskRunner(this, 17)
                    )
                }
            }
            18 -> {
                (payload as SchemaUpgrade).run {
                    // A one-element array acts as a mutable box handed to FlagConsumer. Only its
                    // element decides whether the overlay migration below runs.
                    val migrationPending = arrayOf(false)
                    val db = store as SqlStore
                    db.query("SELECT migration_name FROM data_migrations").forEach(FlagConsumer(migrationPending, 1))
                    if (migrationPending[0]) {
                        val uids = HashSet<String>()
                        // The set drops duplicate uids, so each user's queue is processed once.
                        // use closes the cursor even if reading throws.
                        db.query("SELECT DISTINCT uid FROM mutation_queues").cursor().use { cursor ->
                            while (cursor.moveToNext()) {
                                uids.add(cursor.getString(0))
                            }
                        }
                        for (uid in uids) {
                            val user = AuthUser(uid)
                            val mutationQueue = db.mutationQueue(user, db.indexManager(user))
                            val keys = HashSet<Any?>()
                            // Keys from all of this user's batches go into one set, so a document
                            // touched by several batches is fetched once.
                            val batches = mutationQueue.allBatches() as ArrayList<*>
                            for (batch in batches) {
                                keys.addAll((batch as MutationBatch).keys())
                            }
                            val overlayCache = db.overlayCache(user)
                            val indexManager = db.indexManager(user)
                            val remoteDocuments = db.remoteDocuments
                            SharedComponent(remoteDocuments, mutationQueue, overlayCache, indexManager)
                                .saveOverlays(remoteDocuments.documentsFor(keys))
                        }
                        // The migration row is deleted only after every user has been processed.
                        // If any step throws first, the row stays in place.
                        db.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                    }
                }
            }
            19 -> {
                (payload as EditText).run {
                    // Focus is requested now and the ViewTask is posted to the view's message
                    // queue, so it runs after this call returns.
                    requestFocus()
                    post(ViewTask(this, 0))
                }
            }
            20 -> {
                (payload as e_2).m()
            }
            21 -> {
                AmazonBilling.b(payload as PendingRequest)
            }
            22 -> {
                AmazonBilling.a(payload as AmazonBilling)
            }
            24 -> {
                ActivityHost.runPosted(payload as ActivityHost)
            }

            25 -> {
                val stream = (payload as StreamOpenCallback).stream as RemoteStream
                // identityHashCode in hex (%x) tags the line, so log lines from different stream
                // instances can be told apart.
                LogWriter.log(
                    1,
                    stream.javaClass.simpleName,
                    "(%x) Stream is open",
                    System.identityHashCode(stream)
                )
                stream.state = StreamState.Open
                stream.backoff.reset()
                // The health-check timer is scheduled only when none is held, so repeated open
                // callbacks don't stack timers. Its handle is kept in healthCheck.
                if (stream.healthCheck == null) {
                    stream.healthCheck = stream.queue.schedule(
                        TimerKind.HEALTH_CHECK_TIMEOUT,
                        RemoteStream.healthCheckDelay,
                        StreamTask(stream, 1)
                    )
                }
            }

            26 -> {
                (payload as OnlineStateTracker).run {
                    // The timer has fired, so its handle is dropped before anything else runs.
                    timerFuture = null
                    // check gets whether state is still 1. The message says a state change should
                    // have canceled this timer before it fired.
                    ProviderChecker.check(
                        state == 1,
                        "Timer should be canceled if we transitioned to a different state."
                    )
                    logFailure("Backend didn't respond within 10 seconds\n")
                    updateState(3)
                }
            }

            27 -> {
                (payload as SharedComponent).run {
                    (queue as TaskQueue).verifyOnQueue()
                    // verifyOnQueue has already run by this point. The callback runs only while
                    // scheduledTask is set, and markDone comes before it.
                    if ((scheduledTask as ScheduledFuture<*>?) != null) {
                        markDone()
                        (callback as Runnable).run()
                    }
                }
            }
            else -> {
                // Any kind without its own branch passes the payload, cast to
                // ByteArrayInputStream, to StreamHelper.release.
                StreamHelper.release(payload as ByteArrayInputStream)
            }
        }
    }
}
