package app.util3

import app.settings.handlers.DashboardResetAction
import app.util2.ListItemBase

/**
 * Carries the action to run when the order changes.
 */
class OrderSortCallbackHolder(val onOrderChanged: DashboardResetAction) : ListItemBase() {
    init {
        // Every instance starts at index -1, set before any caller can read it.
        index = -1
    }
}
