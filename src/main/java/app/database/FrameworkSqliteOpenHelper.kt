/*
 * Builds the real open helper lazily through an OpenHelperInitializer given this instance, and
 * exposes it as a DatabaseOpenHelper. The first getWritableDatabase call creates it. close and the
 * write-ahead-logging setter reach it only if it already exists, and the setter also records the
 * flag in writeAheadLoggingEnabled.
 */
package app.database

import android.content.Context
import app.callbacks.OpenHelperInitializer
import app.room.OpenHelperCallback
import app.sqlite.AppDatabase
import app.sqlite.DatabaseOpenHelper

class FrameworkSqliteOpenHelper(
    context: Context,
    override val databaseName: String?,
    callback: OpenHelperCallback,
) : DatabaseOpenHelper {
    val context: android.content.Context
    val callback: OpenHelperCallback
    val delegate: Lazy<OpenHelperDelegate>
    @JvmField
    var writeAheadLoggingEnabled = false
    override fun getWritableDatabase(): AppDatabase? {
        return delegate.value.getDatabase(true)
    }

    override fun close() {
        // the underlying helper is only touched once it has been created
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (delegate.isInitialized()) {
            delegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        // The flag is stored even when no delegate exists yet, so a value set before first use is
        // kept here.
        writeAheadLoggingEnabled = enabled
    }

    init {
        this.context = context
        this.callback = callback
        delegate = lazy(OpenHelperInitializer(this,10))
    }
}
