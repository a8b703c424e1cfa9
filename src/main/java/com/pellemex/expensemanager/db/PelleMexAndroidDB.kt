package com.pellemex.expensemanager.db

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.db.dao.SettingsCategoryDao

/**
 * The app's Room database (`pelleMexAndroid-db`): the eight cache tables that
 * [PelleMexAndroidDB_Impl] creates, read and written through one DAO.
 */
abstract class PelleMexAndroidDB : RoomDatabase() {
    abstract fun settingsCategoryDao(): SettingsCategoryDao

    /** Lets the schema delegate, which is not a subclass, start the invalidation tracker on a new connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
