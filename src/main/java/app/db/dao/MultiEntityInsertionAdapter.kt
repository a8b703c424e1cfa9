/*
 * Turns entity objects into SQLite INSERT OR REPLACE statements for eight tables through one
 * adapter class, with the constructor's kind choosing both the SQL text and the bind routine.
 * Room's EntityInsertAdapter prepares the statement from createQuery and then calls bind once per
 * entity, so the two when blocks must agree. For each kind, bind must fill exactly the
 * placeholders its query declares, in the same column order. Entities arrive as Any and are cast
 * to the type that kind expects, so an object of the wrong type throws ClassCastException during
 * binding rather than writing a bad row.
 */
package app.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.SettingCategoryDB
import com.pellemex.expensemanager.settings.model.SettingCategoryListDB

// One insert adapter shared by several entity types; kind selects the table and the bound columns.
class MultiEntityInsertionAdapter(val kind: Int) : EntityInsertAdapter<Any>() {

    /**
     * Kinds 0 through 6 each name one table; every other value, including negatives, falls through
     * to the subCategory statement.
     */
    override fun createQuery(): String = when (kind) {
        // OR REPLACE makes SQLite delete any existing row that conflicts on a primary key or
        // unique constraint and then insert the new one, so inserting an entity that is already
        // stored overwrites it instead of failing.
        0 -> "INSERT OR REPLACE INTO `accountListData` (`_id`,`accountList_title`,`balance`,`color`,`isArchive`,`isChecked`,`currency_id`,`symbol`,`currency`,`code`,`isSelected`,`accountType_id`,`icon`,`accountType_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `payee` (`_id`,`name`,`email`,`mobile`,`business`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `labelItem` (`_id`,`title`,`color`,`isSelected`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `torvaLio` (`date`,`balance`) VALUES (?,?)"
        4 -> "INSERT OR REPLACE INTO `cashFlow` (`id`,`balance`,`income`,`expense`) VALUES (?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `spendingList` (`_id`,`title`,`color`,`amount`,`icon`) VALUES (?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `headCategory` (`_id`,`title`,`icon`,`type`,`isSelected`,`headCategoryAmount`,`headCategoryType`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `subCategory` (`_id`,`title`,`color`,`icon`,`iconType`,`nature`,`isSelected`,`headSubCategoryAmount`,`headSubCategoryType`,`headCategoryId`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indexes start at 1 and follow the column order of the matching createQuery
     * string, so reordering columns in only one of the two places writes values into the wrong
     * columns.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            // An account row also holds its nested objects, flattened so that positions 7 to 11
            // come from currency and 12 to 14 from accountType.
            0 -> {
                val item = entity as AccountListData
                statement.bindText(1, item._id)
                val title = item.title
                when (title) {
                    // Nullable fields pass through this check because bindText and bindLong take
                    // non-null values, and a null becomes SQL NULL in that column.
                    null -> statement.bindNull(2)
                    else -> statement.bindText(2, title)
                }
                val balance = item.balance
                when (balance) {
                    null -> statement.bindNull(3)
                    else -> statement.bindLong(3, balance)
                }
                val color = item.color
                when (color) {
                    null -> statement.bindNull(4)
                    else -> statement.bindText(4, color)
                }
                // Booleans are stored as integers, 1 for true and 0 for false; for example, an
                // archived account writes 1 into isArchive.
                statement.bindLong(5, (if (item.isArchive) 1 else 0).toLong())
                statement.bindLong(6, (if (item.isChecked) 1 else 0).toLong())
                val currency = item.currency
                // The currency fields are bound with no null branch, so each of these values is
                // always written as text.
                statement.bindText(7, currency._id)
                statement.bindText(8, currency.symbol)
                statement.bindText(9, currency.currency)
                statement.bindText(10, currency.code)
                statement.bindLong(11, (if (currency.isSelected) 1 else 0).toLong())
                val accountType = item.accountType
                statement.bindText(12, accountType._id)
                statement.bindText(13, accountType.icon)
                statement.bindText(14, accountType.title)
            }
            1 -> {
                val item = entity as Payee
                statement.bindText(1, item._id)
                val name = item.name
                when (name) {
                    null -> statement.bindNull(2)
                    else -> statement.bindText(2, name)
                }
                val email = item.email
                when (email) {
                    null -> statement.bindNull(3)
                    else -> statement.bindText(3, email)
                }
                val mobile = item.mobile
                when (mobile) {
                    null -> statement.bindNull(4)
                    else -> statement.bindText(4, mobile)
                }
                val business = item.business
                when (business) {
                    null -> statement.bindNull(5)
                    else -> statement.bindText(5, business)
                }
                // The timestamps are bound as text, so they are stored in whatever string form the
                // Payee holds and are compared as strings by SQLite.
                val createdAt = item.createdAt
                when (createdAt) {
                    null -> statement.bindNull(6)
                    else -> statement.bindText(6, createdAt)
                }
                val updatedAt = item.updatedAt
                when (updatedAt) {
                    null -> statement.bindNull(7)
                    else -> statement.bindText(7, updatedAt)
                }
            }
            2 -> {
                val item = entity as LabelItem
                statement.bindText(1, item._id)
                val title = item.title
                when (title) {
                    null -> statement.bindNull(2)
                    else -> statement.bindText(2, title)
                }
                val color = item.color
                when (color) {
                    null -> statement.bindNull(3)
                    else -> statement.bindText(3, color)
                }
                // Like the account flags, isSelected is stored as 1 or 0.
                statement.bindLong(4, (if (item.isSelected) 1 else 0).toLong())
                val createdAt = item.createdAt
                when (createdAt) {
                    null -> statement.bindNull(5)
                    else -> statement.bindText(5, createdAt)
                }
                val updatedAt = item.updatedAt
                when (updatedAt) {
                    null -> statement.bindNull(6)
                    else -> statement.bindText(6, updatedAt)
                }
            }
            3 -> {
                val item = entity as TorvaLio
                // torvaLio has no _id column, so date takes the first position in this table's
                // column list.
                statement.bindText(1, item.date)
                statement.bindLong(2, item.balance)
            }
            4 -> {
                val item = entity as CashFlow
                // The id is widened because bindLong takes a Long; an id of 5 binds as 5L.
                statement.bindLong(1, item.id.toLong())
                val balance = item.balance
                when (balance) {
                    null -> statement.bindNull(2)
                    else -> statement.bindLong(2, balance)
                }
                val income = item.income
                when (income) {
                    null -> statement.bindNull(3)
                    else -> statement.bindLong(3, income)
                }
                val expense = item.expense
                when (expense) {
                    null -> statement.bindNull(4)
                    else -> statement.bindLong(4, expense)
                }
            }
            5 -> {
                val item = entity as SpendingList
                statement.bindText(1, item._id)
                // Title, color and icon are bound with no null branch, so these columns always
                // receive text, and only amount can be NULL.
                statement.bindText(2, item.title)
                statement.bindText(3, item.color)
                val amount = item.amount
                when (amount) {
                    null -> statement.bindNull(4)
                    else -> statement.bindLong(4, amount)
                }
                statement.bindText(5, item.icon)
            }
            6 -> {
                // Parent categories come from SettingCategoryDB here, while their child rows in
                // the last branch come from SettingCategoryListDB.
                val item = entity as SettingCategoryDB
                statement.bindText(1, item._id)
                val title = item.title
                when (title) {
                    null -> statement.bindNull(2)
                    else -> statement.bindText(2, title)
                }
                val icon = item.icon
                when (icon) {
                    null -> statement.bindNull(3)
                    else -> statement.bindText(3, icon)
                }
                val type = item.type
                when (type) {
                    null -> statement.bindNull(4)
                    else -> statement.bindText(4, type)
                }
                statement.bindLong(5, (if (item.isSelected) 1 else 0).toLong())
                // headCategoryAmount is bound directly as a Long, while the text fields around it
                // may be NULL.
                statement.bindLong(6, item.headCategoryAmount)
                val headCategoryType = item.headCategoryType
                when (headCategoryType) {
                    null -> statement.bindNull(7)
                    else -> statement.bindText(7, headCategoryType)
                }
            }
            else -> {
                // Reached for kind 7 and for any kind outside 0 to 6, and binds ten values that
                // match the ten columns of the subCategory statement.
                val item = entity as SettingCategoryListDB
                statement.bindText(1, item._id)
                val title = item.title
                when (title) {
                    null -> statement.bindNull(2)
                    else -> statement.bindText(2, title)
                }
                val color = item.color
                when (color) {
                    null -> statement.bindNull(3)
                    else -> statement.bindText(3, color)
                }
                val icon = item.icon
                when (icon) {
                    null -> statement.bindNull(4)
                    else -> statement.bindText(4, icon)
                }
                val iconType = item.iconType
                when (iconType) {
                    null -> statement.bindNull(5)
                    else -> statement.bindText(5, iconType)
                }
                val nature = item.nature
                when (nature) {
                    null -> statement.bindNull(6)
                    else -> statement.bindText(6, nature)
                }
                statement.bindLong(7, (if (item.isSelected) 1 else 0).toLong())
                statement.bindLong(8, item.headSubCategoryAmount)
                val headSubCategoryType = item.headSubCategoryType
                when (headSubCategoryType) {
                    null -> statement.bindNull(9)
                    else -> statement.bindText(9, headSubCategoryType)
                }
                // headCategoryId links this row to its parent category, and
                // SettingsCategoryDao.loadSubCategories groups the rows it reads back by this
                // column.
                statement.bindText(10, item.headCategoryId)
            }
        }
    }
}
