/*
 * Copies the touch position, progress and swipe edge out of a platform back event into plain
 * read-only fields, and prints them for debugging.
 */
package activitycompat

import android.window.BackEvent

class BackEventCompat {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    constructor(backEvent: BackEvent) {
        touchX = backEvent.touchX
        touchY = backEvent.touchY
        progress = backEvent.progress
        swipeEdge = backEvent.swipeEdge
    }

    override fun toString(): String {
        return "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + "}"
    }
}
