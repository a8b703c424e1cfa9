package app.dashboard.handlers

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.budget.ui.BudgetFilterAdapter
import app.util3.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Method
import org.koin.core.context.GlobalContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Lazy initializers; [kind] selects the value [invoke] creates.
 */
class ClosePickerCallback(val kind: Int) : () -> Any? {

    /**
     * Each call builds or looks up the value for its kind. Kinds 12 to 15 and any other kind return the descriptors of the JSON element kinds.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> FirebaseRemoteConfig.getInstance()

        3 -> true

        // Hidden SQLiteDatabase APIs, looked up reflectively; null when unavailable.
        4 -> runCatching {
            // The method is private, so isAccessible is required. Any lookup or access error is
            // caught and yields null.
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        }.getOrNull()

        // This looks up on the return type of the method that kind 4 finds. It yields null if that
        // method is null or no matching overload exists.
        5 -> runCatching {
            (ClosePickerCallback(4).invoke() as Method?)?.returnType?.getDeclaredMethod(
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
        12 -> JsonPrimitive.serializer().descriptor
        13 -> JsonNull.serializer().descriptor
        14 -> JsonElement.serializer().descriptor.getElementDescriptor(2)
        15 -> JsonObject.serializer().descriptor

        else -> JsonArray.serializer().descriptor
    }
}
