package app.dashboard.adapter

/** Told the change in a count once a click has run (ClickDispatcher kind 17 reports 1). */
interface CountCallback {
    fun onCountChanged(count: Int)
}
