/*
 * Drags the touched view left with the finger, up to 170 px. On release it animates over 200 ms,
 * either fully open at -170 or back to 0. Right drags are not consumed.
 */
package app.reminder.adapter

import android.view.MotionEvent
import android.view.View

class SwipeToRevealListener:View.OnTouchListener {

    private var startX = 0f
    private var swiped = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                swiped = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // dx grows as the finger moves left. A drag of 250 px is clamped to 170, giving
                // translationX -170.
                val dx = startX - event.rawX
                if (dx < 0) return false // ignore right swipe

                val maxSwipe = 170f
                val translation = if (dx > maxSwipe) maxSwipe else dx
                v?.translationX = -translation
                swiped = true
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (swiped) {

                    // A release at -100 or beyond opens fully: -120 snaps to -170, while -80 snaps
                    // back to 0.
                    if (v?.translationX!! <= -100f) {
                        v.animate().translationX(-170f).setDuration(200).start()
                    } else {
                        v.animate().translationX(0f).setDuration(200).start()
                    }
                }
                return true
            }
        }
        return false
    }

}
