/*
 * Implements the Room database on top of PelleMexAndroidDB. An InvalidationTracker watches eight
 * tables, clearAllTables empties the same eight, and SchemaOpenDelegate handles schema creation
 * and opening. The single SettingsCategoryDao is created lazily and reused on every call. No
 * auto-migrations or auto-migration specs are declared.
 */
package com.pellemex.expensemanager.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.db.dao.SchemaOpenDelegate
import app.db.dao.SettingsCategoryDao
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEDS", "UNCHECKED_CAST", "ABSTRACT_MEMBER_NOT_IMPLEMENTED")
public class PelleMexAndroidDB_Impl : PelleMexAndroidDB() {
  /**
   * Created on the first settingsCategoryDao() call, then the same instance is returned for the
   * life of this database object.
   */
  public val _walletSettingsDao: Lazy<SettingsCategoryDao> = lazy { SettingsCategoryDao(this) }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // There are no shadow tables or views, so both maps stay empty. Only changes to these eight
    // named tables notify observers.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "payee", "labelItem", "accountListData", "cashFlow", "torvaLio", "spendingList", "headCategory", "subCategory")
  }

  override fun clearAllTables() {
    // subCategory references headCategory, so foreign keys are deferred while the tables empty.
    performClear(true, "payee", "labelItem", "accountListData", "cashFlow", "torvaLio", "spendingList", "headCategory", "subCategory")
  }

  override fun createOpenDelegate(): RoomOpenDelegate = SchemaOpenDelegate(this)

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

  override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<out Any>, List<KClass<out
      Any>>> {
    val _typeConvertersMap = LinkedHashMap<KClass<out Any>, List<KClass<out Any>>>()
    // SettingsCategoryDao is listed with an empty list, so it needs no type converters.
    _typeConvertersMap[SettingsCategoryDao::class] = emptyList()
    return _typeConvertersMap
  }

  public override fun settingsCategoryDao(): SettingsCategoryDao = _walletSettingsDao.value
}
