/*
 * Backs a RecyclerView list of checkable rows in one of two modes, fixed by the constructor used.
 * Mode 0 shows plain strings with a single selection kept in selectedIndex. Mode 1 shows
 * CurrencyModel rows whose checked state lives in each model's isSelected. Each bound row gets a
 * ChoiceClickListener of the matching kind, and that listener changes the selection, redraws the
 * affected rows and calls onSelected.
 */
package app.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.model.CurrencyModel
import app.databinding.CheckRowBinding
import app.databinding.CheckTextRowBinding
import app.onboarding.adapter.CurrencyViewHolder
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import app.util2.ValueUtils

class ChoiceAdapter : AdapterHolder {

    /**
     * Row mode: 0 for string rows with a separator, 1 for currency rows; it cannot change after
     * construction.
     */
    val viewType: Int
    val items: ArrayList<*>
    /**
     * Position of the checked row, or -1 for none; ChoiceClickListener rewrites it on taps.
     */
    var selectedIndex: Int
    val onSelected: (Any?) -> Any?

    constructor(currencies: ArrayList<*>, currencySelectListener: (Any?) -> Any?) : super() {
        viewType = 1
        items = currencies
        onSelected = currencySelectListener
        // Currency mode starts with no row recorded, so the first tap unchecks nothing; the
        // models' own isSelected flags still decide what is drawn checked.
        selectedIndex = -1
    }

    /**
     * String mode takes its initial selection from the caller; -1, for example from indexOf on an
     * unknown stored value, leaves every row unchecked.
     */
    constructor(transactionStatus: ArrayList<*>, selectedIndex: Int, onItemSelected: (Any?) -> Any?) : super() {
        viewType = 0
        items = transactionStatus
        this.selectedIndex = selectedIndex
        onSelected = onItemSelected
    }

    /**
     * Both modes count the whole list, so every position maps directly to an item with no header
     * or footer rows.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> this.items.size
            else -> this.items.size
        }
    }

    override fun onCreateViewHolder(item: ViewGroup, viewType: Int): BaseViewHolder {

        // Row views are looked up by id; a missing one is reported with its resource name
        when (this.viewType) {

            0 -> {

                val view = ValueUtils.inflateView(item, R.layout.check_row, item, false)
                // id always holds the view currently being looked up, so the exception below names
                // the first one that was missing.
                var id = 2131362077
                val checkBox = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362077) as MaterialCheckBox?
                if (checkBox != null) {
                    id = 2131363189
                    val labelText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363189) as AppCompatTextView?
                    if (labelText != null) {
                        id = 2131363517
                        val separator = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363517)
                        if (separator != null) {
                            val b = CheckRowBinding(view as ConstraintLayout, checkBox, labelText, separator, 1)
                            return ChoiceViewHolder(this, b)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> {

                val view = LayoutInflater.from(item.context).inflate(2131558610, item, false)
                var id = 2131362081
                val checkBox = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362081) as MaterialCheckBox?
                if (checkBox != null) {
                    id = 2131363142
                    val titleText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363142) as AppCompatTextView?
                    if (titleText != null) {
                        id = 2131363143
                        val subtitleText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363143) as AppCompatTextView?
                        if (subtitleText != null) {
                            val b = CheckTextRowBinding(view as ConstraintLayout, checkBox, titleText, subtitleText, 0)
                            return CurrencyViewHolder(this, b)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {

        when (viewType) {

            0 -> {

                val haw = holder as ChoiceViewHolder
                val nature = this.items[pos] as String
                // Checked state is worked out from selectedIndex on every bind, so a selection
                // change only needs the old and new rows redrawn.
                val isSelected = pos == selectedIndex

                val b = haw.binding

                b.labelText.text = nature
                val t = b.checkBox
                t.isChecked = isSelected

                // The separator is hidden only under the last row; in a 3-item list, rows 0 and 1
                // show it and row 2 does not.
                if (haw.bindingAdapterPosition == haw.adapter.items.size - 1) {
                    b.separator.visibility = View.GONE
                } else {
                    b.separator.visibility = View.VISIBLE
                }

                // Kind 0 makes the listener treat this adapter as string mode and pass the label
                // text to onSelected.
                t.setOnClickListener(ChoiceClickListener(this, pos, nature, 0))

            }

            else -> {

                val d = holder as CurrencyViewHolder
                val item = this.items[pos] as CurrencyModel

                val b = d.binding

                b.titleText.text = item.code

                b.subtitleText.text = item.name

                // Here the check mark and the background follow the model's isSelected, not
                // selectedIndex.
                b.checkBox.isChecked = item.isSelected

                val drawable = if (item.isSelected) R.drawable.fragment_bg_selected
                else R.drawable.fragment_bg

                val b1 = b.root
                b1.setBackgroundResource(drawable)

                // Kind 1 moves isSelected from the previously chosen model to this one before
                // onSelected receives the model.
                b1.setOnClickListener(ChoiceClickListener(d.adapter, pos, item, 1))

            }
        }
    }
}
