/*
 * Bundles many unrelated small routines behind one `Function1`, and the integer `id` given at
 * construction picks which one `invoke` runs. The routines fall into three groups: SQL helpers
 * that clear or read tables through a `SQLiteConnection`, Koin module builders that register
 * singletons and factories, and Android window, dialog and string helpers. `invoke` casts its
 * single argument to the type the chosen routine needs, so a caller must pair each id with a
 * matching argument or the cast throws. The routines sit in the companion object and share no
 * state. Each statement a routine prepares itself is closed in a `finally` block.
 */
package app.db.dao

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.core.view.WindowCompat
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.core.content.ContextCompat
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import api.ExpenseApi
import app.auth.data.LoginViewModel
import app.di.DefinitionDispatcher
import app.purchase.ExpenseApiRepository
import app.util3.DialogFactory
import app.util3.PreferenceStore
import app.viewmodel.WalletViewModel
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.db.PelleMexAndroidDB
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import retrofit2.Retrofit
import java.util.Locale
import auth.AuthRepository
import okhttp3.OkHttpClient

// One function object shared by many callers; [id] selects what invoke does.
@OptIn(KoinInternalApi::class)
class DispatchLambda(private val id: Int) : Function1<Any?, Any> {

    /**
     * Several ids share a routine: 11, 12 and 18 to 20 discard a Boolean, 9 and 21 to 25 style the
     * status bar, and 26 and 27 show the error dialog. Routines that return `Unit` still satisfy
     * the `Any` return type. A null argument fails every non-nullable cast, so only ids 13, 14 and
     * 15 accept null.
     */
    override fun invoke(arg: Any?): Any {
        return when (id) {
            0 -> {
                deletePayees(arg as SQLiteConnection)
            }
            1 -> {
                deleteSubCategories(arg as SQLiteConnection)
            }
            2 -> {
                deleteLabelItems(arg as SQLiteConnection)
            }
            3 -> {
                loadBalanceTrends(arg as SQLiteConnection)
            }
            4 -> {
                preferencesModule(arg as Module)
            }
            5 -> {
                appModule(arg as Module)
            }
            6 -> {
                createOpenDelegate(arg as DatabaseConfiguration)
            }
            7 -> {
                stepStatement(arg as SQLiteStatement)
            }
            8 -> {
                readIntColumn(arg as SQLiteStatement)
            }
            9 -> {
                updateStatusBarColor(arg as Activity)
            }
            10 -> {
                firebaseModule(arg as Module)
            }
            11 -> {
                ignoreResult(arg as Boolean)
            }
            12 -> {
                ignoreResult(arg as Boolean)
            }
            13 -> {
                // `Void?` can hold nothing but null, so this cast only passes a null argument
                // through.
                logSelectedDataWritten(arg as Void?)
            }
            14 -> {
                logSelectedDataWritten(arg as Void?)
            }
            15 -> {
                // No cast is applied here, so any argument is accepted, including null.
                isNull(arg)
            }
            16 -> {
                indentLine(arg as String)
            }
            17 -> {
                titlecaseFirstChar(arg as String)
            }
            18 -> {
                ignoreResult(arg as Boolean)
            }
            19 -> {
                ignoreResult(arg as Boolean)
            }
            20 -> {
                ignoreResult(arg as Boolean)
            }
            21 -> {
                updateStatusBarColor(arg as Activity)
            }
            22 -> {
                updateStatusBarColor(arg as Activity)
            }
            23 -> {
                updateStatusBarColor(arg as Activity)
            }
            24 -> {
                updateStatusBarColor(arg as Activity)
            }
            25 -> {
                updateStatusBarColor(arg as Activity)
            }
            26 -> {
                showErrorDialog(arg as Activity)
            }
            27 -> {
                showErrorDialog(arg as Activity)
            }
            28 -> {
                capitalizeFirstLetter(arg as String)
            }
            else -> {
                // Every id not listed above lands here, including negative ids and ids above 28.
                replaceFirstChar(arg as String)
            }
        }
    }

