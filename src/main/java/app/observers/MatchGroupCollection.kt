/*
 * Presents the matcher inside a SimpleItemBinding as a read-only collection of groups, building
 * each MatchGroup on demand from the matcher's current state.
 */
package app.observers

import app.matching.SimpleItemBinding

/**
 * Represents a collection of captured groups during the regular expression match.
 */

internal class MatchGroupCollection(
    private val matchResult: SimpleItemBinding
) : AbstractCollection<MatchGroup?>() {

    /**
     * Group 0 is the whole match, so a pattern with two groups gives size 3.
     */
    override val size: Int get() = matchResult.matcher.groupCount() + 1

    override fun iterator(): Iterator<MatchGroup?> = indices.asSequence().map { getGroup(it) }.iterator()

    override fun isEmpty(): Boolean = false

    fun getGroup(index: Int): MatchGroup? {
        // A group that took no part in the match reports start -1, so the range begins below zero
        // and null is returned.
        val matchRange = matchResult.matcher.start(index).until(matchResult.matcher.end(index))
        return if (matchRange.first >= 0) {
            MatchGroup(matchResult.matcher.group(index), matchRange)
        } else {
            null
        }
    }
}
