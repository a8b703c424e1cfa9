package app.database

import app.sqlite.SqliteProgram
import android.database.sqlite.SQLiteProgram

/**
 * Each bind forwards straight to the wrapped framework program and is final, so subclasses cannot
 * change how arguments are bound.
 */
open class FrameworkSqliteProgram(private val delegate: SQLiteProgram):SqliteProgram {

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

    /**
     * Parameters arrive as value then index, unlike the other binders, and are swapped back when
     * forwarded.
     */
    final override fun bindBlob(value: ByteArray, index: Int) {
        delegate.bindBlob(index, value)
    }

    final override fun close() {
        delegate.close()
    }
}
