package app.dashboard.handlers

import D4.AccountRowBinding
import G4.EncodableEvent
import G5.TemplateSelectionHandler
import H4.JsonEncoders
import H5.VersionEntry
import H5.VersionPublisher
import H5.VersionRegistry
import J5.FetchResult
import U3.Mapper
import V.OnApplyWindowInsetsListener
import V.WindowInsets
import Y4.Payload
import a5.PayloadHolder
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.nio.charset.Charset
import o2.ComponentRegistrar
import x4.ComponentFactory
import x4.Qualified

class ActionRouter(val kind: Int) : OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>,
    ComponentRegistrar<Any?, Any?>,
    ComponentFactory,
    SuccessContinuation<FetchResult, Void?>,
    Mapper<Any?, Any?> {

    override fun apply(input: Any?): Any? = when (kind) {
        2 -> (input as TemplateSelectionHandler).resolve()
        11 -> JsonEncoders.encoder.encode(input as EncodableEvent).toByteArray(Charset.forName("UTF-8"))
        else -> PayloadHolder(input as Payload)
    }

    override fun getComponents(container: AccountRowBinding): Any = when (kind) {
        9 -> {
            val set = container.setOf(Qualified.unqualified(VersionEntry::class.java))
            // Lazily create the shared registry
            var registry = VersionRegistry.instance
            if (registry == null) {
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        registry = VersionRegistry(0)
                        VersionRegistry.instance = registry
                    }
                }
            }
            VersionPublisher(set, registry)
        }
        13 -> FirebaseSessionsRegistrar.b(container)
        14 -> FirebaseSessionsRegistrar.a(container)
        15 -> TransportRegistrar.c(container)
        16 -> TransportRegistrar.b(container)
        17 -> TransportRegistrar.a(container)
        18 -> FirebaseDynamicLinkRegistrar.a(container)
        else -> FirestoreRegistrar.a(container)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets = when (kind) {
        0 -> {
            // Pad the view by the insets of type mask 16 and consume them
            val ins = insets.impl.getInsets(16)
            view.setPadding(ins.left, ins.top, ins.right, ins.bottom)
            WindowInsets.CONSUMED
        }
        else -> {
            // Pad the view by the insets of type mask 519 and pass them on
            val ins = insets.impl.getInsets(519)
            view.setPadding(ins.left, ins.top, ins.right, ins.bottom)
            insets
        }
    }

    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            Log.w("onRequestPermissionsResult", "Fetching FCM registration token failed", task.getException())
            return
        }
        val token: String = task.result as String
        Log.d("onRequestPermissionsResult", token)
    }

    @Throws(Exception::class)
    override fun then(result: FetchResult?): Task<Void?> {
        return Tasks.forResult(null)
    }
}
