// Library part of RemoteConfigListener, moved here unchanged from RemoteConfigListener.kt.
// The else branch of onError is firebase-config's own real-time client (obfuscated J5.k, the
// ConfigRealtimeHttpClient that registers itself with a kind other than 0); no app caller passes
// such a kind (DashboardActivity passes 0). The client and its members are internal to the served
// library, so this can't compile and the file is kept out of the build (listed in the README).
package app.dashboard.handlers

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigListenerLibraryParts(val target: Any?) {

    fun onError(error: FirebaseRemoteConfigException) {
                val client = target as J5.k
                // The flag is set while holding the client's lock. g() is then called outside the
                // lock.
                synchronized(client) {
                    client.d = true
                }
                client.g(error)
    }
}
