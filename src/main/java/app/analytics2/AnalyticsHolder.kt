/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp's application context
 * and returns it, using double-checked locking so concurrent callers share the same object.
 */
package app.analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    /**
     * Volatile makes the write done under the lock visible to another thread's unlocked first null
     * check.
     */
    @Volatile
    private var analyticsInstance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        if (analyticsInstance == null) {
            synchronized(lock) {
                if (analyticsInstance == null) {
                    val firebaseApp =FirebaseApp.getInstance()
                    analyticsInstance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                }
            }
        }
        return analyticsInstance!!
    }
}
