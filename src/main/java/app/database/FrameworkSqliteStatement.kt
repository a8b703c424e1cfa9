/*
 * Statement form of the program wrapper that keeps its own reference to the wrapped
 * SQLiteStatement.
 */
package app.database

import android.database.sqlite.SQLiteStatement

class FrameworkSqliteStatement(delegate: SQLiteStatement):FrameworkSqliteProgram(delegate) {
    private val statement: SQLiteStatement = delegate
}
