// Library parts of ActionRouter, moved here unchanged from ActionRouter.kt.
// apply() and create() are R8-merged Firebase component lambdas that no app caller reaches:
// datatransport/encoder internals (U3.Mapper, o2.ComponentRegistrar, G4/H4/G5/Y4/a5), firebase-common's
// DefaultUserAgentPublisher (package-private constructor, kind 9), TransportRegistrar's private
// static lambdas (15-17), and the registrars of Firebase Sessions (13, 14), Dynamic Links (18) and
// Firestore (else), which are not served. They can't compile against the served libraries, so this
// file is kept out of the build (listed in the README).
package app.dashboard.handlers

import com.google.firebase.components.ComponentContainer
import G4.EncodableEvent
import G5.TemplateSelectionHandler
import H4.JsonEncoders
import H5.VersionEntry
import H5.VersionPublisher
import H5.VersionRegistry
import U3.Mapper
import Y4.Payload
import a5.PayloadHolder
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.nio.charset.Charset
import o2.ComponentRegistrar
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

class ActionRouterLibraryParts(val kind: Int) :
    ComponentRegistrar<Any?, Any?>,
    ComponentFactory<Any>,
    Mapper<Any?, Any?> {

    override fun apply(input: Any?): Any? = when (kind) {
        2 -> (input as TemplateSelectionHandler).resolve()
        11 -> JsonEncoders.encoder.encode(input as EncodableEvent).toByteArray(Charset.forName("UTF-8"))
        else -> PayloadHolder(input as Payload)
    }

    override fun create(container: ComponentContainer): Any = when (kind) {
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

}
