package com.pellemex.expensemanager.lockview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lockclick.DeleteClickHandler
import app.locknumber.NumberClickHandler
import pin.PinListener

/**
 * The PIN pad: a three-column grid of the keys 1 to 9, a blank cell, 0 and a delete key. The
 * keys' clicks (ClickDispatcher kinds 15 and 14) append to or trim [pin], update the dots and tell
 * the listener; a pin of [fullLength] digits is complete.
 */
class PinLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var pin: String = ""
    private var length = 4
    private var listener: PinListener? = null

    /** When set, a full pin stays as it is and further digits report it complete again. */
    var keepFullPin = false

    /** The dots that show how many digits are typed. */
    var dotViews: IndicatorDots? = null
        set(value) {
            field = value
            value?.pinLength = length
            value?.updateDot(pin.length)
        }

    val indicatorDots: IndicatorDots?
        get() = dotViews

    val pinLength: Int
        get() = length

    val fullLength: Int
        get() = length

    val pinLockListener: PinListener?
        get() = listener

    val pinAdapter = PinAdapter()

    init {
        pinAdapter.numberListener = NumberClickHandler(this)
        pinAdapter.deleteListener = DeleteClickHandler(this)
        layoutManager = GridLayoutManager(context, 3)
        adapter = pinAdapter
        overScrollMode = OVER_SCROLL_NEVER
    }

    fun setPinLockListener(pinListener: PinListener) {
        listener = pinListener
    }

    fun setPinLength(pinLength: Int) {
        length = pinLength
        dotViews?.pinLength = pinLength
    }

    /** Clears the typed digits, the dots and the delete key. */
    fun resetPin() {
        pin = ""
        dotViews?.updateDot(0)
        pinAdapter.pinLength = 0
        pinAdapter.notifyItemChanged(PinAdapter.DELETE_POSITION)
    }

    fun clearPin() = resetPin()
}
