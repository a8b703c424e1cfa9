/*
 * Builds one digit key in code and holds it for reuse across every digit position. bind relabels
 * it for its position, and the click listener is fixed when the holder is created. bind must run
 * before a click can mean anything, since the tag is set only there.
 */
package com.pellemex.expensemanager.lockview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.payee.ui.ClickDispatcher

/** A digit key; its tag is the digit that ClickDispatcher kind 15 appends. */
class NumberButtonHolder(val button: AppCompatTextView, val pinAdapter: PinAdapter) :
    RecyclerView.ViewHolder(button) {

    init {
        // Attached once, because the same holder is rebound to other digits as it is recycled.
        button.setOnClickListener(ClickDispatcher(this, 15))
    }

    /** A negative digit is the blank cell. */
    fun bind(digit: Int) {
        // Rewritten on each bind, since a recycled holder may still carry the digit of its
        // previous position.
        button.tag = digit
        button.text = if (digit < 0) "" else digit.toString()
        // INVISIBLE keeps the blank cell's space, so 0 stays in the middle column. An invisible
        // view also receives no taps.
        button.visibility = if (digit < 0) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, pinAdapter: PinAdapter): NumberButtonHolder {
            val key = AppCompatTextView(parent.context)
            // 64 dp tall, the same as the delete key, so the rows line up.
            val height = (64 * parent.resources.displayMetrics.density).toInt()
            key.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            key.gravity = Gravity.CENTER
            key.textSize = 24f
            key.setTextColor(Color.BLACK)
            key.background = GradientDrawable().apply { setColor(Color.rgb(236, 239, 241)); setStroke(1, Color.WHITE) }
            return NumberButtonHolder(key, pinAdapter)
        }
    }
}
