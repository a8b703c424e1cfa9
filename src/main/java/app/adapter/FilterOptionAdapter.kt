/*
 * Shows a checkable option list in one of three modes set by filterType: 0 for Currency rows, 2
 * for plain titles, and any other value for coloured Label rows. Ticks are kept as adapter
 * positions in selectedIds, in tick order. Every toggle sends the complete id list for the mode to
 * onOptionSelected. Nothing here filters items, so stored positions always index items directly.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.dashboard.model.Currency
import com.pellemex.expensemanager.dashboard.model.Label
import java.util.ArrayList
import java.util.LinkedHashSet

class FilterOptionAdapter(
    private val items: List<Any?>,
    val onOptionSelected: (Any?) -> Unit,
    private val filterType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * FragmentShowMoreTopExpense's form: plain titles (filterType 2) in label rows without a colour;
     * each tap hands the row's title to onToggle.
     */
    constructor(titles: List<Any?>, onToggle: (Any?) -> Unit) : this(titles, {}, 2) {
        // Assigned after the property initializers, so it replaces onToggle's initial null; in
        // this form onOptionSelected is a no-op.
        this.onToggle = onToggle
    }

    var onToggle: ((Any?) -> Unit)? = null
    /**
     * Adapter positions of ticked rows, in tick order; every id getter reads from this set.
     */
    val selectedIds = LinkedHashSet<Int>()

    /**
     * Both branches count every item.
     */
    override fun getItemCount(): Int {
        return when (filterType) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (filterType) {
            0 -> CurrencyViewHolder(
                this,
                CheckableItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            else -> {
                // Label rows use their own layout, bound view by view
                val view = LayoutInflater.from(parent.context).inflate(2131558649, parent, false)
                // Each required child is looked up in turn. missingId is moved to the next id
                // before each lookup, so the exception names the first view that was not found.
                var missingId = 2131362104
                val checkBox = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362104) as MaterialCheckBox?
                if (checkBox != null) {
                    missingId = 2131362503
                    val photo = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362503) as ShapeableImageView?
                    if (photo != null) {
                        missingId = 2131363240
                        val label = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363240) as AppCompatTextView?
                        if (label != null) {
                            missingId = 2131363517
                            val divider: View? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363517)
                            if (divider != null) {
                                // Builds the binding by hand from the four found views and the
                                // root, which must be a ConstraintLayout.
                                return LabelViewHolder(
                                    this,
                                    CheckableItemBinding(view as ConstraintLayout, checkBox, photo, label, divider, 1)
                                )
                            }
                        }
                    }
                }
                // Reached when any of the lookups returns null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (filterType) {
            2 -> {
                val row = holder as LabelViewHolder
                // Plain titles show toString() and hide the colour swatch.
                row.binding.label.text = items[position].toString()
                row.binding.photo.isVisible = false
                row.binding.checkBox.isChecked = row.bindingAdapterPosition in selectedIds
                row.binding.rootLayout.setOnClickListener {
                    // toggleSelection first reports the ticked titles to onOptionSelected. Then
                    // the row is rebound and onToggle gets only the tapped title.
                    toggleSelection(row.bindingAdapterPosition)
                    notifyItemChanged(position)
                    onToggle?.invoke(items[position])
                }
            }

            0 -> {
                val ob = holder as CurrencyViewHolder
                // Currency rows hide the image and show the currency text.
                val current = items[position] as Currency
                ob.binding.photo.isVisible = false
                ob.binding.label.text = current.currency
                ob.binding.label.isSelected = true
                ob.binding.checkBox.isChecked = ob.bindingAdapterPosition in selectedIds
                // Hides the divider under the last row only; with 4 items, that is position 3.
                ob.binding.divider.isVisible = ob.bindingAdapterPosition != items.size.minus(1)
                // Sets the checkbox directly after the toggle instead of rebinding the row.
                ob.binding.rootLayout.setOnClickListener {
                    toggleSelection(ob.bindingAdapterPosition)
                    ob.binding.checkBox.isChecked = ob.bindingAdapterPosition in selectedIds
                }
            }

            else -> {

                val obj = holder as LabelViewHolder
                val current = items[position] as Label
                obj.binding.label.text = current.title
                obj.binding.checkBox.isChecked = obj.bindingAdapterPosition in selectedIds
                // Color.parseColor throws IllegalArgumentException for a string it can't parse, so
                // every Label needs a valid colour string.
                val color = Color.parseColor(current.color)
                obj.binding.photo.setBackgroundColor(color)

                obj.binding.divider.isVisible = obj.bindingAdapterPosition != items.size.minus(1)
                obj.binding.rootLayout.setOnClickListener {
                    toggleSelection(obj.bindingAdapterPosition)
                    obj.binding.checkBox.isChecked = obj.bindingAdapterPosition in selectedIds
                }
            }
        }
    }

    /**
     * Chooses the id list for the mode. Plain titles and labels share getSelectedLabelIds, which
     * returns the titles themselves in mode 2.
     */
    private fun selectedIdsChanged() {
        val selectedIds = when (filterType) {
            2 -> getSelectedLabelIds()
            0 -> getSelectedCurrencyIds()
            else -> getSelectedLabelIds()
        }
        onOptionSelected(selectedIds)

    }

    /**
     * Reports after every toggle, including an untick that leaves the list empty.
     */
    private fun toggleSelection(adapterPosition: Int) {
        if (adapterPosition in selectedIds) selectedIds.remove(adapterPosition)
        else selectedIds.add(adapterPosition)
        selectedIdsChanged()
    }


    /**
     * Both branches do the same thing: clear, rebind every row, then report the now-empty list.
     */
    fun resetSelection() {
        when (filterType) {
            0 -> {
                selectedIds.clear()
                notifyDataSetChanged()
                selectedIdsChanged()
            }

            else -> {
                // Reset selection for options
                selectedIds.clear()
                notifyDataSetChanged()
                selectedIdsChanged()

            }
        }
    }

    /**
     * Only valid in currency mode, since each ticked item is cast to Currency; the ids come out in
     * tick order.
     */
    fun getSelectedCurrencyIds(): ArrayList<Any?> {
        // Return a list of selected IDs
        return selectedIds.map {
            (items[it] as Currency)._id
        } as ArrayList<Any?>
    }

    // The planned-payment filter reads the ticked currencies under this name.
    @Suppress("UNCHECKED_CAST")
    val selectedNames: List<String>
        get() = getSelectedCurrencyIds() as List<String>

    // The report screen's name for the ticked label ids.
    @Suppress("UNCHECKED_CAST")
    fun getSelectedItems(): List<String> = getSelectedLabelIds() as List<String>

    /**
     * In label mode each ticked item is cast to Label. In mode 2 the items themselves are
     * returned.
     */
    fun getSelectedLabelIds(): List<Any?> {
        // Plain titles are their own ids.
        if (filterType == 2) return selectedIds.map { items[it] }
        // Return a list of selected IDs
        return selectedIds.map {
            (items[it] as Label)._id
        }
    }

    /**
     * Shows this list in recyclerView, one row under another.
     */
    fun setupAdapter(recyclerView: RecyclerView) {
        // Replaces any existing layout manager; LinearLayoutManager defaults to vertical.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }
}
