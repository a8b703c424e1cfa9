package ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Set on the add-transaction form's scroll view while the number pad is open (kind 0): it takes
 * the touches that reach the scroll view itself, so the form does not scroll under the pad.
 */
class ButtonClickListener(val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
