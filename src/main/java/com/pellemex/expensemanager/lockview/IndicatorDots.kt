/*
 * Draws PIN progress as a centred row of ring-shaped dots built in code. updateDot only recolours
 * the fills, while changing pinLength or the indicator type rebuilds the whole row. The last
 * filled count is kept, so a rebuild keeps the same dots filled. PinLockView sets the length and
 * calls updateDot as the pin changes.
 */
package com.pellemex.expensemanager.lockview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** A row of [pinLength] dots; the first ones fill as digits are typed. */
class IndicatorDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var indicatorType = 0
    /**
     * The count last passed to updateDot, which buildDots applies again to the new row.
     */
    private var filled = 0

    var pinLength = 4
        set(value) {
            // A new length rebuilds the row at once, keeping the filled count.
            field = value
            buildDots()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The initial pinLength of 4 is assigned without running its setter, so the first row has
        // to be built here.
        buildDots()
    }

    /** Type 0 shows a fixed row of [pinLength] dots. */
    fun setIndicatorType(type: Int) {
        indicatorType = type
        buildDots()
    }

    /** Fills the first [length] dots and empties the rest. */
    fun updateDot(length: Int) {
        filled = length
        // The cast holds because buildDots gives every child a GradientDrawable. A length above
        // the dot count fills them all, and zero or a negative length fills none. For example,
        // with 4 dots and length 2, dots 0 and 1 are filled and dots 2 and 3 are empty.
        for (i in 0 until childCount) {
            (getChildAt(i).background as GradientDrawable).setColor(if (i < length) FILLED else EMPTY)
        }
    }

    private fun buildDots() {
        removeAllViews()
        // 14 dp; at density 3 this is 42 px, with 21 px side margins, so dot centres sit 42 px
        // apart.
        val size = (14 * resources.displayMetrics.density).toInt()
        for (i in 0 until pinLength) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The stroke is always the filled colour, so an empty dot still shows as a dark
                // ring.
                setStroke((2 * resources.displayMetrics.density).toInt(), FILLED)
            }
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        updateDot(filled)
    }

    companion object {
        private val FILLED = Color.rgb(33, 33, 33)
        private val EMPTY = Color.rgb(224, 224, 224)
    }
}
