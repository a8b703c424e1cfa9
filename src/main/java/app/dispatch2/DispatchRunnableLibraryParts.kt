// Library parts of DispatchRunnable, moved here unchanged from DispatchRunnable.kt.
// These kinds are R8-merged library lambdas that no app caller reaches (app callers pass 10 and 11).
// They use libraries that are not served or members that the served libraries keep private or
// internal, and most of their classes exist nowhere in the project: 0: firebase-perf SessionManager
// (not served); 1-3: Remote Config's proto internals; 4: Remote Config's personalization logger;
// 5: Firestore's write path (not served); 6, 7: RevenueCat internals (PurchasesOrchestrator,
// GoogleDeviceIdentifiersFetcher); 8, 9: Retrofit's package-private ExecutorCallbackCall;
// 12: EmojiCompat's FontRequest loader internals; 13: FCM EnhancedIntentService's obfuscated member;
// 14 and else: fragment's SpecialEffectsController internals (else needs OperationEffect, which is
// left out too). They can't compile against the served libraries, so this file is kept out of the
// build (listed in the README).
package app.dispatch2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsProvider
import app.billing.PaymentChecker
import app.config.ConfigRepository
import app.config.model.ConfigCallback
import app.config.model.ConfigEntry
import app.config.model.ConfigGroup
import app.config.model.ConfigMessage
import app.config.model.ConfigRule
import app.data.CallbackWrapper
import app.data.MutationStore
import app.data.WriteResult
import app.database.MutationWriter
import app.database.WriteMutationsTask
import app.emoji.DialogTextFunction
import app.emoji.font.FontProvider
import app.emoji.font.MetadataRepoHolder
import app.emoji.font.ProcessingCallback
import app.experiments.ExperimentsHandler
import app.experiments.data.ExperimentPayload
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.fragment.ArraySerializerBase
import app.fragment.FragmentTransitionHandler
import app.operation.OperationEffect
import app.functions.ObjectFunction
import app.inject.InstanceProvider
import androidx.emoji2.text.EmojiCompat
import app.mutation.Mutation
import retrofit2.Response
import app.network.HttpCall
import app.sync.WriteFlusher
import app.timestamp.Timestamp
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.SessionManager
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several jobs picked by kind. target, param and extra are public JVM fields cast to
 * that kind's types only inside run(), so a mismatched argument fails with ClassCastException when
 * the job runs, not at construction.
 */
