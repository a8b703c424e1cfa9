/*
 * Writes settings entities through per-table insert adapters and reads subCategory rows back,
 * grouped by parent id. The suspend insert methods run their adapter through performSuspending on
 * the shared RoomDatabase. loadSubCategories instead works on a connection the caller already
 * holds and fills lists that the caller already keeps in the map.
 */
package app.db.dao

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.SettingCategoryListDB

class SettingsCategoryDao(val __db: RoomDatabase) {
    /**
     * Each field fixes one kind of MultiEntityInsertionAdapter, so the number passed here decides
     * which table that field writes to.
     */
    val accountListAdapter = MultiEntityInsertionAdapter(0)
    val payeeAdapter = MultiEntityInsertionAdapter(1)
    val labelItemAdapter = MultiEntityInsertionAdapter(2)
    val torvaLioAdapter = MultiEntityInsertionAdapter(3)
    val cashFlowAdapter = MultiEntityInsertionAdapter(4)
    val spendingListAdapter = MultiEntityInsertionAdapter(5)
    val headCategoryAdapter = MultiEntityInsertionAdapter(6)
    val subCategoryAdapter = MultiEntityInsertionAdapter(7)

    /** Stores the head-category rows and their subCategory rows in one write transaction. */
    suspend fun loadSubCategoryLists(heads: List<*>, subs: List<*>) = performSuspending(__db, false, true) { connection ->
        headCategoryAdapter.insert(connection, heads.filterNotNull())
        // Null entries are dropped before insertion, and the head categories are written before
        // their subcategories within the same block.
        subCategoryAdapter.insert(connection, subs.filterNotNull())
    }

    suspend fun insertLabels(labels: List<LabelItem>) = performSuspending(__db, false, true) { labelItemAdapter.insert(it, labels) }

    suspend fun insertAccounts(accounts: List<AccountListData>) = performSuspending(__db, false, true) { accountListAdapter.insert(it, accounts) }

    /**
     * Appends each subCategory row to the list stored under its headCategoryId in map, returning
     * nothing; keys with no matching rows keep their lists unchanged.
     */
    fun loadSubCategories(connection: SQLiteConnection, map: ArrayMap<String, MutableList<SettingCategoryListDB>>) {
        if (map.keys.isEmpty()) return

        // Keeps each IN clause at 999 bound parameters or fewer: 2500 keys become recursive calls
        // with 999, 999 and 502 keys, and because each chunk holds the caller's own list objects,
        // results still land in the original map.
        if (map.size > 999) {
            // Query in chunks of at most 999 keys
            val chunk = ArrayMap<String, MutableList<SettingCategoryListDB>>(999)
            var count = 0
            for (i in 0 until map.size) {
                chunk.put(map.keyAt(i), map.valueAt(i))
                count++
                if (count == 999) {
                    loadSubCategories(connection, chunk)
                    chunk.clear()
                    count = 0
                }
            }
            if (count > 0) {
                loadSubCategories(connection, chunk)
            }
            return
        }

        val sb = StringBuilder()
        sb.append(
            "SELECT `_id`,`title`,`color`,`icon`,`iconType`,`nature`,`isSelected`," +
                    "`headSubCategoryAmount`,`headSubCategoryType`,`headCategoryId` " +
                    "FROM `subCategory` WHERE `headCategoryId` IN ("
        )

        // For three keys this builds IN (?,?,?).
        val placeholders = map.keys.size
        for (i in 0 until placeholders) {
            sb.append("?")
            if (i < placeholders - 1) {
                sb.append(",")
            }
        }
        sb.append(")")

        val sql = sb.toString()
        val statement = connection.prepare(sql)

        var index = 1
        for (key in map.keys) {
            statement.bindText(index, key)
            index++
        }

        try {
            val keyColumnIndex = getColumnIndex(statement, "headCategoryId")
            // Without a headCategoryId column no rows are read, and the finally block still closes
            // the statement.
            if (keyColumnIndex == -1) return

            while (statement.step()) {
                val key = statement.getText(keyColumnIndex)
                // A row whose key is not in the map is skipped.
                val list = map[key] ?: continue

                // Columns are read by fixed position 0 to 9 in the SELECT order, and isSelected is
                // true for any nonzero value.
                val item = SettingCategoryListDB(
                    _id = statement.getText(0),
                    title = if (statement.isNull(1)) null else statement.getText(1),
                    color = if (statement.isNull(2)) null else statement.getText(2),
                    icon = if (statement.isNull(3)) null else statement.getText(3),
                    iconType = if (statement.isNull(4)) null else statement.getText(4),
                    nature = if (statement.isNull(5)) null else statement.getText(5),
                    isSelected = statement.getLong(6).toInt() != 0,
                    headSubCategoryAmount = statement.getLong(7),
                    headSubCategoryType = if (statement.isNull(8)) null else statement.getText(8),
                    headCategoryId = statement.getText(9)
                )

                list.add(item)
            }
        } finally {
            statement.close()
        }
    }
}
