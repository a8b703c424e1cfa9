/*
 * Builds one object per integer kind, for use as a Koin-style definition that receives a Scope and
 * a ParametersHolder. The objects form a chain: shared preferences feed a PreferenceStore, which
 * feeds the OkHttpClient's AuthInterceptor; the client feeds Retrofit, and Retrofit feeds
 * ExpenseApi. ExpenseApi and the Room DAO then feed ExpenseApiRepository and WalletViewModel,
 * while FirebaseAuth and ExpenseApi feed AuthRepository and LoginViewModel. Each exports.get call
 * expects the scope to already resolve the type it asks for. Kinds 9 and 10 do not use a scope;
 * they fold coroutine context elements.
 */
package app.di

import app.auth.data.LoginViewModel

import app.db.dao.SettingsCategoryDao

import app.purchase.ExpenseApiRepository

import app.util3.PreferenceStore

import app.viewmodel.WalletViewModel

import api.AuthInterceptor
import api.ExpenseApi

import auth.AuthRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.pellemex.expensemanager.R

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.db.PelleMexAndroidDB

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import androidx.room.Room
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext


/**
 * Which object invoke builds depends on kind alone. Kinds 0 to 8 and 11 to 13 read p1 and p2 as
 * Scope and ParametersHolder, kinds 9 and 10 read other types, and every other kind falls to the else
 * branch.
 */
class DefinitionDispatcher(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A p1 or p2 that does not match the types a branch expects makes that branch's cast throw
        // ClassCastException.
        return when (kind) {
            0 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                WalletViewModel(
                    exports.get<ExpenseApiRepository>(),
                    exports.get<PreferenceStore>(),
                )
            }
            1 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                // Mode 0 is Context.MODE_PRIVATE. Kind 2 resolves these preferences as the
                // SharedPreferences type.
                exports.androidContext().getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0)
            }
            2 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                PreferenceStore(exports.get<SharedPreferences>())
            }
            3 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
                val preferenceStore = exports.get<PreferenceStore>()
                // The logging interceptor is added before AuthInterceptor, so it records the
                // request before AuthInterceptor changes it. Level BODY logs both headers and
                // bodies.
                OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(AuthInterceptor(preferenceStore)).build()
            }
            4 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                val builder = Retrofit.Builder()
                // The base URL comes from a string resource. Retrofit's builder rejects a URL
                // whose path does not end in a slash.
                builder.baseUrl(exports.androidContext().getString(R.string.base_url))
                builder.client(exports.get<OkHttpClient>())
                builder.addConverterFactory(GsonConverterFactory.create(com.google.gson.Gson()))
                // Callbacks run on the main thread, as Retrofit does by default only where it finds a Dalvik VM
                // (the view model's callbacks set LiveData values, and the sheets clear each state as it arrives).
                builder.callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(exports.androidContext()))
                builder.build()
            }
            5 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                val context = exports.androidContext()
                // Room's default journal mode is write-ahead logging unless the device reports low
                // RAM, and the generated PelleMexAndroidDB_Impl is found by name.
                Room.databaseBuilder(context, PelleMexAndroidDB::class.java, "pelleMexAndroid-db").build()
            }
            6 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                // This yields a new proxy object on each call, built from whatever Retrofit
                // instance the scope provides.
                exports.get<Retrofit>().create(ExpenseApi::class.java)
            }
            7 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                exports.get<PelleMexAndroidDB>().settingsCategoryDao()
            }
            8 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                ExpenseApiRepository(
                    exports.get<ExpenseApi>(),
                    exports.get<SettingsCategoryDao>(),
                )
            }
            9 -> {
                val str = p1 as String
                val element = p2 as CoroutineContext.Element
                // This joins one element onto a running string, with no separator before the
                // first. For example, "" and E give "E", and then "E" and F give "E, F".
                if (str.isEmpty()) element.toString() else "$str, $element"
            }
            10 -> {
                val context1 = p1 as CoroutineContext
                val element1 = p2 as CoroutineContext.Element
                // Removing the element's key first means an existing entry with the same key is
                // replaced, not duplicated. If nothing else remains, the element alone is the
                // result.
                val minusKey = context1.minusKey(element1.key)
                if (minusKey === EmptyCoroutineContext) {
                    element1
                } else {
                    val interceptor = minusKey.get(ContinuationInterceptor)
                    if (interceptor == null) {
                        minusKey + element1
                    } else {
                        // The ContinuationInterceptor entry is always placed in the outer pair, wrapping
                        // everything else.
                        val interceptorFreeContext = minusKey.minusKey(ContinuationInterceptor)
                        if (interceptorFreeContext === EmptyCoroutineContext) {
                            element1 + interceptor
                        } else {
                            interceptorFreeContext + element1 + interceptor
                        }
                    }
                }
            }
            11 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                FirebaseAuth.getInstance()
            }
            12 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                // This looks up Context as a plain type, unlike the other kinds, which use
                // androidContext().
                FirebaseAnalytics.getInstance(exports.get<Context>())
            }
            13 -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                // The FirebaseAuth resolved here is the one built by kind 11. The ExpenseApi is
                // the proxy built by kind 6.
                AuthRepository(
                    exports.get<FirebaseAuth>(),
                    exports.get<ExpenseApi>(),
                )
            }
            else -> {
                val exports = p1 as Scope
                val options = p2 as ParametersHolder
                // Every kind that no other branch matches builds a LoginViewModel, so any unlisted
                // number lands here.
                LoginViewModel(
                    exports.get<AuthRepository>(),
                )
            }
        }
    }
}
