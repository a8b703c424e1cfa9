package app.observers

/**
 * Prepends an indent of four spaces to every non-blank line of the original string.
 */
public fun String.prependIndent(): String {
    val indent = "    "
    // Output is joined with LF, so CR and CRLF terminators become LF. Blank lines get no indent
    // and keep their own whitespace.
    return linesSequence()
        .map { if (it.isBlank()) it else indent + it }
        .joinToString("\n")
}

/**
 * Detects the smallest indent of the lines with content and removes it from all lines;
 * a blank first or last line is dropped.
 */
public fun String.replaceIndent(): String {
    // Collected into a list so the first and last line can be found by index.
    val lines = linesSequence().toList()
    val minCommonIndent = lines
        .filter { !it.isBlank() }
        .map { line ->
            val firstNonWhitespaceIndex = line.indexOfFirst { !it.isWhitespace() }
            if (firstNonWhitespaceIndex == -1) line.length else firstNonWhitespaceIndex
        }
        .minOrNull() ?: 0
    // Only a blank first or last line is dropped; inner blank lines stay, and drop copes with
    // lines shorter than the indent. Example: "  a\n    b" has indent 2 and becomes "a\n  b".
    val lastIndex = lines.lastIndex
    return lines
        .mapIndexedNotNull { index, line ->
            if ((index == 0 || index == lastIndex) && line.isBlank()) null else line.drop(minCommonIndent)
        }
        .joinTo(StringBuilder(length), "\n")
        .toString()
}

/**
 * Cuts the leading whitespace together with the "|" margin prefix from every line that has one;
 * a blank first or last line is dropped.
 */
public fun String.replaceIndentByMargin(): String {
    val marginPrefix = "|"
    if (marginPrefix.isBlank()) throw IllegalArgumentException("marginPrefix must be non-blank string.")
    val lines = linesSequence().toList()
    val lastIndex = lines.lastIndex
    return lines
        .mapIndexedNotNull { index, line ->
            if ((index == 0 || index == lastIndex) && line.isBlank()) {
                null
            } else {
                val firstNonWhitespaceIndex = line.indexOfFirst { !it.isWhitespace() }
                // A line with no "|" after its leading whitespace is kept whole, whitespace
                // included.
                if (firstNonWhitespaceIndex != -1 && line.startsWith(marginPrefix, firstNonWhitespaceIndex)) {
                    // Text after the margin keeps its own spacing: "  | x" becomes " x".
                    line.substring(firstNonWhitespaceIndex + marginPrefix.length)
                } else {
                    line
                }
            }
        }
        .joinTo(StringBuilder(length), "\n")
        .toString()
}

/**
 * Sequence of lines in a CharSequence.
 */
public fun CharSequence.linesSequence(): Sequence<String> = LinesIterator(toString()).asSequence()
