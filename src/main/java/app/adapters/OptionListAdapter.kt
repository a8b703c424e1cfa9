package app.adapters

import N0.J_2
import N0.p0_2
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.MultiTypeDiffCallback
import app.adapter.SelectionClickListener
import app.callbacks.HolderClickListener
import app.checklist.CheckRowViewHolder
import app.databinding.CheckRowBinding
import app.databinding.ShapeImageItemBinding
import app.observers.ObserverDispatcher
import app.picker.ChoiceClickListener
import com.bumptech.glide.c_2
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.ColorItem

/**
 * Each constructor fixes viewType for good. i() branches on this.viewType, not on its viewType
 * argument.
 */
class OptionListAdapter : J_2 {
    // 0: colors, 1: colors with badge by holder position, 2: checkable text rows
    val viewType: Int
    /**
     * -1 means nothing is selected, because no position equals it. Only the checkable-row
     * constructor takes a starting selection.
     */
    var selectedPosition: Int
    /**
     * Holds a ColorItem callback in mode 0, an ObserverDispatcher in mode 2, and null in mode 1.
     * Whoever reads it must cast according to the mode.
     */
    var listener: Any? = null

    constructor(onItemClick: Function1<ColorItem, Unit>) : super(MultiTypeDiffCallback(2)) {
        viewType = 0
        this.listener = onItemClick
        selectedPosition = -1
    }

    constructor() : super(MultiTypeDiffCallback(4)) {
        viewType = 1
        selectedPosition = -1
    }

    constructor(selectedPosition: Int, onItemChecked: ObserverDispatcher) : super(MultiTypeDiffCallback(10)) {
        viewType = 2
        this.selectedPosition = selectedPosition
        this.listener = onItemChecked
    }

    /**
     * Mode 2 counts c.f directly. The colour modes use super.a().
     */
    override fun a(): Int {
        return when (viewType) {
            2 -> c.f.size
            else -> super.a()
        }
    }

    override fun h(holder: p0_2, position: Int) {
        when (viewType) {
            0 -> {
                val colorHolder = holder as ColorViewHolder
                val item = n(position) as ColorItem

                colorHolder.binding.run {
                    // colorHex must be a form Color.parseColor accepts, such as "#RRGGBB" or
                    // "#AARRGGBB". Any other value throws IllegalArgumentException during bind.
                    shapeImage.setBackgroundColor(Color.parseColor(item.colorHex))
                    val adapter = colorHolder.owner
                    // Mode 0 compares the bind position with selectedPosition.
                    badge.visibility = if (position == adapter.selectedPosition) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    rootLayout.setOnClickListener(ChoiceClickListener(adapter, position, item, 5))
                }
            }

            1 -> {
                val pairHolder = holder as PlainItemViewHolder
                val item = n(position) as ColorItem

                pairHolder.binding.run {
                    shapeImage.setBackgroundColor(Color.parseColor(item.colorHex))

                    // Mode 1 compares pairHolder.b() with selectedPosition, not the bind position.
                    val isSelected = pairHolder.b() == pairHolder.adapter.selectedPosition
                    badge.visibility = if (isSelected) View.VISIBLE else View.GONE

                    // This listener receives the holder itself, together with the item, rather
                    // than a position.
                    pairHolder.a.setOnClickListener(
                        SelectionClickListener(pairHolder.adapter, pairHolder, item, 7)
                    )
                }
            }

            else -> {
                val checkViewHolder = holder as CheckRowViewHolder
                val item = n(position) as String

                // A row is checked only when its position equals selectedPosition, so at most one
                // bound row shows as checked. With -1, none do.
                val isChecked = position == selectedPosition

                checkViewHolder.binding.run {
                    labelText.text = item
                    checkBox.isChecked = isChecked

                    // The spacer is hidden on the last row only. For example, b() 2 when host.a()
                    // is 3.
                    val isLastItem = checkViewHolder.b() == (checkViewHolder.host.a() - 1)
                    spacer.visibility = if (isLastItem) View.GONE else View.VISIBLE

                    // The checkbox and the whole row get separate listeners. The checkbox one
                    // carries the position and item, and the row one goes through the holder.
                    checkBox.setOnClickListener(
                        ChoiceClickListener(this@OptionListAdapter, position, item, 6)
                    )

                    rootLayout.setOnClickListener(
                        HolderClickListener(checkViewHolder, 28)
                    )
                }
            }
        }
    }

    /**
     * Modes 0 and 1 build the same ShapeImageItemBinding from different layouts and wrap it in
     * different holder classes.
     */
    override fun i(parent: ViewGroup, viewType: Int): p0_2 {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558631, parent, false)
                val viewId = R.id.colorPrimary
                val shapeableImageView = c_2.h(view, viewId) as ShapeableImageView?
                if (shapeableImageView != null) {
                    val viewId2 = R.id.imageIcon
                    val imageView = c_2.h(view, viewId2) as AppCompatImageView?
                    if (imageView != null) {
                        val constraintLayout = view as ConstraintLayout
                        ColorViewHolder(
                            this,
                            ShapeImageItemBinding(
                                constraintLayout,
                                shapeableImageView,
                                imageView, 0
                            )
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId2)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId)))
                }
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558646, parent, false)
                val viewId = R.id.colorPrimary
                val shapeableImageView = c_2.h(view, viewId) as ShapeableImageView?
                if (shapeableImageView != null) {
                    val viewId2 = R.id.imageIcon
                    val imageView = c_2.h(view, viewId2) as AppCompatImageView?
                    if (imageView != null) {
                        val constraintLayout = view as ConstraintLayout
                        PlainItemViewHolder(
                            this,
                            ShapeImageItemBinding(
                                constraintLayout,
                                shapeableImageView,
                                imageView, 1
                            )
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId2)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId)))
                }
            }

            else -> {
                // The checkbox, label and separator are all required. A missing one throws
                // NullPointerException with its resource name.
                val view = LayoutInflater.from(parent.context).inflate(2131558618, parent, false)
                val viewId = R.id.checkBox
                val materialCheckBox = c_2.h(view, viewId) as MaterialCheckBox?
                if (materialCheckBox != null) {
                    val viewId2 = R.id.labelText
                    val textView = c_2.h(view, viewId2) as AppCompatTextView?
                    if (textView != null) {
                        val viewId3 = R.id.separator
                        val findChildViewById = c_2.h(view, viewId3)
                        if (findChildViewById != null) {
                            val constraintLayout = view as ConstraintLayout
                            return CheckRowViewHolder(
                                this,
                                CheckRowBinding(
                                    constraintLayout,
                                    materialCheckBox,
                                    textView,
                                    findChildViewById, 0
                                )
                            )
                        } else {
                            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId3)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId2)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId)))
                }
            }
        }
    }
}
