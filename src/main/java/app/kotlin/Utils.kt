/*
 * Collects stateless helpers used across the app. They build a Glide request from a base and a
 * relative URL, switch a bottom sheet's state and join strings in fixed orders. Others stamp the
 * current time, commit a preference, close a resource and turn small codes into names. No helper
 * keeps state between calls, but the StringBuilder variants change the builder they are given.
 */
package app.kotlin

import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import com.google.android.material.bottomsheet.BottomSheetDialog

object Utils {
    /**
     * The two parts are joined with no separator, so any slash between them must already be in one
     * of them.
     */
    fun loadUrl(baseUrl: String, resourceUrl: String?, requestManager: RequestManager): RequestBuilder<Drawable> {
        return requestManager.load("$baseUrl$resourceUrl")
    }

    /**
     * Only the behavior's state changes, for example to STATE_EXPANDED, and the behavior is
     * returned so the caller can adjust it further.
     */
    fun setPeekHeight(bottomSheetDialog: BottomSheetDialog, state: Int): BottomSheetBehavior<*> {
        bottomSheetDialog.behavior.state = state
        return bottomSheetDialog.behavior
    }

    /** The same, called on the dialog, as the picker sheets do inside their apply blocks. */
    @JvmName("setPeekHeightOn")
    fun BottomSheetDialog.setPeekHeight(state: Int): BottomSheetBehavior<*> = setPeekHeight(this, state)

    /**
     * The value goes after the base: appendInt(5, "id") returns "id5". appendLong takes its
     * arguments in the opposite order.
     */
    fun appendInt(value: Int, baseString: String): String {
        return StringBuilder(baseString).append(value).toString()
    }

    fun appendLong(baseString: String, value: Long): String {
        return baseString + value
    }

    /**
     * A null argument becomes the text "null": concat2(null, "x") returns "nullx". concat3,
     * concat5 and concatWithObject's obj behave the same way.
     */
    fun concat2(a: String?, b: String?): String = a + b

    fun concat3(a: String?, b: String?, c: String?): String = a + b + c

    fun concat4(a: String, b: String, c: String, d: String): String = a + b + c + d

    fun concat5(a: String?, b: String?, c: String?, d: String?, e: String?): String = a + b + c + d + e

    fun concatWithObject(a: String, obj: Any?, b: String): String = a + obj + b

    /**
     * Appends into the caller's builder, so the result includes its earlier text and the builder
     * keeps the additions. A builder holding "a", given 7 and "b", returns "a7b".
     */
    fun appendLongAndString(a: StringBuilder, value: Long, b: String): String {
        a.append(value)
        a.append(b)
        return a.toString()
    }

    fun appendThreeStrings(a: StringBuilder, b: String, c: String, d: String): String {
        a.append(b)
        a.append(c)
        a.append(d)
        return a.toString()
    }

    fun appendFourStrings(a: StringBuilder, b: String, c: String, d: String, e: String): String {
        a.append(b)
        a.append(c)
        a.append(d)
        a.append(e)
        return a.toString()
    }

    fun formatNow(format: SimpleDateFormat): String {
        return format.format(Date())
    }

    fun startBuilder(prefix: String, middle: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(middle).append(suffix)
    }

    /**
     * The boolean comes right after the prefix, not at the end: ("x=", ", ", "k:", "n", true)
     * builds "x=true, k:n".
     */
    fun buildStringWithBoolean(prefix: String, separator: String, label: String, name: String, value: Boolean): StringBuilder {
        return StringBuilder(prefix)
            .append(value)
            .append(separator)
            .append(label)
            .append(name)
    }

    fun singletonHashMap(key: Class<*>, value: Any): HashMap<Class<*>, Any> {
        return hashMapOf<Class<*>, Any>(key to value)
    }

    /**
     * Copying before wrapping means later changes to original do not show through. Writes to the
     * result throw UnsupportedOperationException.
     */
    fun unmodifiableCopy(original: HashMap<Class<*>, Any>): Map<Class<*>, Any> {
        return Collections.unmodifiableMap(HashMap(original))
    }

    /**
     * The elvis check only fires if setDuration returns null. It then raises a
     * NullPointerException, by default with "setDuration(...) must not be null".
     */
    fun startAnimation(animator: ObjectAnimator, duration: Long, message: String = "setDuration(...)") {
        val started = animator.setDuration(duration) ?: throw NullPointerException("$message must not be null")
        started.start()
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is dropped. A null
     * value removes the key.
     */
    fun savePreference(preferences: SharedPreferences, key: String, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * A null argument matches none of the type checks and ends in IllegalArgumentException.
     */
    fun closeResource(closeable: AutoCloseable?) {
        when (closeable) {
            is AutoCloseable -> closeable.close()

            is ExecutorService -> {
                // Shut down and wait for termination; restore the interrupt flag if interrupted while waiting
                if (closeable !== ForkJoinPool.commonPool()) {
                    var terminated = closeable.isTerminated
                    if (!terminated) {
                        closeable.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    closeable.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }

            is TypedArray -> closeable.recycle()

            is MediaMetadataRetriever -> closeable.release()

            is MediaDrm -> closeable.release()

            else -> throw IllegalArgumentException()
        }
    }

    fun setToNow(calendar: Calendar) {
        calendar.time = Date()
    }

    /**
     * Codes 1 to 3 map to names. Any other code, 0 included, returns the text "null", not a null
     * reference.
     */
    fun overflowName(value: Int): String {
        return when (value) {
            1 -> "SUSPEND"
            2 -> "DROP_OLDEST"
            3 -> "DROP_LATEST"
            else -> "null"
        }
    }

    /**
     * Uses the same scheme for codes 1 to 10; every other code gives the text "null".
     */
    fun jsonTokenName(value: Int): String {
        return when (value) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

}
