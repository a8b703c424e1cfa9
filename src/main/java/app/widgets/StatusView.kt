/*
 * Custom FrameLayout that shows a status by colouring an indicator view and swapping its own
 * background, and shows text in a label. The two views, the colours and the background resources
 * are public fields that the owner must set before calling setText or setViewState, because the
 * class body fills none of them. Any int left unset stays 0; a 0 resource id clears the
 * background.
 */
package app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class StatusView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    var label: TextView? = null
    var indicator: View? = null
    var stateOneColor = 0
    var stateZeroColor = 0
    var stateMinusOneColor = 0
    var stateTwoColor = 0
    var stateOneBackground = 0
    var stateZeroBackground = 0
    var stateTwoBackground = 0
    var stateMinusOneBackground = 0
    var filledBackground = 0
    var emptyBackground = 0
    /**
     * Chooses whether setText writes the text itself or only marks the label with a filled or
     * empty background.
     */
    var backgroundMode: Boolean = false
    fun setText(value: String) {
        if (!backgroundMode) {
            val current = label
            if (current != null) {
                current.text = value
            }
            return
        }
        // In background mode the label shows no text, only a filled or empty background
        val current = label
        if (!(current == null)) {
            current.text = ""
        }
        // Only the exact empty string counts as empty; a blank value such as " " gets the filled
        // background.
        if (value == "") {
            current?.setBackgroundResource(emptyBackground)
        } else {
            current?.setBackgroundResource(filledBackground)
        }
    }

    fun setViewState(value: Int) {
        // Values other than -1, 0, 1 and 2 change nothing. A null indicator is skipped, but the
        // frame's own background still updates.
        when (value) {
            -1 -> {
                val end = indicator
                end?.setBackgroundColor(stateMinusOneColor)
                setBackgroundResource(stateMinusOneBackground)
            }

            0 -> {
                val start = indicator
                start?.setBackgroundColor(stateZeroColor)
                setBackgroundResource(stateZeroBackground)
            }

            1 -> {
                val up = indicator
                up?.setBackgroundColor(stateOneColor)
                setBackgroundResource(stateOneBackground)
            }

            2 -> {
                val down = indicator
                down?.setBackgroundColor(stateTwoColor)
                setBackgroundResource(stateTwoBackground)
            }

        }
    }
}