    /**
     * The database argument is not stored; this constructor only fixes the id at 6, so `invoke`
     * routes a `DatabaseConfiguration` to `createOpenDelegate`.
     */
    constructor(database: RoomDatabase) : this(6)
    companion object {

        // The DELETE has no WHERE clause, so one `step` removes every payee row, and its Boolean
        // result is dropped. The statement is closed even if `step` throws.
        fun deletePayees(connection: SQLiteConnection): Unit {
            val _stmt: SQLiteStatement = connection.prepare("DELETE FROM payee")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun deleteSubCategories(connection: SQLiteConnection): Unit {
            val _stmt: SQLiteStatement = connection.prepare("DELETE FROM subCategory")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun deleteLabelItems(connection: SQLiteConnection): Unit {
            val _stmt: SQLiteStatement = connection.prepare("DELETE FROM labelItem")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        // Column indexes are looked up once, before the loop, and `getColumnIndexOrThrow` throws
        // if the table lacks `date` or `balance`. Each row becomes one `TorvaLio`; for example,
        // rows with balances 500 and 120 give two items in `date` order. An empty table gives an
        // empty list.
        fun loadBalanceTrends(connection: SQLiteConnection): List<TorvaLio> {
            val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM torvaLio ORDER BY date")
            try {
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "balance")
                val _result: MutableList<TorvaLio> = mutableListOf<TorvaLio>()
                while (_stmt.step()) {
                    val _item: TorvaLio
                    val _tmpDate: String
                    _tmpDate = _stmt.getText(_columnIndexOfDate)
                    val _tmpBalance: Long
                    _tmpBalance = _stmt.getLong(_columnIndexOfBalance)
                    _item = TorvaLio(_tmpDate, _tmpBalance)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Both definitions use the `_root_` scope qualifier and no name qualifier, so each is
        // indexed only by its primary type. As singletons they are created on first request and
        // cached; a `DefinitionDispatcher` with the given number supplies the instance.
        fun preferencesModule(module: Module): Unit {
            val sharedPreferencesSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                SharedPreferences::class,
                null,
                DefinitionDispatcher(1),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(sharedPreferencesSpec))
            val preferenceStoreSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                PreferenceStore::class,
                null,
                DefinitionDispatcher(2),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(preferenceStoreSpec))
        }

        // Registers six singletons and one factory. Registration order does not resolve
        // dependencies, because instances are built only when first requested.
        fun appModule(module: Module): Unit {
            val httpClientSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                OkHttpClient::class,
                null,
                DefinitionDispatcher(3),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(httpClientSpec))
            val clientSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                Retrofit::class,
                null,
                DefinitionDispatcher(4),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(clientSpec))
            val databaseSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                PelleMexAndroidDB::class,
                null,
                DefinitionDispatcher(5),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(databaseSpec))
            val apiSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                ExpenseApi::class,
                null,
                DefinitionDispatcher(6),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(apiSpec))
            val daoSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                SettingsCategoryDao::class,
                null,
                DefinitionDispatcher(7),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(daoSpec))
            val repositorySpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                ExpenseApiRepository::class,
                null,
                DefinitionDispatcher(8),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(repositorySpec))
            // `Kind.Factory` with a `FactoryInstanceFactory` builds a new `WalletViewModel` on
            // every request instead of caching one.
            val viewModelSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                WalletViewModel::class,
                null,
                DefinitionDispatcher(0),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(viewModelSpec))
        }

        private fun createOpenDelegate(config: DatabaseConfiguration): Nothing {
            throw NotImplementedError()
        }

        // Registers three singletons and one `LoginViewModel` factory, each built by
        // `DefinitionDispatcher` numbers 11 to 14.
        private fun firebaseModule(module: Module): Unit {
            val authSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                FirebaseAuth::class,
                null,
                DefinitionDispatcher(11),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(authSpec))
            val analyticsSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                FirebaseAnalytics::class,
                null,
                DefinitionDispatcher(12),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(analyticsSpec))
            val repositorySpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                AuthRepository::class,
                null,
                DefinitionDispatcher(13),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(repositorySpec))
            val viewModelSpec: BeanDefinition<Any?> = BeanDefinition(
                named("_root_"),
                LoginViewModel::class,
                null,
                DefinitionDispatcher(14),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(viewModelSpec))
        }

        // The empty body lets this serve as a callback that accepts a Boolean and ignores it.
        fun ignoreResult(result: Boolean): Unit {
        }

        // Returns true while a row is available and false once the result set is exhausted.
        fun stepStatement(statement: SQLiteStatement): Boolean {
            return statement.step()
        }

        // Collects the first column of every row as an int.
        fun readIntColumn(statement: SQLiteStatement): List<*> {
            // Only column 0 is read. `toInt` keeps the low 32 bits, so a stored 4294967297 becomes
            // 1. The statement is not closed here, so the caller keeps ownership of it.
            val values: MutableList<Int> = mutableListOf()
            while (statement.step()) {
                values.add(statement.getLong(0).toInt())
            }
            return values
        }

        fun logSelectedDataWritten(result: Void?): Unit {
            // Takes no input, so every call writes the same debug line under the `Firestore` tag.
            Log.d("Firestore", "Selected data successfully written!")
        }

        fun isNull(value: Any?): Boolean {
            return value == null
        }

        // Prefixes a line with four spaces; a blank line shorter than that becomes the indent alone.
        fun indentLine(line: String): String {
            // A blank line of four or more whitespace characters is returned unchanged. For
            // example, an empty string becomes four spaces, six spaces stay six spaces, and `x`
            // becomes `    x`.
            var tmp0: String = line
            if (line.isBlank()) {
                tmp0 = if (line.length < 4) "    " else line
            } else {
                tmp0 = "    ".plus(line)
            }
            return tmp0
        }

        fun titlecaseFirstChar(text: String): String {
            if (text.length > 0) {
                // `titlecase` returns a String that may be longer than one character, so `ß` at
                // the start becomes `Ss`. An empty string is returned as it is.
                val first: String = text.get(0).titlecase()
                val rest: String = text.substring(startIndex = 1)
                return first.plus(rest)
            }
            return text
        }

        // Sets the status bar to the `cream` color, then asks for light status bar appearance so
        // that its icons are drawn dark and stay visible on that background.
        fun updateStatusBarColor(activity: Activity): Unit {
            activity.window.setStatusBarColor(
                ContextCompat.getColor(
                    activity,
                    R.color.cream
                )
            )
            val window: Window = activity.getWindow()
            val decorView: View = activity.getWindow().getDecorView()
            // The compat controller picks the implementation for the device's SDK level.
            val controller = WindowCompat.getInsetsController(window, decorView)
            controller.isAppearanceLightStatusBars = true
        }

        // `Activity` callers pass here as a `Context`. The dialog's callback runs id 18, which
        // discards the Boolean it receives.
        fun showErrorDialog(context: Context): Unit {
            DialogFactory.showInfoDialog(
                context,
                context.getString(R.string.error),
                context.getString(
                    R.string.app_not_available_for_this_device_version_upgrade_os
                ),
                { DispatchLambda(18).invoke(it) }
            )
        }

        // `first` throws on an empty string, unlike the other capitalizers here. `Locale.ROOT`
        // keeps the result the same on every device; for example, a Turkish locale would turn `i`
        // into a dotted capital. Upper-casing can lengthen the text, as `ß` becomes `SS`.
        fun capitalizeFirstLetter(word: String): String {
            return word.first().toString().uppercase(
                locale = Locale.ROOT
            ).plus(other = word.substring(startIndex = 1))
        }

        fun replaceFirstChar(word: String): String {
            if (word.length > 0) {
                val firstChar: Char = word.get(0)
                val builder: StringBuilder = StringBuilder()
                // Only a lowercase first character is title-cased. Any other first character
                // is kept as it is.
                builder.append(
                    if (Character.isLowerCase(firstChar)) firstChar.titlecase() else firstChar.toString()
                )
                // For example, `élan` becomes `Élan` and `1abc` is returned as `1abc`. Because the
                // first character is replaced by its title-case form, the result can be longer
                // than the input.
                val rest: String = word.substring(
                    startIndex = 1
                )
                return builder.append(rest).toString()
            }
            return word
        }
    }
}
