package app.dashboard.adapter

/**
 * Hands the date-range picker's selection, a pair of start and end milliseconds, to function as
 * two arguments (kind 0: the top-expense filter).
 */
class DateRangeCallback(val function: (Any?, Any?) -> Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        val range = selection as androidx.core.util.Pair<*, *>
        function(range.first, range.second)
    }
}
