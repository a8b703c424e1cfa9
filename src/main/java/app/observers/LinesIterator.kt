package app.observers

import java.util.NoSuchElementException

/**
 * Iterator to separate a string into lines by line terminators (CR, LF and CR+LF delimiters)
 */
class LinesIterator(val string: String) : Iterator<String> {
    // 0 -> need to prepare
    // 1 -> ready
    // 2 -> done
    private var state = 0

    private var nextStart = 0
    private var lineEnd = 0

    // length or -1
    private var separatorLength = 0

    /**
     * Scans lazily and caches the line bounds, so repeated calls before next() do not rescan.
     * Empty input yields one empty line, and "a\n" yields "a" then "".
     */
    override fun hasNext(): Boolean {
        when (state) {
            2 -> return false
            1 -> return true
        }
        // A negative length means the last line had no terminator, so the input is used up.
        if (separatorLength < 0) {
            state = 2
            return false
        }

        var lineEnd = string.length
        var separatorLength = -1

        loop@ for (index in nextStart until lineEnd) {
            val char = string[index]

            if (char != '\n' && char != '\r') continue@loop

            // CR followed by LF is one separator, so "a\r\nb" gives "a","b" with no empty line
            // between.
            separatorLength = if (char == '\r' && index + 1 < string.length && string[index + 1] == '\n') 2 else 1
            lineEnd = index
            break@loop
        }

        // update state
        this.state = 1
        this.separatorLength = separatorLength
        this.lineEnd = lineEnd

        return true
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()

        // go to reset state on next()
        this.state = 0

        val line = string.substring(nextStart, lineEnd)
        nextStart = lineEnd + separatorLength
        return line
    }

}
