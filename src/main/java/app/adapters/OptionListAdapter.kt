/*
 * Serves three kinds of list from one ListAdapter: colour swatches with a badge, a second swatch
 * style with a badge, and text rows with a checkbox. The constructor used picks the kind and the
 * diff config. onCreateViewHolder inflates that kind's layout and binds it by hand, throwing on
 * any missing child view, and onBindViewHolder casts the holder and item to match.
 * selectedPosition marks the single highlighted or checked row. Rows compare against it only while
 * binding, so moving it shows only after a rebind such as notifySelection. Rows are replaced as a
 * whole through submitList and its aliases.
 */
package app.adapters

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.MultiTypeDiffCallback
import app.adapter.ItemClickListener
import app.budget.ui.BindingViewHolder2
import app.databinding.CheckRowBinding
import app.databinding.ShapeImageItemBinding
import app.observers.ObserverDispatcher
import app.picker.ChoiceClickListener
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.ColorItem

/**
 * Each constructor fixes viewType for good. onCreateViewHolder() branches on this.viewType, not on its viewType
 * argument.
 */
class OptionListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    // 0: colors, 1: colors with badge by holder position, 2: checkable text rows
    val viewType: Int
    /**
     * Index of the row shown as chosen. Because -1 never equals a bind position, it means no row
     * is marked. It is a var so callers can move it and then rebind.
     */
    var selectedPosition: Int
    var listener: Any? = null

    /**
     * Mode 0: swatches whose pick callback is kept in listener. No badge shows until
     * selectedPosition is set.
     */
    constructor(onItemClick: Function1<ColorItem, Unit>) : super(MultiTypeDiffCallback(2)) {
        viewType = 0
        this.listener = onItemClick
        selectedPosition = -1
    }

    /**
     * Mode 1 stores no listener. Its clicks go through ItemClickListener with the holder's
     * adapter, and listener stays null unless setColorInterface sets it.
     */
    constructor() : super(MultiTypeDiffCallback(4)) {
        viewType = 1
        selectedPosition = -1
    }

    /**
     * Mode 2 takes the checked row up front. For example, selectedPosition 1 ticks the second
     * string and leaves every other box unticked.
     */
    constructor(selectedPosition: Int, onItemChecked: ObserverDispatcher) : super(MultiTypeDiffCallback(10)) {
        viewType = 2
        this.selectedPosition = selectedPosition
        this.listener = onItemChecked
    }

    /**
     * Mode 2 counts currentList directly. The colour modes use super.getItemCount().
     */
    override fun getItemCount(): Int {
        // Both branches give the size of the last committed list, because
        // ListAdapter.getItemCount() also reads currentList. A list that is still being diffed is
        // not counted yet.
        return when (viewType) {
            2 -> currentList.size
            else -> super.getItemCount()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val colorHolder = holder as ColorViewHolder
                // Items are cast without a check. A list whose elements don't match the mode
                // (ColorItem here, String in mode 2) throws ClassCastException during bind.
                val item = getItem(position) as ColorItem

                colorHolder.binding.run {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. It throws
                    // IllegalArgumentException on any string it can't parse, which fails the bind.
                    shapeImage.setBackgroundColor(Color.parseColor(item.colorHex))
                    val adapter = colorHolder.owner
                    // colorHolder.owner is this adapter, because onCreateViewHolder passes this.
                    // The badge therefore follows this.selectedPosition compared with the bind
                    // position.
                    badge.visibility = if (position == adapter.selectedPosition) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // The bind position is captured in the listener. If rows shift without a
                    // rebind, a click reports the old position.
                    rootLayout.setOnClickListener(ChoiceClickListener(adapter, position, item, 5))
                }
            }

            1 -> {
                val pairHolder = holder as PlainItemViewHolder
                val item = getItem(position) as ColorItem

                pairHolder.binding.run {
                    shapeImage.setBackgroundColor(Color.parseColor(item.colorHex))

                    // Mode 1 compares the holder position with selectedPosition, not the bind position.
                    val isSelected = pairHolder.bindingAdapterPosition == pairHolder.adapter.selectedPosition
                    badge.visibility = if (isSelected) View.VISIBLE else View.GONE

                    // Unlike mode 0, this listener is given the holder and the item rather than a
                    // fixed position.
                    pairHolder.itemView.setOnClickListener(
                        ItemClickListener(pairHolder.adapter, pairHolder, item, 7)
                    )
                }
            }

            else -> {
                val checkViewHolder = holder as BindingViewHolder2
                val item = getItem(position) as String

                // The bind position is compared here. With selectedPosition 0, only the first
                // string's box is ticked; with -1, none is.
                val isChecked = position == selectedPosition

                checkViewHolder.binding.run {
                    labelText.text = item
                    checkBox.isChecked = isChecked

                    // The spacer is hidden on the last row only. For example, position 2 when the adapter holds
                    // is 3.
                    val isLastItem = checkViewHolder.bindingAdapterPosition == (checkViewHolder.adapter.itemCount - 1)
                    separator.visibility = if (isLastItem) View.GONE else View.VISIBLE

                    // The checkbox and the whole row get different handlers. The checkbox reports
                    // this adapter, the captured position and the string, while a tap on the row
                    // goes through the holder.
                    checkBox.setOnClickListener(
                        ChoiceClickListener(this@OptionListAdapter, position, item, 6)
                    )

                    rootView.setOnClickListener(
                        app.payee.ui.ClickDispatcher(checkViewHolder, 28)
                    )
                }
            }
        }
    }

    /**
     * The viewType argument is ignored. Every holder this adapter creates is of the constructor's
     * kind, so getItemViewType needs no override.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // With attachToRoot false, the parent only supplies layout params and RecyclerView
                // attaches the view itself.
                val view = LayoutInflater.from(parent.context).inflate(2131558631, parent, false)
                val viewId = R.id.colorPrimary
                // A null result means the layout lacks this id. The NullPointerException below
                // reports it with the id's resource name.
                val shapeableImageView = ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView?
                if (shapeableImageView != null) {
                    val viewId2 = R.id.imageIcon
                    val imageView = ViewBindings.findChildViewById<View>(view, viewId2) as AppCompatImageView?
                    if (imageView != null) {
                        // The inflated root must be a ConstraintLayout; any other root type throws
                        // ClassCastException here.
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
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId2))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
                }
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558646, parent, false)
                val viewId = R.id.colorPrimary
                val shapeableImageView = ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView?
                if (shapeableImageView != null) {
                    val viewId2 = R.id.imageIcon
                    val imageView = ViewBindings.findChildViewById<View>(view, viewId2) as AppCompatImageView?
                    if (imageView != null) {
                        val constraintLayout = view as ConstraintLayout
                        // Uses the same child ids as mode 0, inflated from a different layout, but
                        // wrapped in PlainItemViewHolder, which mode 1's bind casts to.
                        PlainItemViewHolder(
                            this,
                            ShapeImageItemBinding(
                                constraintLayout,
                                shapeableImageView,
                                imageView, 1
                            )
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId2))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
                }
            }

            else -> {
                // The text-row layout needs checkBox, labelText and separator, checked in that
                // order, so the first missing one is the one named in the exception.
                val view = LayoutInflater.from(parent.context).inflate(2131558618, parent, false)
                val viewId = R.id.checkBox
                val materialCheckBox = ViewBindings.findChildViewById<View>(view, viewId) as MaterialCheckBox?
                if (materialCheckBox != null) {
                    val viewId2 = R.id.labelText
                    val textView = ViewBindings.findChildViewById<View>(view, viewId2) as AppCompatTextView?
                    if (textView != null) {
                        val viewId3 = R.id.separator
                        val findChildViewById = ViewBindings.findChildViewById<View>(view, viewId3)
                        if (findChildViewById != null) {
                            val constraintLayout = view as ConstraintLayout
                            return BindingViewHolder2(
                                this,
                                CheckRowBinding(
                                    constraintLayout,
                                    materialCheckBox,
                                    textView,
                                    findChildViewById, 0
                                )
                            )
                        } else {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId3))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId2))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
                }
            }
        }
    }

    /**
     * The screens fill the colour list through any of these names; each replaces the rows.
     */
    fun updateList(list: List<Any>) = submitList(list)

    /**
     * Like its siblings, it hands over the whole list, so rows absent from it disappear. Passing
     * the list instance that is already current changes nothing, so edit a copy before
     * resubmitting.
     */
    fun addItems(list: List<Any>) = submitList(list)

    fun setItems(list: List<Any>) = submitList(list)

    /**
     * Forwards unchanged. commitCallback, when given, runs after the new list is committed, so
     * itemCount read there matches the new rows.
     */
    override fun submitList(list: List<Any>?, commitCallback: Runnable?) = super.submitList(list, commitCallback)

    // Rebinds the rows after selectedPosition changed (FragmentCreateLabels' colour, MultiTask kind 3).
    fun notifySelection(position: Int) = notifyDataSetChanged()

    // The colour screens' pick handler, kept in listener.
    fun setColorInterface(callback: Any) {
        // Overwrites whatever a constructor stored in listener, in any mode, including mode 2's
        // ObserverDispatcher.
        listener = callback
    }
}
