package app.db.dao

import L2.DatePickerState
import L7.OpenDelegateException
import O0.DatabaseConfig
import O0.x_2
import V.Api26InsetsController
import V.Api30InsetsController
import V.Api35InsetsController
import V.BaseInsetsController
import W0.DbConnection
import W0.DbCursor
import W2.ContextUtils
import J.ContextColorCompat
import N7.IntArrayList
import X8.ModuleDefinition
import T8.BeanSpec
import T8.Kind
import a9.DefaultScopes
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
import com.bumptech.glide.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.db.PelleMexAndroidDB
import di.FactoryDefinition
import di.SingleDefinition
import e9.S_2
import app.observers.StringUtils
import java.util.Locale
import auth.AuthRepository
import okhttp3.OkHttpClient

// One function object shared by many callers; [id] selects what invoke does.
class DispatchLambda(private val id: Int) : Function1<Any?, Any> {

    /**
     * id picks the branch, and arg must match the type cast in that branch or the cast throws.
     * Only ids 13, 14 and 15 accept a null arg; every other branch casts to a non-null type. Any
     * id above 28 or below 0 falls to replaceFirstChar.
     */
    override fun invoke(arg: Any?): Any {
        return when (id) {
            0 -> {
                deletePayees(arg as DbConnection)
            }
            1 -> {
                deleteSubCategories(arg as DbConnection)
            }
            2 -> {
                deleteLabelItems(arg as DbConnection)
            }
            3 -> {
                loadBalanceTrends(arg as DbConnection)
            }
            4 -> {
                preferencesModule(arg as ModuleDefinition)
            }
            5 -> {
                appModule(arg as ModuleDefinition)
            }
            6 -> {
                createOpenDelegate(arg as DatabaseConfig)
            }
            7 -> {
                stepStatement(arg as DbCursor)
            }
            8 -> {
                readIntColumn(arg as DbCursor)
            }
            9 -> {
                updateStatusBarColor(arg as Activity)
            }
            10 -> {
                firebaseModule(arg as ModuleDefinition)
            }
            11 -> {
                ignoreResult(arg as Boolean)
            }
            12 -> {
                ignoreResult(arg as Boolean)
            }
            13 -> {
                logSelectedDataWritten(arg as Void?)
            }
            14 -> {
                logSelectedDataWritten(arg as Void?)
            }
            15 -> {
                // No cast here, so this is the one branch that takes any value, null included.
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
            // Ids 21 to 25 behave exactly like id 9.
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
                replaceFirstChar(arg as String)
            }
        }
    }

