/*
 * Builds the PIN pad's delete key in code as a plain text view and holds it for RecyclerView.
 * PinAdapter creates it for its delete position and calls bind with whether any digit is typed.
 * The click handler is given this holder, which is how it reaches pinAdapter.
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

/** The delete key; ClickDispatcher kind 14 removes the last digit. Hidden while no digit is typed. */
class DeleteButtonHolder(val button: AppCompatTextView, val pinAdapter: PinAdapter) :
    RecyclerView.ViewHolder(button) {

    init {
        // Set once per holder rather than on each bind, because the holder itself is what the
        // dispatcher receives, and RecyclerView keeps it across rebinds.
        button.setOnClickListener(ClickDispatcher(this, 14))
    }

    fun bind(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the key's grid cell, so the other keys do not shift
        // when it hides.
        button.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, pinAdapter: PinAdapter): DeleteButtonHolder {
            val key = AppCompatTextView(parent.context)
            // 64 dp converted to pixels and truncated; at density 2.0 this gives 128 px.
            val height = (64 * parent.resources.displayMetrics.density).toInt()
            key.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            key.gravity = Gravity.CENTER
            key.textSize = 18f
            key.text = "Delete"
            key.setTextColor(Color.WHITE)
            // The 1 px white stroke on each key draws the lines between neighbouring cells of the
            // grid.
            key.background = GradientDrawable().apply { setColor(Color.rgb(198, 40, 40)); setStroke(1, Color.WHITE) }
            return DeleteButtonHolder(key, pinAdapter)
        }
    }
}
