package app.observers

/**
 * kotlin.text's string functions in the static call form the screens use (receiver first).
 */
object StringUtils {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun equalsIgnoreCase(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    // Replaces oldValue by the label, e.g. ONE_TIME by "Life Time".
    @JvmStatic
    fun valueOrLabel(text: String, oldValue: String, label: String): String = text.replace(oldValue, label)

    // Drops every occurrence of part, e.g. each minus sign of a formatted amount.
    @JvmStatic
    fun remove(text: String, part: String): String = text.replace(part, "")

    @JvmStatic
    fun removeAll(text: String, part: String): String = text.replace(part, "")

    @JvmStatic
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)

    @JvmStatic
    fun parseAmount(text: String): Int = text.toInt()

    @JvmStatic
    fun parseIntOrNull(text: String): Int? = text.toIntOrNull()

    // Upper-cases the first character, e.g. "weekly" to "Weekly".
    @JvmStatic
    fun capitalizeFirst(text: String): String = text.replaceFirstChar { it.titlecase() }
}
