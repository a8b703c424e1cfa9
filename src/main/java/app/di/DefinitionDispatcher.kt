package app.di

import E8.q_2

import O0.B_2
import O0.m_2
import O0.w_2
import O0.x_2

import app.auth.data.LoginViewModel

import app.db.dao.DispatchLambda
import app.db.dao.SettingsCategoryDao

import app.purchase.ExpenseApiRepository

import app.util3.PreferenceStore

import app.viewmodel.WalletViewModel

import api.AuthInterceptor
import api.ExpenseApi

import auth.AuthRepository

import e9.Q_2
import e9.S_2

import app.observers.r_2

import i8.B0_2
import i8.C_2
import i8.D_2
import i8.G_2
import i8.O_2
import i8.b0_2
import i8.h0_2

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.db.PelleMexAndroidDB

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import java.util.concurrent.Executor

import kotlin.reflect.KClass

/**
 * Which object invoke builds depends on kind alone. Kinds 0 to 8 and 11 to 13 read p1 and p2 as
 * b9.a_2 and Y8.a_2, kinds 9 and 10 read other types, and every other kind falls to the else
 * branch.
 */
class DefinitionDispatcher(@JvmField val kind: Int) : Z7.b_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // Both dependencies are fetched by class with a null qualifier, so exactly one
                // unqualified binding of each must exist.
                WalletViewModel(
                    repository = exports.b(ExpenseApiRepository::class, null) as ExpenseApiRepository,
                    preferenceStore = exports.b(PreferenceStore::class, null) as PreferenceStore,
                )
            }
            1 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Changing the
                // file name abandons previously stored preferences.
                W2.b_2.I(exports).getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0)
            }
            2 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // This uses the SharedPreferences produced by kind 1, so PreferenceStore and kind
                // 1 must agree on one instance.
                PreferenceStore(exports.b(SharedPreferences::class, null) as SharedPreferences)
            }
            3 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // Level BODY logs full request and response bodies. The logging interceptor is
                // added before AuthInterceptor and so runs first. Any change AuthInterceptor makes
                // to the request is therefore absent from the logged request.
                val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
                val preferenceStore = exports.b(PreferenceStore::class, null) as PreferenceStore
                OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(AuthInterceptor(preferenceStore)).build()
            }
            4 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                val builder = Q_2()
                builder.a()
                // This is the same OkHttpClient built by kind 3, so the logging and auth
                // interceptors apply to every call.
                builder.a = exports.b(OkHttpClient::class, null) as OkHttpClient
                builder.c.add(f9.a_2(com.google.gson.j()))
                builder.b()
            }
            5 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                val context = W2.b_2.I(exports)
                if (r_2.S("pelleMexAndroid-db")) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                // Room reserves ":memory:" as a name, so a file database must not use it.
                if ("pelleMexAndroid-db" == ":memory:") {
                    throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val callbacks = ArrayList<Any?>()
                val typeConverters = ArrayList<Any?>()
                val migrationContainer = G8.j(21)
                val migrationsNotRequiredFrom = LinkedHashSet<Int>()
                val migrationStartAndEndVersions = LinkedHashSet<Int>()
                val autoMigrationSpecs = ArrayList<Any?>()
                val databaseClass = PelleMexAndroidDB::class
                val ioExecutor = p.a_2.c
                // A migration may not start or end at a version excluded from migration
                if (!migrationStartAndEndVersions.isEmpty()) {
                    for (version in migrationStartAndEndVersions) {
                        if (migrationsNotRequiredFrom.contains(version)) {
                            throw IllegalArgumentException(
                                d5.j.c(
                                    version,
                                    "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                ).toString()
                            )
                        }
                    }
                }
                val openHelperFactory = y5.b_2(14)
                // Write-ahead logging unless the device reports low RAM
                val activityManager = context.getSystemService("activity") as? ActivityManager
                // TRUNCATE is also used when the activity service cannot be obtained.
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) w_2.WRITE_AHEAD_LOGGING else w_2.TRUNCATE
                val configuration = O0.a_2(
                    context, "pelleMexAndroid-db", openHelperFactory, migrationContainer, callbacks, false, journalMode,
                    ioExecutor, ioExecutor, null, false, true, migrationsNotRequiredFrom, null, null, null,
                    typeConverters, autoMigrationSpecs, false, null, null,
                )
                // The generated implementation is named <Outer_Inner>_Impl in the database class's package
                val databaseJavaClass = P7.f_2.m(databaseClass)
                val packageName = databaseJavaClass.getPackage()?.name ?: ""
                var canonicalName = databaseJavaClass.canonicalName!!
                // The +1 drops the dot after the package. For example,
                // "com.pellemex.expensemanager.db.PelleMexAndroidDB" becomes
                // "PelleMexAndroidDB", so the class loaded is
                // "com.pellemex.expensemanager.db.PelleMexAndroidDB_Impl". With no package,
                // the whole canonical name is kept and no prefix is added.
                if (packageName.length != 0) {
                    canonicalName = canonicalName.substring(packageName.length + 1)
                }
                val implName = r_2.b0(canonicalName, '.', '_') + "_Impl"
                val instance: Any = try {
                    val implClass = Class.forName(
                        if (packageName.length == 0) implName else "$packageName.$implName",
                        true,
                        databaseJavaClass.classLoader,
                    )
                    // This needs a no-argument constructor. Each reflective failure below is
                    // rethrown as a RuntimeException that keeps the cause.
                    implClass.getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(
                        "Cannot find implementation for " + databaseJavaClass.canonicalName + ". " + implName +
                            " does not exist. Is Room annotation processor correctly configured?",
                        e,
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor " + databaseJavaClass.canonicalName, e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of " + databaseJavaClass.canonicalName, e)
                }
                val database = instance as x_2
                database.j = true
                val openDelegate: N0.L_2? = try {
                    database.c() as N0.L_2
                } catch (e: L7.h_2) {
                    null
                }
                if (openDelegate == null) {
                    q_2(configuration, DispatchLambda(database))
                    throw NullPointerException()
                }
                database.e = q_2(configuration, openDelegate)
                database.f = database.b()

                // Every required auto migration spec must be supplied, and every supplied one must be required
                val autoMigrationSpecMap = LinkedHashMap<KClass<*>, Any?>()
                val requiredSpecClasses = database.e()
                val suppliedSpecs = configuration.r
                val specCount = suppliedSpecs.size
                val usedSpecs = BooleanArray(specCount)
                for (specClass in requiredSpecClasses as Set<KClass<*>>) {
                    var foundIndex = -1
                    // This scans from last to first, so when several supplied specs match one
                    // required class, the last supplied one is used.
                    for (index in suppliedSpecs.size - 1 downTo 0) {
                        if (specClass.isInstance(suppliedSpecs[index])) {
                            usedSpecs[index] = true
                            foundIndex = index
                            break
                        }
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException(
                            "A required auto migration spec (" + specClass.qualifiedName +
                                ") is missing in the database configuration."
                        )
                    }
                    autoMigrationSpecMap[specClass] = suppliedSpecs[foundIndex]
                }
                // Every supplied spec must have been matched by some required class. A single
                // unmatched spec fails the whole build.
                for (index in suppliedSpecs.size - 1 downTo 0) {
                    if (index >= specCount || !usedSpecs[index]) {
                        throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                    }
                }
                val autoMigrations = database.a(autoMigrationSpecMap).iterator()
                if (autoMigrations.hasNext()) {
                    throw I0.a_2.f(autoMigrations)
                }

                // Every required type converter must be supplied, and every supplied one must be required
                val requiredConverters = database.f()
                val suppliedConverters = configuration.q
                val usedConverters = BooleanArray(suppliedConverters.size)
                for ((ownerClass, converterClasses) in requiredConverters as Map<KClass<*>, List<KClass<*>>>) {
                    for (converterClass in converterClasses) {
                        var foundIndex = -1
                        // As with specs, the last matching converter wins when several are
                        // supplied.
                        for (index in suppliedConverters.size - 1 downTo 0) {
                            if (converterClass.isInstance(suppliedConverters[index])) {
                                usedConverters[index] = true
                                foundIndex = index
                                break
                            }
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException(
                                "A required type converter (" + converterClass.qualifiedName + ") for " +
                                    ownerClass.qualifiedName + " is missing in the database configuration."
                            )
                        }
                        database.i.put(converterClass, suppliedConverters[foundIndex])
                    }
                }
                // A supplied converter that no entity or DAO asked for is rejected rather than
                // ignored.
                for (index in suppliedConverters.size - 1 downTo 0) {
                    if (!usedConverters[index]) {
                        throw IllegalArgumentException(
                            "Unexpected type converter " + suppliedConverters[index] +
                                ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                        )
                    }
                }

                // Executors and coroutine scope, taken from the query context when one is configured
                val queryContext = configuration.u
                if (queryContext != null) {
                    val dispatcher = queryContext.get(P7.d_2.a) as C_2
                    // The dispatcher's own executor is reused when it is a b0_2. Otherwise the
                    // dispatcher is wrapped.
                    val executor: Executor = (dispatcher as? b0_2)?.H() ?: O_2(dispatcher)
                    database.c = executor
                    database.d = B_2(executor)
                    val job = queryContext.get(D_2.b) as h0_2?
                    database.a = G_2.b(queryContext.plus(B0_2(job)))
                    database.b = if (database.g()) {
                        database.a.a.plus(dispatcher.z(1))
                    } else {
                        database.a.a
                    }
                } else {
                    // Without a query context, queries use configuration.h and transactions use
                    // configuration.i.
                    database.c = configuration.h
                    database.d = B_2(configuration.i)
                    val scope = G_2.b(Y2.e_2.D(G_2.i(database.c), G_2.c()))
                    database.a = scope
                    database.b = scope.a.plus(G_2.i(database.d))
                }

                // Unwrap delegating open helpers
                var unwrappedHelper: X0.b_2? = database.e.c()
                // Each loop stops at the first helper of the wanted type. It ends at null once a
                // helper is not an O0.b_2 wrapper.
                while (unwrappedHelper != null && unwrappedHelper !is S0.b_2) {
                    unwrappedHelper = if (unwrappedHelper is O0.b_2) unwrappedHelper.delegate else null
                }
                var unwrappedAdapter: X0.b_2? = database.e.c()
                while (unwrappedAdapter != null && unwrappedAdapter !is S0.a_2) {
                    unwrappedAdapter = if (unwrappedAdapter is O0.b_2) unwrappedAdapter.delegate else null
                }

                val serviceIntent = configuration.j
                // The tracker is set up only when configuration.j is present. requireNotNull
                // throws IllegalArgumentException if no name is configured.
                if (serviceIntent != null) {
                    val name = requireNotNull(configuration.b)
                    val tracker = database.d()
                    tracker.h = serviceIntent
                    tracker.i = m_2(configuration.a, name, tracker)
                }
                database as PelleMexAndroidDB
            }
            6 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                (exports.b(S_2::class, null) as S_2).b() as ExpenseApi
            }
            7 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                (exports.b(PelleMexAndroidDB::class, null) as PelleMexAndroidDB).getDao()
            }
            8 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                ExpenseApiRepository(
                    api = exports.b(ExpenseApi::class, null) as ExpenseApi,
                    userDao = exports.b(SettingsCategoryDao::class, null) as SettingsCategoryDao,
                )
            }
            9 -> {
                val str = p1 as String
                val element = p2 as P7.g_2
                // This joins elements with ", ". For example, "" plus A gives "A", and "A" plus B
                // gives "A, B".
                if (str.isEmpty()) element.toString() else "$str, $element"
            }
            10 -> {
                val context1 = p1 as P7.i_2
                val element1 = p2 as P7.g_2
                // Removing the element's key first means the element replaces any entry with the
                // same key instead of being duplicated.
                val minusKey = context1.minusKey(element1.key)
                // If nothing else remains, the element alone is the result.
                if (minusKey === P7.j.a) {
                    element1
                } else {
                    val interceptor = minusKey.get(P7.d_2.a) as P7.e_2?
                    if (interceptor == null) {
                        P7.b_2(element1, minusKey)
                    } else {
                        // The entry under P7.d_2.a is always placed in the outer pair, wrapping
                        // everything else.
                        val interceptorFreeContext = minusKey.minusKey(P7.d_2.a)
                        if (interceptorFreeContext === P7.j.a) {
                            P7.b_2(interceptor, element1)
                        } else {
                            P7.b_2(
                                interceptor,
                                P7.b_2(element1, interceptorFreeContext),
                            )
                        }
                    }
                }
            }
            11 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // This is the default FirebaseAuth instance. It needs nothing from the container.
                FirebaseAuth.getInstance()
            }
            12 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // The Context comes from the container. FirebaseAnalytics hands back its shared
                // instance.
                FirebaseAnalytics.getInstance(exports.b(Context::class, null) as Context)
            }
            13 -> {
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                // This depends on kinds 11 and 6 through the container.
                AuthRepository(
                    auth = exports.b(FirebaseAuth::class, null) as FirebaseAuth,
                    api = exports.b(ExpenseApi::class, null) as ExpenseApi,
                )
            }
            else -> {
                // Kind 14 and any unknown kind both build a LoginViewModel.
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                LoginViewModel(
                    repository = exports.b(AuthRepository::class, null) as AuthRepository,
                )
            }
        }
    }
}
