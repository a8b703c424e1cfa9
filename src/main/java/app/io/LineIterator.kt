/*
 * Wraps a LineSource's reader as a lazy String iterator that reads at most one line ahead of the
 * caller.
 */
package app.io

import app.collections.LineSource
import java.util.NoSuchElementException

class LineIterator(val reader: LineSource) : Iterator<String> {
    private var nextLine: String? = null
    /**
     * Once readLine returns null this stays true, so the reader is not read again.
     */
    private var endReached = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !endReached) {
            nextLine = reader.reader.readLine()
            if (nextLine == null) {
                endReached = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val ret = nextLine
        // Clearing the cache makes the next hasNext call read a fresh line.
        nextLine = null
        return ret!!
    }
}