    /**
     * The database argument is ignored, and id is fixed at 6, so invoke always reaches
     * createOpenDelegate and throws.
     */
    constructor(database: x_2) : this(6)
    companion object {

        fun deletePayees(connection: DbConnection): Unit {
            val _stmt: DbCursor = connection.prepare("DELETE FROM payee")
            try {
                // One step runs the DELETE. The finally block closes the statement even when step
                // throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun deleteSubCategories(connection: DbConnection): Unit {
            val _stmt: DbCursor = connection.prepare("DELETE FROM subCategory")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun deleteLabelItems(connection: DbConnection): Unit {
            val _stmt: DbCursor = connection.prepare("DELETE FROM labelItem")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        fun loadBalanceTrends(connection: DbConnection): List<TorvaLio> {
            // Rows come back ordered by the date column. Columns are looked up by name below, so
            // SELECT * does not depend on table column order.
            val _stmt: DbCursor = connection.prepare("SELECT * FROM torvaLio ORDER BY date")
            try {
                val _columnIndexOfDate: Int = ContextUtils.getColumnIndex(_stmt, "date")
                val _columnIndexOfBalance: Int = ContextUtils.getColumnIndex(_stmt, "balance")
                val _result: MutableList<TorvaLio> = mutableListOf<TorvaLio>()
                // Each step moves to the next row. An empty table yields an empty list, not null.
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

        fun preferencesModule(module: ModuleDefinition): Unit {
            // Each DefinitionDispatcher id picks the factory that builds the bean, so an id must
            // match the type registered beside it.
            val sharedPreferencesSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                SharedPreferences::class,
                DefinitionDispatcher(1),
                Kind.Singleton
            )
            module.add(SingleDefinition(sharedPreferencesSpec))
            val preferenceStoreSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                PreferenceStore::class,
                DefinitionDispatcher(2),
                Kind.Singleton
            )
            module.add(SingleDefinition(preferenceStoreSpec))
        }

        fun appModule(module: ModuleDefinition): Unit {
            val httpClientSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                OkHttpClient::class,
                DefinitionDispatcher(3),
                Kind.Singleton
            )
            module.add(SingleDefinition(httpClientSpec))
            val clientSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                S_2::class,
                DefinitionDispatcher(4),
                Kind.Singleton
            )
            module.add(SingleDefinition(clientSpec))
            val databaseSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                PelleMexAndroidDB::class,
                DefinitionDispatcher(5),
                Kind.Singleton
            )
            module.add(SingleDefinition(databaseSpec))
            val apiSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                ExpenseApi::class,
                DefinitionDispatcher(6),
                Kind.Singleton
            )
            module.add(SingleDefinition(apiSpec))
            val daoSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                SettingsCategoryDao::class,
                DefinitionDispatcher(7),
                Kind.Singleton
            )
            module.add(SingleDefinition(daoSpec))
            val repositorySpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                ExpenseApiRepository::class,
                DefinitionDispatcher(8),
                Kind.Singleton
            )
            module.add(SingleDefinition(repositorySpec))
            // Kind.Factory makes a new WalletViewModel on each request, while every bean above is
            // a single shared instance.
            val viewModelSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                WalletViewModel::class,
                DefinitionDispatcher(0),
                Kind.Factory
            )
            module.add(FactoryDefinition(viewModelSpec))
        }

        private fun createOpenDelegate(config: DatabaseConfig): Nothing {
            // Return type Nothing: this branch never yields a value and always throws, whatever
            // config holds.
            throw OpenDelegateException(0)
        }

        private fun firebaseModule(module: ModuleDefinition): Unit {
            val authSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                FirebaseAuth::class,
                DefinitionDispatcher(11),
                Kind.Singleton
            )
            module.add(SingleDefinition(authSpec))
            val analyticsSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                FirebaseAnalytics::class,
                DefinitionDispatcher(12),
                Kind.Singleton
            )
            module.add(SingleDefinition(analyticsSpec))
            val repositorySpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                AuthRepository::class,
                DefinitionDispatcher(13),
                Kind.Singleton
            )
            module.add(SingleDefinition(repositorySpec))
            // Like WalletViewModel, LoginViewModel is created anew on each request, while the
            // auth, analytics and repository beans are shared singletons.
            val viewModelSpec: BeanSpec = BeanSpec(
                DefaultScopes.ComponentIndependence,
                LoginViewModel::class,
                DefinitionDispatcher(14),
                Kind.Factory
            )
            module.add(FactoryDefinition(viewModelSpec))
        }

        fun ignoreResult(result: Boolean): Unit {
        }

        fun stepStatement(statement: DbCursor): Boolean {
            return statement.step()
        }

        // Collects the first column of every row as an int.
        fun readIntColumn(statement: DbCursor): List<*> {
            val values: IntArrayList = IntArrayList()
            while (statement.step()) {
                // The long is narrowed to Int, so values outside the Int range wrap. For example,
                // 4294967297 becomes 1.
                values.add(statement.getLong(0).toInt())
            }
            return d_2.b(values)
        }

        fun logSelectedDataWritten(result: Void?): Unit {
            // The Void result carries no data, and this only logs a fixed debug message under the
            // "Firestore" tag.
            Log.d("Firestore", "Selected data successfully written!")
        }

        fun isNull(value: Any?): Boolean {
            return value == null
        }

        // Prefixes a line with four spaces; a blank line shorter than that becomes the indent alone.
        fun indentLine(line: String): String {
            var tmp0: String = line
            if (StringUtils.isBlank(line)) {
                // A blank line of four or more characters is returned unchanged, so six spaces
                // stay six spaces and are not indented further.
                tmp0 = if (line.length < 4) "    " else line
            } else {
                tmp0 = "    ".plus(line)
            }
            return tmp0
        }

        fun titlecaseFirstChar(text: String): String {
            // An empty string is returned as it is, so get(0) is never reached on it.
            if (text.length > 0) {
                val first: String = d_2.Q(text.get(0)).toString()
                val rest: String = text.substring(startIndex = 1)
                return first.plus(rest)
            }
            return text
        }

        fun updateStatusBarColor(activity: Activity): Unit {
            activity.window.setStatusBarColor(
                ContextColorCompat.getColor(
                    activity,
                    R.color.cream
                )
            )
            val window: Window = activity.getWindow()
            val decorView: View = activity.getWindow().getDecorView()
            val insetsState: DatePickerState = DatePickerState(decorView)
            val sdkInt: Int = Build.VERSION.SDK_INT
            // The checks run from the highest SDK level down, so the newest matching controller is
            // used. Levels below 26 get the base controller.
            val controller = if (sdkInt >= 35) {
                Api35InsetsController(window, insetsState)
            } else if (sdkInt >= 30) {
                Api30InsetsController(window, insetsState)
            } else if (sdkInt >= 26) {
                Api26InsetsController(window, insetsState)
            } else {
                BaseInsetsController(window, insetsState)
            }
            // This runs after the cream colour is set, so the status bar appearance applies over
            // that background.
            controller.setLightStatusBars(true)
        }

        fun showErrorDialog(context: Context): Unit {
            DialogFactory.showInfoDialog(
                context,
                context.getString(R.string.error),
                context.getString(
                    R.string.app_not_available_for_this_device_version_upgrade_os
                ),
                DispatchLambda(18)
            )
        }

        fun capitalizeFirstLetter(word: String): String {
            // first() throws on an empty string, so callers must pass at least one character.
            // Locale.ROOT keeps the result the same on every device locale. uppercase can lengthen
            // the text, so "ß" becomes "SS".
            return word.first().toString().uppercase(
                locale = Locale.ROOT
            ).plus(other = word.substring(startIndex = 1))
        }

        fun replaceFirstChar(word: String): String {
            if (word.length > 0) {
                val firstChar: Char = word.get(0)
                val builder: StringBuilder = StringBuilder()
                // Only a lowercase first character is passed to d_2.Q. Any other first character
                // is kept as it is.
                builder.append(
                    if (Character.isLowerCase(firstChar)) d_2.Q(firstChar) else firstChar.toString()
                )
                val rest: String = word.substring(
                    startIndex = 1
                )
                return builder.append(rest).toString()
            }
            return word
        }
    }
}
