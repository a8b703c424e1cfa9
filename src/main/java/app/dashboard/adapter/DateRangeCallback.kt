package app.dashboard.adapter

/**
 * Hands the date-range picker's selection, a pair of start and end milliseconds, to function as
 * two arguments (kind 0: the top-expense filter; kind 1: a statics row's title).
 */
class DateRangeCallback(val function: (Any?, Any?) -> Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        // Kind 1 (a statics row of MultiTypeAdapter) hands on the row's title alone.
        if (kind == 1) {
            function(selection, null)
            return
        }
        val range = selection as androidx.core.util.Pair<*, *>
        function(range.first, range.second)
    }
}
