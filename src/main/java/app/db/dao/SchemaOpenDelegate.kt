package app.db.dao

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.sqlite.SQLiteStatement as DbCursor
import androidx.sqlite.execSQL
import com.pellemex.expensemanager.db.PelleMexAndroidDB_Impl

/**
 * The integer is the schema version. Room compares it with the version stored in the database file
 * to decide whether migrations run. The two strings are identity hashes, and the first is also
 * written into room_master_table by createAllTables.
 */
class SchemaOpenDelegate(@JvmField val database: PelleMexAndroidDB_Impl) : RoomOpenDelegate(2,"5b827ba53632af1eb747464ab20ba9df", "0e883a24e2f2b3485d77ee3c36cc34d2") {
  /**
   * Every statement uses IF NOT EXISTS. Run against a database that already has some of these
   * tables, it leaves those tables and their rows untouched and creates only the missing ones.
   */
  public override fun createAllTables(connection: DbConnection) {
    // Text primary keys on _id are declared NOT NULL explicitly. onValidateSchema expects notNull
    // true and primary key position 1 for every such key column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `payee` (`_id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `mobile` TEXT, `business` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`_id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `labelItem` (`_id` TEXT NOT NULL, `title` TEXT, `color` TEXT, `isSelected` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`_id`))")
    // Every column after color is NOT NULL with no default, so each insert must supply all of
    // them. The expected map in onValidateSchema mirrors each of these flags.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `accountListData` (`_id` TEXT NOT NULL, `accountList_title` TEXT, `balance` INTEGER, `color` TEXT, `isArchive` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `currency_id` TEXT NOT NULL, `symbol` TEXT NOT NULL, `currency` TEXT NOT NULL, `code` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `accountType_id` TEXT NOT NULL, `icon` TEXT NOT NULL, `accountType_title` TEXT NOT NULL, PRIMARY KEY(`_id`))")
    // cashFlow and torvaLio are keyed by id and date rather than _id. balance is nullable here but
    // NOT NULL in torvaLio.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `cashFlow` (`id` INTEGER NOT NULL, `balance` INTEGER, `income` INTEGER, `expense` INTEGER, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `torvaLio` (`date` TEXT NOT NULL, `balance` INTEGER NOT NULL, PRIMARY KEY(`date`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `spendingList` (`_id` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `amount` INTEGER, `icon` TEXT NOT NULL, PRIMARY KEY(`_id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `headCategory` (`_id` TEXT NOT NULL, `title` TEXT, `icon` TEXT, `type` TEXT, `isSelected` INTEGER NOT NULL, `headCategoryAmount` INTEGER NOT NULL, `headCategoryType` TEXT, PRIMARY KEY(`_id`))")
    // ON DELETE CASCADE removes a headCategory row's subCategory rows when that row is deleted. It
    // only does so on connections where onOpen has turned foreign keys on.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `subCategory` (`_id` TEXT NOT NULL, `title` TEXT, `color` TEXT, `icon` TEXT, `iconType` TEXT, `nature` TEXT, `isSelected` INTEGER NOT NULL, `headSubCategoryAmount` INTEGER NOT NULL, `headSubCategoryType` TEXT, `headCategoryId` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`headCategoryId`) REFERENCES `headCategory`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The index on the foreign key column lets lookups by headCategoryId, including the cascade
    // delete, avoid scanning the whole table. onValidateSchema expects an index with this exact
    // name, non-unique and ascending.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subCategory_headCategoryId` ON `subCategory` (`headCategoryId`)")
    // room_master_table is not in dropAllTables, so the stored hash survives a drop of the entity
    // tables.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // The fixed id gives the table a single row, so INSERT OR REPLACE overwrites the stored hash
    // instead of adding rows. The quoted value is the same string as the first hash passed to the
    // base class, and the two must stay identical.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b827ba53632af1eb747464ab20ba9df')")
  }

  /**
   * Drops only the eight entity tables. The subCategory index goes with its table, and
   * room_master_table is kept. IF EXISTS lets this run on a database where some tables were never
   * created.
   */
  public override fun dropAllTables(connection: DbConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `payee`")
    connection.execSQL("DROP TABLE IF EXISTS `labelItem`")
    connection.execSQL("DROP TABLE IF EXISTS `accountListData`")
    connection.execSQL("DROP TABLE IF EXISTS `cashFlow`")
    connection.execSQL("DROP TABLE IF EXISTS `torvaLio`")
    connection.execSQL("DROP TABLE IF EXISTS `spendingList`")
    connection.execSQL("DROP TABLE IF EXISTS `headCategory`")
    connection.execSQL("DROP TABLE IF EXISTS `subCategory`")
  }

