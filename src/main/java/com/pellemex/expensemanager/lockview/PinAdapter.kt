/*
 * Lays out twelve fixed keys for a three-column grid: digits 1 to 9, then a blank, 0 and delete.
 * Two view types keep the delete holder apart from the digit holders. The owner sets pinLength and
 * must then call notifyItemChanged on the delete position for the key to show or hide.
 */
package com.pellemex.expensemanager.lockview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The PIN pad's twelve keys; [pinLength] is the number of digits typed, which shows or hides the
 * delete key.
 */
class PinAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the delete key is bound.
     */
    var pinLength = 0
    var numberListener: Any? = null
    var deleteListener: Any? = null

    override fun getItemCount(): Int = 12

    /**
     * View type 1 is used only for position 11; every other position gets a digit holder.
     */
    override fun getItemViewType(position: Int): Int = if (position == DELETE_POSITION) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) DeleteButtonHolder.create(parent, this) else NumberButtonHolder.create(parent, this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NumberButtonHolder -> holder.bind(
                when (position) {
                    // -1 marks the blank cell, which NumberButtonHolder hides.
                    BLANK_POSITION -> -1
                    ZERO_POSITION -> 0
                    else -> position + 1
                }
            )
            is DeleteButtonHolder -> holder.bind(pinLength > 0)
        }
    }

    companion object {
        /**
         * With three columns, positions 9 to 11 form the bottom row: blank, 0, delete. Positions 0
         * to 8 show position + 1, so position 0 is 1 and position 8 is 9.
         */
        const val BLANK_POSITION = 9
        const val ZERO_POSITION = 10
        const val DELETE_POSITION = 11
    }
}
