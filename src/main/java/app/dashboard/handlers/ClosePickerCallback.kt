package app.dashboard.handlers

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.T_2
import app.budget.ui.BudgetFilterAdapter
import app.util3.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.callback.O0_2
import java.lang.reflect.Method
import org.koin.core.context.GlobalContext
import y8.C_2
import y8.g_2
import y8.s_2
import y8.v_2
import y8.z_2

/**
 * Lazy initializers; [kind] selects the value [invoke] creates.
 */
class ClosePickerCallback(val kind: Int) : () -> Any? {

    /**
     * Each call builds or looks up the value for its kind. Kinds outside 0..15 return g_2.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> FirebaseRemoteConfig.getInstance()

        1 -> T_2()

        2 -> {
            val builder = O0_2(15)
            builder.j(F0.b_2::class, A6.h_2(15))
            builder.k()
        }

        3 -> true

        // Hidden SQLiteDatabase APIs, looked up reflectively; null when unavailable.
        4 -> runCatching {
            // The method is private, so isAccessible is required. Any lookup or access error is
            // caught and yields null.
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        }.getOrNull()

        // This looks up on the return type of the method held in Y0.c_2.c. It yields null if that
        // method is null or no matching overload exists.
        5 -> runCatching {
            ((Y0.c_2.c as Lazy<*>).value as Method?)?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Int::class.javaPrimitiveType,
                SQLiteTransactionListener::class.java,
                Int::class.javaPrimitiveType,
                CancellationSignal::class.java,
            )
        }.getOrNull()

        // Kinds 6 and 7 produce Unit only.
        6 -> Unit
        7 -> Unit

        8 -> {
            // Kinds 8, 9 and 10 resolve the same PreferenceStore binding. They throw if Koin has
            // not been started.
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.get<PreferenceStore>(PreferenceStore::class, null)
        }
        9 -> {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.get<PreferenceStore>(PreferenceStore::class, null)
        }
        10 -> {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.get<PreferenceStore>(PreferenceStore::class, null)
        }
        11 -> BudgetFilterAdapter()
        12 -> C_2
        13 -> v_2
        14 -> s_2
        15 -> z_2

        else -> g_2
    }
}