  /**
   * Left empty because all table setup happens in createAllTables and per-connection settings go
   * in onOpen.
   */
  public override fun onCreate(connection: DbConnection) {
  }

  public override fun onOpen(connection: DbConnection) {
    // SQLite leaves foreign key enforcement off on each new connection. Without this line,
    // deleting a headCategory row would leave its subCategory rows in place.
    connection.execSQL("PRAGMA foreign_keys = ON")
    // Set up the invalidation tracker for this connection (its log table and, when set, the
    // multi-instance client).
    database.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: DbConnection) {
  }

  public override fun onPostMigrate(connection: DbConnection) {
    // Drop leftover FTS content sync triggers
    val bindings: List<String> = buildList(10) {
      // All trigger names are collected, and the statement is closed by use, before any DROP runs.
      // This way no query on sqlite_master is still being stepped while the schema changes. The 10
      // passed to buildList is only an initial capacity, not a limit.
      connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _cursor: DbCursor ->
        while (_cursor.step()) {
          // Column 0 is name, the only column selected.
          add(_cursor.getText(0))
        }
      }
    }
    for (triggerName: String in bindings) {
      // Only names with this prefix are dropped. Every other trigger is kept, and a database with
      // no triggers leaves the loop with nothing to do. For example,
      // room_fts_content_sync_notes_BEFORE_UPDATE is dropped while audit_payee stays.
      if (triggerName.startsWith("room_fts_content_sync_")) {
        // The name is concatenated into the statement rather than bound, because SQLite accepts
        // parameters only for values, not for identifiers such as trigger names.
        connection.execSQL("DROP TRIGGER IF EXISTS ".plus(triggerName))
      }
    }
  }

  /**
   * For each table in turn, builds the expected TableInfo, reads the live one with TableInfo.read
   * and compares them. The first table that differs ends the check, so at most one mismatch is
   * reported per call. Returning true with a null message means all eight tables matched.
   */
  public override fun onValidateSchema(connection: DbConnection): ValidationResult {
    val _columnsPayee: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // The arguments are, in order: column name, declared type, NOT NULL flag, position in the
    // primary key (1 for the sole key column, 0 otherwise), default value (none here), and a
    // trailing marker that is 1 for every column in this method.
    _columnsPayee.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, 1))
    _columnsPayee.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
    _columnsPayee.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
    _columnsPayee.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, 1))
    _columnsPayee.put("business", TableInfo.Column("business", "TEXT", false, 0, null, 1))
    _columnsPayee.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, 1))
    _columnsPayee.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1))
    // payee declares no foreign keys or indices, so the empty sets must match an existing table
    // that has none either.
    val _foreignKeysPayee: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesPayee: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoPayee: TableInfo = TableInfo("payee", _columnsPayee, _foreignKeysPayee, _indicesPayee)
    val _existingPayee: TableInfo = TableInfo.read(connection, "payee")
    // For example, a database whose payee table lacks the email column reads back six columns
    // against seven expected. This returns false, and the message prints both descriptions.
    if (!_infoPayee.equals(_existingPayee)) {
      return ValidationResult(false, "payee(com.pellemex.expensemanager.dashboard.model.Payee).\n"
              + " Expected:\n" + _infoPayee + "\n"
              + " Found:\n" + _existingPayee)
    }
    val _columnsLabelItem: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsLabelItem.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, 1))
    _columnsLabelItem.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
    _columnsLabelItem.put("color", TableInfo.Column("color", "TEXT", false, 0, null, 1))
    _columnsLabelItem.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
    _columnsLabelItem.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, 1))
    _columnsLabelItem.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1))
    val _foreignKeysLabelItem: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesLabelItem: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoLabelItem: TableInfo = TableInfo("labelItem", _columnsLabelItem, _foreignKeysLabelItem,
        _indicesLabelItem)
    val _existingLabelItem: TableInfo = TableInfo.read(connection, "labelItem")
    if (!_infoLabelItem.equals(_existingLabelItem)) {
      // trimIndent strips the 15-space shared indentation and the trailing blank line, leaving
      // "labelItem(...).\n Expected:" with one leading space. This message therefore has the same
      // shape as the payee one built by plain concatenation.
      return ValidationResult(false, """
              labelItem(com.pellemex.expensemanager.settings.model.LabelItem).
               Expected:
              """.trimIndent() + "\n"
              + _infoLabelItem + "\n"
              + " Found:\n" + _existingLabelItem)
    }
    val _columnsAccountListData: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsAccountListData.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, 1))
    _columnsAccountListData.put("accountList_title", TableInfo.Column("accountList_title", "TEXT", false, 0, null, 1))
    // balance is nullable, matching the plain INTEGER in createAllTables. The flag, currency and
    // account type columns that follow are all NOT NULL.
    _columnsAccountListData.put("balance", TableInfo.Column("balance", "INTEGER", false, 0, null, 1))
    _columnsAccountListData.put("color", TableInfo.Column("color", "TEXT", false, 0, null, 1))
    _columnsAccountListData.put("isArchive", TableInfo.Column("isArchive", "INTEGER", true, 0, null, 1))
    _columnsAccountListData.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1))
    _columnsAccountListData.put("currency_id", TableInfo.Column("currency_id", "TEXT", true, 0, null, 1))
    _columnsAccountListData.put("symbol", TableInfo.Column("symbol", "TEXT", true, 0, null, 1))
    _columnsAccountListData.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null, 1))
    _columnsAccountListData.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
    _columnsAccountListData.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
    _columnsAccountListData.put("accountType_id", TableInfo.Column("accountType_id", "TEXT", true, 0, null, 1))
    _columnsAccountListData.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
    _columnsAccountListData.put("accountType_title", TableInfo.Column("accountType_title", "TEXT", true, 0, null, 1))
    val _foreignKeysAccountListData: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesAccountListData: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoAccountListData: TableInfo = TableInfo("accountListData", _columnsAccountListData,
        _foreignKeysAccountListData, _indicesAccountListData)
    val _existingAccountListData: TableInfo = TableInfo.read(connection, "accountListData")
    if (!_infoAccountListData.equals(_existingAccountListData)) {
      return ValidationResult(false, """
              accountListData(com.pellemex.expensemanager.settings.model.AccountListData).
               Expected:
              """.trimIndent() + "\n"
              + _infoAccountListData + "\n"
              + " Found:\n" + _existingAccountListData)
    }
    val _columnsCashFlow: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // id is the table's single primary key column, so it takes position 1 and notNull true, as the
    // NOT NULL in createAllTables requires.
    _columnsCashFlow.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsCashFlow.put("balance", TableInfo.Column("balance", "INTEGER", false, 0, null, 1))
    _columnsCashFlow.put("income", TableInfo.Column("income", "INTEGER", false, 0, null, 1))
    _columnsCashFlow.put("expense", TableInfo.Column("expense", "INTEGER", false, 0, null, 1))
    val _foreignKeysCashFlow: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesCashFlow: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoCashFlow: TableInfo = TableInfo("cashFlow", _columnsCashFlow, _foreignKeysCashFlow, _indicesCashFlow)
    val _existingCashFlow: TableInfo = TableInfo.read(connection, "cashFlow")
    if (!_infoCashFlow.equals(_existingCashFlow)) {
      return ValidationResult(false, """
              cashFlow(com.pellemex.expensemanager.dashboard.model.CashFlow).
               Expected:
              """.trimIndent() + "\n"
              + _infoCashFlow + "\n"
              + " Found:\n" + _existingCashFlow)
    }
    val _columnsTorvaLio: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // date is a TEXT primary key, so the table holds at most one balance per distinct date string.
    _columnsTorvaLio.put("date", TableInfo.Column("date", "TEXT", true, 1, null, 1))
    _columnsTorvaLio.put("balance", TableInfo.Column("balance", "INTEGER", true, 0, null, 1))
    val _foreignKeysTorvaLio: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesTorvaLio: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoTorvaLio: TableInfo = TableInfo("torvaLio", _columnsTorvaLio, _foreignKeysTorvaLio,
        _indicesTorvaLio)
    val _existingTorvaLio: TableInfo = TableInfo.read(connection, "torvaLio")
    if (!_infoTorvaLio.equals(_existingTorvaLio)) {
      return ValidationResult(false, """
              torvaLio(com.pellemex.expensemanager.dashboard.model.TorvaLio).
               Expected:
              """.trimIndent() + "\n"
              + _infoTorvaLio + "\n"
              + " Found:\n" + _existingTorvaLio)
    }
    val _columnsSpendingList: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsSpendingList.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, 1))
    _columnsSpendingList.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
    _columnsSpendingList.put("color", TableInfo.Column("color", "TEXT", true, 0, null, 1))
    // amount is the only nullable column in spendingList. Title, color and icon must all be
    // present.
    _columnsSpendingList.put("amount", TableInfo.Column("amount", "INTEGER", false, 0, null, 1))
    _columnsSpendingList.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
    val _foreignKeysSpendingList: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesSpendingList: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoSpendingList: TableInfo = TableInfo("spendingList", _columnsSpendingList, _foreignKeysSpendingList,
        _indicesSpendingList)
    val _existingSpendingList: TableInfo = TableInfo.read(connection, "spendingList")
    if (!_infoSpendingList.equals(_existingSpendingList)) {
      return ValidationResult(false, """
              spendingList(com.pellemex.expensemanager.dashboard.model.SpendingList).
               Expected:
              """.trimIndent() + "\n"
              + _infoSpendingList + "\n"
              + " Found:\n" + _existingSpendingList)
    }
    val _columnsHeadCategory: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsHeadCategory.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, 1))
    _columnsHeadCategory.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
    _columnsHeadCategory.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, 1))
    _columnsHeadCategory.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
    _columnsHeadCategory.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
    // headCategoryAmount is NOT NULL, unlike the nullable amount columns in cashFlow and
    // spendingList.
    _columnsHeadCategory.put("headCategoryAmount", TableInfo.Column("headCategoryAmount", "INTEGER", true, 0, null, 1))
    _columnsHeadCategory.put("headCategoryType", TableInfo.Column("headCategoryType", "TEXT", false, 0, null, 1))
    val _foreignKeysHeadCategory: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesHeadCategory: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoHeadCategory: TableInfo = TableInfo("headCategory", _columnsHeadCategory, _foreignKeysHeadCategory,
        _indicesHeadCategory)
    val _existingHeadCategory: TableInfo = TableInfo.read(connection, "headCategory")
    if (!_infoHeadCategory.equals(_existingHeadCategory)) {
      return ValidationResult(false, """
              headCategory(com.pellemex.expensemanager.settings.model.SettingCategoryDB).
               Expected:
              """.trimIndent() + "\n"
              + _infoHeadCategory + "\n"
              + " Found:\n" + _existingHeadCategory)
    }
    val _columnsSubCategory: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsSubCategory.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, 1))
    _columnsSubCategory.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
    _columnsSubCategory.put("color", TableInfo.Column("color", "TEXT", false, 0, null, 1))
    _columnsSubCategory.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, 1))
    _columnsSubCategory.put("iconType", TableInfo.Column("iconType", "TEXT", false, 0, null, 1))
    _columnsSubCategory.put("nature", TableInfo.Column("nature", "TEXT", false, 0, null, 1))
    _columnsSubCategory.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
    _columnsSubCategory.put("headSubCategoryAmount", TableInfo.Column("headSubCategoryAmount", "INTEGER", true, 0,
        null, 1))
    _columnsSubCategory.put("headSubCategoryType", TableInfo.Column("headSubCategoryType", "TEXT", false, 0, null, 1))
    // headCategoryId is NOT NULL, so every subCategory row must point at some headCategory _id.
    // The declared foreign key checks that row exists only while foreign keys are on.
    _columnsSubCategory.put("headCategoryId", TableInfo.Column("headCategoryId", "TEXT", true, 0, null, 1))
    val _foreignKeysSubCategory: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    // The argument order is: referenced table, on-delete action, on-update action, local columns,
    // referenced columns. CASCADE and NO ACTION must match the clause in the subCategory CREATE
    // statement.
    _foreignKeysSubCategory.add(TableInfo.ForeignKey("headCategory", "CASCADE", "NO ACTION", listOf("headCategoryId"),
        listOf("_id")))
    val _indicesSubCategory: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    // false marks the index as non-unique, so many subCategory rows may share one headCategoryId.
    // ASC is the sort order of its single column.
    _indicesSubCategory.add(TableInfo.Index("index_subCategory_headCategoryId", false, listOf("headCategoryId"),
        listOf("ASC")))
    val _infoSubCategory: TableInfo = TableInfo("subCategory", _columnsSubCategory, _foreignKeysSubCategory,
        _indicesSubCategory)
    val _existingSubCategory: TableInfo = TableInfo.read(connection, "subCategory")
    if (!_infoSubCategory.equals(_existingSubCategory)) {
      return ValidationResult(false, """
              subCategory(com.pellemex.expensemanager.settings.model.SettingCategoryListDB).
               Expected:
              """.trimIndent() + "\n"
              + _infoSubCategory + "\n"
              + " Found:\n" + _existingSubCategory)
    }
    // Reached only when all eight tables compared equal. No message is needed, so it is null.
    return ValidationResult(true, null)
  }
}
