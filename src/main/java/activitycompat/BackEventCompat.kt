package activitycompat

import android.window.BackEvent
import compat.BackEventApi

class BackEventCompat {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    /**
     * All four values are read once here and never change afterwards.
     */
    constructor(backEvent: BackEvent) {
        touchX = BackEventApi.touchX(backEvent)
        touchY = BackEventApi.touchY(backEvent)
        progress = BackEventApi.progress(backEvent)
        swipeEdge = BackEventApi.swipeEdge(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + "}"
    }
}
