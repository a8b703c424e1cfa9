package app.observers

/**
 * Represents a group captured by capturing group during the regular expression match.
 */
public data class MatchGroup(
    /** Returns a subsequence captured by the group during the match operation. */
    public val value: String,
    /** Returns a range of indices in the original string where match was captured. */
    public val range: IntRange
)
