package app.observers

import app.matching.SimpleItemBinding
import java.io.Serializable
import java.util.regex.Pattern

class Regex internal constructor(private val nativePattern: Pattern) : Serializable {
    /**
     * Compiles with no flags; bad pattern syntax throws PatternSyntaxException.
     */
    constructor(pattern: String) : this(Pattern.compile(pattern))

    // The second argument is not read: the pattern is always compiled with flags 66 (CASE_INSENSITIVE | UNICODE_CASE).
    constructor(pattern: String, option: Int) : this(Pattern.compile(pattern, 66))

    companion object {
        /**
         * Attempts to find the first subsequence of [input] that matches the pattern of [regex].
         * @return The match of the found subsequence or `null` if match was not found.
         */
        @JvmStatic
        fun find(regex: Regex, input: String): SimpleItemBinding? {
            val match = regex.nativePattern.matcher(input)
            // find(0) resets the matcher and searches from the start of input.
            if (!match.find(0)) return null

            // The matcher is handed over after find, so its groups describe this match.
            return SimpleItemBinding(match, input)
        }
    }

    /**
     * Indicates whether the regular expression matches the entire input.
     */
    fun matches(input: CharSequence): Boolean {
        return nativePattern.matcher(input).matches()
    }

    /**
     * The whole input must match; a match on only part of it returns null.
     */
    fun matchEntire(input: String): SimpleItemBinding? {
        val match = nativePattern.matcher(input)
        return if (match.matches()) SimpleItemBinding(match, input) else null
    }

    override fun toString(): String {
        return nativePattern.toString()
    }
}
