package app.dashboard.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.ui.actions.SavedStateHolderViewModel
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.AccountType
import com.pellemex.expensemanager.settings.model.LabelItem
import java.lang.ref.WeakReference

// Groups many small callbacks into one class; [kind] selects which body runs.
class ActionDispatcher(val kind: Int) : Function1<Any, Any?> {

    /**
     * Casts value to the type each kind expects, so passing the wrong type for a kind throws
     * ClassCastException. Kinds that only change their argument return Unit, and lookup kinds
     * return the found object or null, so callers must cast the Any? result back themselves.
     */
    override fun invoke(value: Any): Any? {
        // Kinds 5 and 14 have no branch of their own, so they reach the else branch at the bottom
        // and are treated as a SQLiteConnection there, just like any unlisted number.
        return when (kind) {
            0 -> {
                // Kinds 0, 11 and 12 run the same body: the activity's status bar is painted with
                // the white color resource, and its icons are switched to the dark style.
                val activity = value as Activity
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
                // Setting isAppearanceLightStatusBars to true asks for dark status bar icons,
                // which keeps them readable on the white bar set just above; without it, light
                // icons would sit on white.
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
                // The result is Unit because the whole effect is the change made to the window.
                Unit
            }

            1 -> {
                // Kinds 1 and 2 are identical: they peel exactly one ContextWrapper layer off the
                // given context.
                val context = value as Context
                // A plain Context that is not a wrapper gives null. Applying this again to each
                // result walks down a wrapper chain one layer at a time until null is reached.
                if (context is ContextWrapper) context.baseContext else null
            }

            2 -> {
                val context = value as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            3 -> {
                // Clears the navigation animations by setting both enter and exit to 0, which the
                // Navigation library treats as no animation resource.
                val builder = value as AnimBuilder
                builder.enter = 0
                builder.exit = 0
                Unit
            }

            4 -> {
                val builder = value as PopUpToBuilder
                // With inclusive set, the popUpTo target destination is popped as well, not only
                // the entries above it.
                builder.inclusive = true
                Unit
            }

            // Gives the enclosing NavGraph, or null for the root graph, which has no parent.
            6 -> (value as NavDestination).parent

            7 -> {
                // Only a NavGraph has a start destination; any other destination type yields null.
                val destination = value as NavDestination
                // findNode resolves the start destination id to its node, so the result can still
                // be null if that id is not found in the graph.
                if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
            }

            // The safe cast returns null when the parent is not a View, as happens for the top
            // view of a window, so repeating this walks up the view tree and stops there.
            8 -> (value as View).parent as? View

            9 -> {
                // The controller may be stored under the nav_controller_view_tag key either
                // directly or wrapped in a WeakReference; both forms are accepted.
                val view = value as View
                // A WeakReference whose controller has already been collected yields null, the
                // same as a missing tag or a tag of some other type.
                when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
                    is WeakReference<*> -> tag.get() as NavController?
                    is NavController -> tag
                    else -> null
                }
            }

            10 -> {
                // With restoreState set, navigating back to a destination brings back the state
                // that was saved for it when it was popped.
                val builder = value as NavOptionsBuilder
                builder.restoreState = true
                Unit
            }

            11 -> {
                val activity = value as Activity
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
                Unit
            }

            12 -> {
                val activity = value as Activity
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
                Unit
            }

            // Takes the first element of a Pair as a nullable String; a first element that is not
            // a String throws ClassCastException.
            13 -> (value as Pair<*, *>).first as String?

            15 -> SavedStateHolderViewModel((value as CreationExtras).createSavedStateHandle())

            // Returns the destination's numeric id, boxed as Any.
            16 -> (value as NavDestination).id

            17 -> {
                val builder = value as NavOptionsBuilder
                // launchSingleTop stops a second copy of a destination from being pushed when that
                // destination is already on top of the back stack.
                builder.launchSingleTop = true
                Unit
            }

            // The parent graph, but only when this destination is its start destination.
            18 -> {
                // Kinds 18 and 19 have the same body.
                val destination = value as NavDestination
                val parent = destination.parent
                // Example: a destination with id 5 whose parent's startDestinationId is 5 yields
                // the parent; if the parent starts at 7 instead, the result is null. Applying this
                // again to each result climbs the graph for as long as every graph is the start of
                // its own parent.
                if (parent == null || parent.startDestinationId != destination.id) null else parent
            }

            19 -> {
                val destination = value as NavDestination
                val parent = destination.parent
                if (parent == null || parent.startDestinationId != destination.id) null else parent
            }

            20 -> {
                // Loads every row of accountListData into AccountListData objects, building the
                // nested CurrencyItem and AccountType from columns of the same row.
                val _connection = value as SQLiteConnection
                // The currency and account type values are read from this one table's columns,
                // with no join.
                val _stmt = _connection.prepare("SELECT * FROM accountListData")
                try {
                    // Column positions are looked up once, before the loop; getColumnIndexOrThrow
                    // fails at once if a named column is missing from the result.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "accountList_title")
                    val _columnIndexOfBalance = getColumnIndexOrThrow(_stmt, "balance")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color")
                    val _columnIndexOfIsArchive = getColumnIndexOrThrow(_stmt, "isArchive")
                    val _columnIndexOfIsChecked = getColumnIndexOrThrow(_stmt, "isChecked")
                    val _columnIndexOfCurrencyId = getColumnIndexOrThrow(_stmt, "currency_id")
                    val _columnIndexOfSymbol = getColumnIndexOrThrow(_stmt, "symbol")
                    val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfCode = getColumnIndexOrThrow(_stmt, "code")
                    val _columnIndexOfIsSelected = getColumnIndexOrThrow(_stmt, "isSelected")
                    val _columnIndexOfAccountTypeId = getColumnIndexOrThrow(_stmt, "accountType_id")
                    val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                    // Two title columns exist: accountList_title feeds the account's own title,
                    // while accountType_title feeds AccountType.title.
                    val _columnIndexOfTitle_1 = getColumnIndexOrThrow(_stmt, "accountType_title")
                    val _result = mutableListOf<AccountListData>()
                    // step() moves to the next row and returns false after the last one, so an
                    // empty table gives an empty list.
                    while (_stmt.step()) {
                        val _item: AccountListData
                        val _tmpId: String
                        // Non-null fields are read with getText and no isNull check; only the
                        // nullable fields are guarded.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpBalance: Long?
                        if (_stmt.isNull(_columnIndexOfBalance)) {
                            _tmpBalance = null
                        } else {
                            _tmpBalance = _stmt.getLong(_columnIndexOfBalance)
                        }
                        val _tmpColor: String?
                        if (_stmt.isNull(_columnIndexOfColor)) {
                            _tmpColor = null
                        } else {
                            _tmpColor = _stmt.getText(_columnIndexOfColor)
                        }
                        val _tmpIsArchive: Boolean
                        // Booleans are stored as integers, and any non-zero value counts as true:
                        // 0 gives false, while 1 or 2 give true.
                        _tmpIsArchive = _stmt.getLong(_columnIndexOfIsArchive).toInt() != 0
                        val _tmpIsChecked: Boolean
                        _tmpIsChecked = _stmt.getLong(_columnIndexOfIsChecked).toInt() != 0
                        val _tmpCurrency: CurrencyItem
                        val _tmpCurrency_id: String
                        _tmpCurrency_id = _stmt.getText(_columnIndexOfCurrencyId)
                        val _tmpSymbol: String
                        _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
                        val _tmpCurrency_1: String
                        _tmpCurrency_1 = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpCode: String
                        _tmpCode = _stmt.getText(_columnIndexOfCode)
                        val _tmpIsSelected: Boolean
                        _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt() != 0
                        // The currency object is assembled before the account, because
                        // AccountListData takes it as a finished value.
                        _tmpCurrency =
                            CurrencyItem(_id = _tmpCurrency_id, symbol = _tmpSymbol, currency = _tmpCurrency_1, code = _tmpCode, isSelected = _tmpIsSelected)
                        val _tmpAccountType: AccountType
                        val _tmpId_1: String
                        _tmpId_1 = _stmt.getText(_columnIndexOfAccountTypeId)
                        val _tmpIcon: String
                        _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                        val _tmpTitle_1: String
                        _tmpTitle_1 = _stmt.getText(_columnIndexOfTitle_1)
                        _tmpAccountType = AccountType(_id = _tmpId_1, icon = _tmpIcon, title = _tmpTitle_1)
                        _item =
                            AccountListData(_id = _tmpId, title = _tmpTitle, balance = _tmpBalance, color = _tmpColor, isArchive = _tmpIsArchive, currency = _tmpCurrency, accountType = _tmpAccountType, isChecked = _tmpIsChecked)
                        _result.add(_item)
                    }
                    // The list is the block's value; the finally clause still runs before it is
                    // returned.
                    _result
                } finally {
                    // Closing in finally releases the prepared statement even when a column lookup
                    // or a getter throws partway through.
                    _stmt.close()
                }
            }

            21 -> {
                // Deletes every row of cashFlow; the statement has no WHERE clause.
                val _connection = value as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM cashFlow")
                try {
                    // A single step() runs the DELETE; there are no rows to read back.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            22 -> {
                // Deletes every row of headCategory, using the same prepare, step and close
                // pattern as the other DELETE kinds.
                val _connection = value as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM headCategory")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            23 -> {
                // Loads every row of labelItem as LabelItem objects in whatever order SQLite
                // returns them, since the query has no ORDER BY.
                val _connection = value as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM labelItem")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color")
                    val _columnIndexOfIsSelected = getColumnIndexOrThrow(_stmt, "isSelected")
                    // The createdAt and updatedAt columns are read as text and may be null; no
                    // date parsing happens here.
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _result = mutableListOf<LabelItem>()
                    while (_stmt.step()) {
                        val _item: LabelItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpColor: String?
                        if (_stmt.isNull(_columnIndexOfColor)) {
                            _tmpColor = null
                        } else {
                            _tmpColor = _stmt.getText(_columnIndexOfColor)
                        }
                        val _tmpIsSelected: Boolean
                        // isSelected is stored as an integer and becomes true for any non-zero
                        // value.
                        _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt() != 0
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        _item = LabelItem(_id = _tmpId, title = _tmpTitle, color = _tmpColor, isSelected = _tmpIsSelected, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            24 -> {
                // Deletes every row of spendingList.
                val _connection = value as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM spendingList")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            25 -> {
                // Loads every payee row; only _id is required, and the name, email, mobile,
                // business and timestamp fields all pass nulls through.
                val _connection = value as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM payee")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                    val _columnIndexOfMobile = getColumnIndexOrThrow(_stmt, "mobile")
                    val _columnIndexOfBusiness = getColumnIndexOrThrow(_stmt, "business")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _result = mutableListOf<Payee>()
                    // Each row maps to one Payee, so the result keeps the query's row order and
                    // has one entry per row.
                    while (_stmt.step()) {
                        val _item: Payee
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpEmail: String?
                        if (_stmt.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                        }
                        val _tmpMobile: String?
                        if (_stmt.isNull(_columnIndexOfMobile)) {
                            _tmpMobile = null
                        } else {
                            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
                        }
                        val _tmpBusiness: String?
                        if (_stmt.isNull(_columnIndexOfBusiness)) {
                            _tmpBusiness = null
                        } else {
                            _tmpBusiness = _stmt.getText(_columnIndexOfBusiness)
                        }
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        _item = Payee(_id = _tmpId, name = _tmpName, email = _tmpEmail, mobile = _tmpMobile, business = _tmpBusiness, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            26 -> {
                // Loads spendingList rows ordered from largest to smallest amount.
                val _connection = value as SQLiteConnection
                // SQLite sorts NULL below every number, so in DESC order rows with a null amount
                // come last: amounts 50, null and 200 come back as 200, 50, null.
                val _stmt = _connection.prepare("SELECT * FROM spendingList ORDER BY amount DESC")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color")
                    val _columnIndexOfAmount = getColumnIndexOrThrow(_stmt, "amount")
                    val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                    val _result = mutableListOf<SpendingList>()
                    while (_stmt.step()) {
                        val _item: SpendingList
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        // title, color and icon are read without null checks, so these three
                        // columns are expected to hold text in every row.
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpColor: String
                        _tmpColor = _stmt.getText(_columnIndexOfColor)
                        val _tmpAmount: Long?
                        if (_stmt.isNull(_columnIndexOfAmount)) {
                            _tmpAmount = null
                        } else {
                            // amount stays a Long; it is not converted here.
                            _tmpAmount = _stmt.getLong(_columnIndexOfAmount)
                        }
                        val _tmpIcon: String
                        _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                        _item = SpendingList(_id = _tmpId, title = _tmpTitle, color = _tmpColor, amount = _tmpAmount, icon = _tmpIcon)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            27 -> {
                val _connection = value as SQLiteConnection
                // Deletes every row of accountListData, the same table that kind 20 reads.
                val _stmt = _connection.prepare("DELETE FROM accountListData")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            28 -> {
                val _connection = value as SQLiteConnection
                // LIMIT 1 means the list holds at most one CashFlow, and it is empty when the
                // table has no rows.
                val _stmt = _connection.prepare("SELECT * FROM cashFlow LIMIT 1")
                try {
                    // This table's key column is named id rather than _id, unlike the other tables
                    // read here.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfBalance = getColumnIndexOrThrow(_stmt, "balance")
                    val _columnIndexOfIncome = getColumnIndexOrThrow(_stmt, "income")
                    val _columnIndexOfExpense = getColumnIndexOrThrow(_stmt, "expense")
                    val _result = mutableListOf<CashFlow>()
                    while (_stmt.step()) {
                        val _tmpId: Int
                        // The key is read as a Long and narrowed with toInt(), which keeps only
                        // the low 32 bits of any value outside the Int range.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpBalance: Long?
                        if (_stmt.isNull(_columnIndexOfBalance)) {
                            _tmpBalance = null
                        } else {
                            // balance, income and expense each stay null when their column is
                            // NULL, instead of turning into 0.
                            _tmpBalance = _stmt.getLong(_columnIndexOfBalance)
                        }
                        val _tmpIncome: Long?
                        if (_stmt.isNull(_columnIndexOfIncome)) {
                            _tmpIncome = null
                        } else {
                            _tmpIncome = _stmt.getLong(_columnIndexOfIncome)
                        }
                        val _tmpExpense: Long?
                        if (_stmt.isNull(_columnIndexOfExpense)) {
                            _tmpExpense = null
                        } else {
                            _tmpExpense = _stmt.getLong(_columnIndexOfExpense)
                        }
                        // The CashFlow is added straight to the list without a separate temporary
                        // variable.
                        _result.add(CashFlow(id = _tmpId, balance = _tmpBalance, income = _tmpIncome, expense = _tmpExpense))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Every kind not matched above ends up here, so any value outside 0..28 clears the
                // torvaLio table instead of failing.
                val _connection = value as SQLiteConnection
                // The same prepare, step and close sequence as the other DELETE kinds, aimed at
                // the torvaLio table.
                val _stmt = _connection.prepare("DELETE FROM torvaLio")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Returns Unit, like every other DELETE kind, so callers get no count of removed
                // rows.
                Unit
            }
        }
    }
}
