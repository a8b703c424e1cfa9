package widget

/** A pager's page-state watcher that PagerCallback mode 1 tells about scroll and page changes. */
interface PagerStateListener {
    fun update(force: Boolean)
}
