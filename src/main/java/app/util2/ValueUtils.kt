/*
 * Small stateless helpers in a companion object, next to an abstract `transform` hook for
 * subclasses. They cover a state check, hash mixing of the form (hash + seed) × multiplier,
 * integer scaling, string assembly, view inflation and name lookups for two integer code sets. All
 * Int and Long arithmetic here wraps silently on overflow.
 */
package app.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.play_billing.zzgr

abstract class ValueUtils {

    abstract fun transform(value: Any?): Any?

    companion object {
        // States 4 and 5 are done, 1 to 3 are not; any other value is rejected.
        fun isDoneState(state: Int): Boolean {
            if (state != 1 && state != 2 && state != 3) {
                if (state != 4) {
                    if (state != 5) throw NullPointerException()
                    return true
                }
                return true
            }
            return false
        }

        // `Int.hashCode()` is the value itself, so value 7, seed 31 and multiplier 17 give 38 × 17
        // = 646.
        fun combineIntHash(value: Int, seed: Int, multiplier: Int): Int {
            return (value.hashCode() + seed) * multiplier
        }

        fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
            // The multiplication happens before the truncating division, so value 5 scaled by 3/2
            // plus 1 gives 15 / 2 + 1 = 8. A denominator of 0 throws `ArithmeticException`.
            return (value * numerator) / denominator + offset
        }

        fun scaleAtLeast(value: Int, numerator: Int, denominator: Int, offset: Int, minimum: Int): Int {
            // This is the same formula as above but floored: value 1, 1/2, offset 0, minimum 3
            // gives max(0, 3) = 3.
            return maxOf((value * numerator) / denominator + offset, minimum)
        }

        fun combineLongHash(seed: Int, multiplier: Int, value2: Long): Int {
            // `Long.hashCode()` folds the two 32-bit halves together with xor before the seed is
            // added.
            return (value2.hashCode() + seed) * multiplier
        }

        fun combineBooleanHash(seed: Int, multiplier: Int, flag: Boolean): Int {
            // On the JVM, `true` hashes to 1231 and `false` to 1237, so `true` with seed 0 and
            // multiplier 31 gives 38161.
            return (flag.hashCode() + seed) * multiplier
        }

        fun combineListHash(list: List<*>, seed: Int, multiplier: Int): Int {
            // A list's hash depends on its elements and their order, so equal lists give equal
            // results.
            return (list.hashCode() + seed) * multiplier
        }

        fun mulAddMul(a: Long, b: Long, c: Long, d: Long): Long {
            return (a * b + c) * d
        }

        fun inflateView(parent: ViewGroup, layoutRes: Int, container: ViewGroup?, attachToRoot: Boolean): View {
            // When `attachToRoot` is true and `container` is non-null, `inflate` returns
            // `container`, not the new view.
            return LayoutInflater.from(parent.context).inflate(layoutRes, container, attachToRoot)
        }

        fun appendCharSuffix(char: Char, prefix: String, suffix: String): String{
            // The output order is prefix, suffix, char: ('x', "a", "b") gives "abx".
            return "$prefix$suffix$char"
        }

        fun concatIntWrapped(value: Int, prefix: String, suffix: String): String{
            return "$prefix$value$suffix"
        }

        fun formatChecked(argCount: Int, format: String, expected: String, args: Array<out Any?>): String{
            // `copyOf(argCount)` cuts `args` to `argCount` entries or pads them with nulls, for
            // example 3 args with `argCount` 2 formats only the first two. Formatting uses the
            // default locale.
            return String.format(format, *args.copyOf(argCount))
        }

        fun concatTwoInts(prefix: String, first: Int, second: Int, suffix: String): String{
            // The order is prefix, first, suffix, second: ("a", 1, 2, "b") gives "a1b2".
            return "$prefix$first$suffix$second"
        }

        fun appendAll(builder: StringBuilder, first: String, second: String): String {
            // This appends to the caller's builder in place, so the builder keeps the new text
            // after the call.
            return builder
                .append(first)
                .append(second)
                .toString()
        }

        fun buildPairString(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder{
            // This returns the builder itself, so callers can keep appending.
            return StringBuilder(prefix)
                .append(first)
                .append(middle)
                .append(second)
                .append(suffix)
        }

        fun concatIntPair(value: Int, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix)
                .append(value)
                .append(suffix)
        }

        fun throwIfNotNull(value: Any?) {
            // Null passes; any non-null value throws `ClassCastException`.
            if (value != null) throw ClassCastException()
        }

        fun doubleHalfPlus(value: Int, divisor: Int, offset: Int): Int {
            // Integer division truncates, so value 7 and divisor 2 give half 3 and a result of 6 +
            // offset, not 7 + offset.
            val half = value / divisor
            return half + half + offset
        }

        fun computeSizeWithOffsetB(type: Int, first: Int, second: Int): Int{
            return zzgr.zzz(type) + first + second
        }

        // Unknown codes return the four-character string "null", not a Kotlin null.
        fun valueTypeName(type: Int): String = when (type) {
            1 -> "NULL_VALUE"
            2 -> "BOOLEAN_VALUE"
            3 -> "INTEGER_VALUE"
            4 -> "DOUBLE_VALUE"
            5 -> "TIMESTAMP_VALUE"
            6 -> "STRING_VALUE"
            7 -> "BYTES_VALUE"
            8 -> "REFERENCE_VALUE"
            9 -> "GEO_POINT_VALUE"
            10 -> "ARRAY_VALUE"
            11 -> "MAP_VALUE"
            12 -> "VALUETYPE_NOT_SET"
            else -> "null"
        }

        // As above, a code outside 1–10 yields the string "null".
        fun jsonTokenName(token: Int): String = when (token) {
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
