/*
 * Packs several unrelated one-argument callbacks into one Function1; caseIndex is fixed at
 * construction and picks the branch run on every invoke. Each branch casts its argument to the
 * type it expects, so an argument of the wrong type throws ClassCastException. Cases 0 to 8 return
 * Unit, some after changing an Activity window and one after filling a descriptor builder. Any
 * index outside 0 to 8 returns a JSON key-value string.
 */
package app.serialization

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData

class SwitchLambda(private val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(p: Any): Any = when (caseIndex) {
        0 -> {
            // Only the cast runs, and the builder is left unchanged.
            p as SerialDescriptorBuilder
            Unit
        }

        1 -> {
            val activity = p as Activity
            val context = activity as Context

            // Sets the status bar to the white color resource, then asks through the insets
            // controller for dark status bar icons so they stay visible on the light bar. Cases 2,
            // 3, 5, 6 and 7 repeat these exact steps.
            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.white)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = true
            Unit
        }

        2 -> {
            val activity = p as Activity
            val context = activity as Context

            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.white)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = true
            Unit
        }

        3 -> {
            val activity = p as Activity
            val context = activity as Context

            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.white)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = true
            Unit
        }

        4 -> {
            // Case 4 only checks that the argument is PeldeViaData.
            p as PeldeViaData
            Unit
        }

        5 -> {
            val activity = p as Activity
            val context = activity as Context

            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.white)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = true
            Unit
        }

        6 -> {
            val activity = p as Activity
            val context = activity as Context

            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.white)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = true
            Unit
        }

        7 -> {
            val activity = p as Activity
            val context = activity as Context

            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.white)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = true
            Unit
        }

        8 -> {
            // Registers five named elements in a fixed order, so their indexes run from 0 for
            // JsonPrimitive to 4 for JsonArray. The names are distinct, so a fresh builder accepts
            // all of them, but running this case twice on the same builder fails at the first
            // repeated name.
            val receiver = p as SerialDescriptorBuilder

            // JsonPrimitive
            run {
                val serialName = "JsonPrimitive"
                val elementDescriptor = JsonPrimitive.serializer().descriptor
                receiver.addElement(serialName, elementDescriptor)
            }

            // JsonNull
            run {
                val serialName = "JsonNull"
                val elementDescriptor = JsonNull.serializer().descriptor
                receiver.addElement(serialName, elementDescriptor)
            }

            // JsonLiteral
            run {
                val serialName = "JsonLiteral"
                // Takes the element descriptor at index 2 of JsonElement's own descriptor instead
                // of a top-level serializer descriptor.
                val elementDescriptor = JsonElement.serializer().descriptor.getElementDescriptor(2)
                receiver.addElement(serialName, elementDescriptor)
            }

            // JsonObject
            run {
                val serialName = "JsonObject"
                val elementDescriptor = JsonObject.serializer().descriptor
                receiver.addElement(serialName, elementDescriptor)
            }

            // JsonArray
            run {
                val serialName = "JsonArray"
                val elementDescriptor = JsonArray.serializer().descriptor
                receiver.addElement(serialName, elementDescriptor)
            }
        }

        else -> {
            // The cast checks only that p is a Map.Entry, because its type arguments are erased at
            // runtime.
            val e = p as Map.Entry<String, JsonElement>
            val key = e.key
            val value = e.value

            buildString {
                // Passing the key through JsonPrimitive quotes and escapes it, so key a with value
                // 1 yields "a":1, one member of a JSON object body.
                append(JsonPrimitive(key).toString())
                append(':')
                append(value)
            }
        }
    }
}
