/*
 * Adapts an Android SQLiteProgram to SupportSQLiteProgram by passing each bind, clearBindings and
 * close call unchanged to the wrapped program. Indexes follow SQLite's 1-based parameter
 * numbering. The overrides are final, so subclasses can add members but cannot change this
 * forwarding.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteProgram
import android.database.sqlite.SQLiteProgram

open class FrameworkSqliteProgram(private val delegate: SQLiteProgram):SupportSQLiteProgram {

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun clearBindings() {
        delegate.clearBindings()
    }

    final override fun close() {
        delegate.close()
    }
}
