package Y2

import java.util.Locale

/** Number formatting for the dashboard's percentage widgets. */
object FormatUtils {

    /** Rounds [value] to two decimals, so 37.846 becomes 37.85. */
    @JvmStatic
    fun formatAmountFloat(value: Float): Float = String.format(Locale.US, "%.2f", value).toFloat()
}