class DispatchRunnableLibraryParts(
    @JvmField val target: Any?,
    @JvmField val param: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // Values with no branch, including 10 and 11, fall into the else branch and need a
        // FragmentTransitionHandler, a View and an OperationEffect.
        when (kind) {
            0 -> {
                val registeredApp = target as SessionManager
                val resolveResponse = param as Context
                val serviceConnection = extra as ActivityCallback
                SessionManager.b(registeredApp, resolveResponse, serviceConnection)
            }
            // Kinds 1, 2 and 3 differ only in which setter fills the new message: entry, rule or
            // group. Each then passes the builder and the callback from extra to emit.
            1 -> {
                val configRepository = target as ConfigRepository
                val registeredApp = param as ConfigEntry
                val newBuilder = ConfigMessage.newBuilder()
                newBuilder.prepareInstance()
                ConfigMessage.setEntry(newBuilder.instance as ConfigMessage, registeredApp)
                configRepository.emit(newBuilder, extra as ConfigCallback)
            }
            2 -> {
                val configRepository = target as ConfigRepository
                val registeredApp = param as ConfigRule
                val newBuilder = ConfigMessage.newBuilder()
                newBuilder.prepareInstance()
                ConfigMessage.setRule(newBuilder.instance as ConfigMessage, registeredApp)
                configRepository.emit(newBuilder, extra as ConfigCallback)
            }
            3 -> {
                val configRepository = target as ConfigRepository
                val registeredApp = param as ConfigGroup
                val newBuilder = ConfigMessage.newBuilder()
                newBuilder.prepareInstance()
                ConfigMessage.setGroup(newBuilder.instance as ConfigMessage, registeredApp)
                configRepository.emit(newBuilder, extra as ConfigCallback)
            }
            4 -> {
                val experimentsHandler = target as ExperimentsHandler
                val registeredApp = param as String
                val resolveResponse = extra as ExperimentPayload
                val experimentsActivateCallback = experimentsHandler.tracker
                val atomicReference = experimentsActivateCallback.provider as InstanceProvider
                // A provider holding nothing yields null and skips all logging.
                val analyticsViewModelKotlinVersion2 = atomicReference.get() as AnalyticsProvider?
                analyticsViewModelKotlinVersion2?.let { analyticsViewModelKotlinVersion ->
                    val jSONObject = resolveResponse.choices
                    // Logging needs non-empty choices and params objects and an object under this
                    // key in choices. Any miss ends the branch silently.
                    if (jSONObject.length() >= 1) {
                        val jSONObject2 = resolveResponse.params
                        if (jSONObject2.length() >= 1) {
                            val optJSONObject = jSONObject.optJSONObject(registeredApp)
                            if (optJSONObject != null) {
                                val string = optJSONObject.optString("choiceId")
                                // optString returns an empty string for a missing choiceId, and
                                // that also skips logging.
                                if (!string.isEmpty()) {
                                    val map = experimentsActivateCallback.lastChoices as MutableMap<Any?, Any?>
                                    // The compare and store run under the map's lock, so two runs
                                    // with the same key and choiceId log only once. Example:
                                    // choiceId a logs; a second a returns here; a later b replaces
                                    // it and logs again.
                                    synchronized(map) {
                                        if (string == (experimentsActivateCallback.lastChoices as MutableMap<Any?, Any?>)[registeredApp]) {
                                            // return exits run() itself, so a repeated choiceId
                                            // sends no events.
                                            return
                                        }
                                        (experimentsActivateCallback.lastChoices as MutableMap<Any?, Any?>)[registeredApp] = string
                                    }
                                    val firebaseInstallations = Bundle()
                                    firebaseInstallations.putString("arm_key", registeredApp)
                                    firebaseInstallations.putString("arm_value", jSONObject2.optString(registeredApp))
                                    firebaseInstallations.putString("personalization_id", optJSONObject.optString("personalizationId"))
                                    // armIndex defaults to -1 when the key is absent.
                                    firebaseInstallations.putInt("arm_index", optJSONObject.optInt("armIndex", -1))
                                    firebaseInstallations.putString("group", optJSONObject.optString("group"))
                                    val analyticsLogger = analyticsViewModelKotlinVersion as AnalyticsLogger
                                    // Two events go out under origin "fp": the assignment bundle
                                    // first, then _fpc carrying only the choiceId.
                                    analyticsLogger.logEvent("fp", "personalization_assignment", firebaseInstallations)
                                    val registeredApp2 = Bundle()
                                    registeredApp2.putString("_fpid", string)
                                    analyticsLogger.logEvent("fp", "_fpc", registeredApp2)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val mutationWriter = target as MutationWriter
                val firestoreClient = mutationWriter.engine
                // checkCallable runs before anything is read or written.
                firestoreClient.checkCallable("writeMutations")
                val writeStream = firestoreClient.store as MutationStore
                val now = Timestamp(Date())
                // Duplicate keys collapse. Three mutations on two documents give a set of two
                // keys, while the full mutation list still goes to the task.
                val hashSet = HashSet<Any?>()
                val resolveResponse = param as List<*>
                for (mutation in resolveResponse) {
                    val mutation2 = mutation as Mutation
                    hashSet.add(mutation2.key)
                }
                val writeMutationsTask = WriteMutationsTask(writeStream, hashSet, resolveResponse, now)
                // The local write runs as one transaction, and only its batchId is used
                // afterwards.
                val writeResult = writeStream.database.runInTransaction("Locally write mutations", writeMutationsTask) as WriteResult
                val batchId = writeResult.batchId
                val concurrentHashMap = firestoreClient.userCallbacks as HashMap<Any?, Any?>
                // Callbacks are grouped per current user. A user with no map yet gets an empty one
                // stored first.
                var concurrentHashMap2 = concurrentHashMap.get(firestoreClient.currentUser) as MutableMap<Any?, Any?>?
                if (concurrentHashMap2 == null) {
                    val concurrentHashMap3 = HashMap<Any?, Any?>()
                    concurrentHashMap.put(firestoreClient.currentUser, concurrentHashMap3)
                    concurrentHashMap2 = concurrentHashMap3
                }
                // The completion source from extra is keyed by batchId, so a later lookup by batch
                // finds the source passed in for it.
                concurrentHashMap2.put(batchId, extra as TaskCompletionSource<*>)
                // Changes are emitted and the flusher asked to flush only after the source is
                // stored.
                firestoreClient.emitChanges()
                val flusher = firestoreClient.flusher as WriteFlusher
                flusher.flush()
            }
            6 -> {
                val resolveResponse = extra as Callback<*>
                val paymentChecker = target as PaymentChecker
                val atomicBoolean = param as AtomicBoolean
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(paymentChecker, atomicBoolean, resolveResponse)
            }
            7 -> {
                val googleDeviceIdentifiersFetcher = target as GoogleDeviceIdentifiersFetcher
                val registeredApp = param as Application
                val serviceConnection = extra as ObjectFunction
                GoogleDeviceIdentifiersFetcher.a(googleDeviceIdentifiersFetcher, registeredApp, serviceConnection)
            }
            8 -> {
                val call = (target as CallbackWrapper).call
                val callImpl = call as HttpCall
                // If the wrapped call was canceled, the callback gets onFailure with
                // IOException("Canceled") and the response in extra is dropped, even if one
                // arrived.
                val u0 = callImpl.delegate.isCanceled()
                val apiCallback = param as retrofit2.Callback<Any?>
                if (u0) {
                    apiCallback.onFailure(callImpl, IOException("Canceled"))
                } else {
                    apiCallback.onResponse(callImpl, extra as Response<Any?>)
                }
            }
            9 -> {
                // Kind 9 always reports failure: the throwable from extra goes to onFailure
                // together with the wrapped call.
                val call = (target as CallbackWrapper).call
                (param as retrofit2.Callback<Any?>).onFailure(
                    call as HttpCall,
                    extra as Throwable,
                )
            }
            12 -> {
                val dialogTextFunction = target as DialogTextFunction
                val defaultExtractor = param as EmojiCompat.MetadataRepoLoaderCallback
                val serviceConnection = extra as ThreadPoolExecutor
                try {
                    // DefaultEmojiCompatConfig.create returns null when no font provider is found.
                    // That becomes a RuntimeException, which the catch passes to onFailed.
                    val databaseTransaction = DefaultEmojiCompatConfig.create(dialogTextFunction.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataRepoLoader = databaseTransaction.metadataLoader as MetadataRepoHolder
                    // The executor from extra is stored under the loader's lock before load is
                    // called, so it is in place when loading begins.
                    synchronized(metadataRepoLoader.lock) {
                        metadataRepoLoader.executor = serviceConnection
                    }
                    val databaseTransaction2 = databaseTransaction.metadataLoader
                    (databaseTransaction2 as FontProvider).load(ProcessingCallback(defaultExtractor, serviceConnection))
                } catch (resolveResponse2: Throwable) {
                    // On any throw the callback is told and the executor is shut down. On success
                    // the executor is handed to ProcessingCallback and left running.
                    defaultExtractor.onFailed(resolveResponse2)
                    serviceConnection.shutdown()
                }
            }
            13 -> {
                val intent = param as Intent
                val taskCompletionSource = extra as TaskCompletionSource<Void?>
                val enhancedIntentService = target as EnhancedIntentService
                try {
                    // finally completes the task source with null even if this call throws, so
                    // waiters are released while the exception still propagates.
                    enhancedIntentService.c(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            14 -> {
                val arrayList = target as ArrayList<Any?>
                val viewPager2 = param as ArraySerializerBase
                val serviceConnection = extra as FragmentTransitionHandler
                // Checking contains before remove means an entry is applied at most once. A second
                // run with the same entry finds it gone and does nothing.
                if (arrayList.contains(viewPager2)) {
                    arrayList.remove(viewPager2)
                    val view = viewPager2.fragment.rootView
                    val callback = viewPager2.viewCallback
                    callback.applyTo(view)
                }
            }
            else -> {
                // The view from param ends its transition on the handler's container before
                // removeSignal is called on the effect.
                val fragmentTransitionHandler = target as FragmentTransitionHandler
                val btreeInteriorCell = extra as OperationEffect
                fragmentTransitionHandler.container.endViewTransition(param as View)
                btreeInteriorCell.removeSignal()
            }
        }
    }
}
