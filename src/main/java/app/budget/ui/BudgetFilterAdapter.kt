/*
 * Shows a selectable list of budgets. Each row carries a name, a period label, a check mark on the
 * selected budget and an open or closed badge. onCreateViewHolder looks up each required child
 * view by id and builds the row binding, or throws an exception naming the first id it could not
 * find. onBindViewHolder fills a row from items and selectedId and attaches click handlers that
 * carry the row's budget. appendItems, submit and clearItems edit items and then notify the
 * adapter.
 */
package app.budget.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.adapter.ItemClickListener
import app.adapters.ClickListener
import app.databinding.AccountRowBinding
import app.listeners.BudgetSetUpListener
import app.observers.StringUtils
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import app.util2.ValueUtils
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData

class BudgetFilterAdapter : AdapterHolder() {
    /**
     * Rows in display order; getItemCount and onBindViewHolder index straight into this list.
     */
    val items = ArrayList<BudgetSetUpData>()
    /**
     * Id of the budget that gets the check mark, compared with each item's _id while binding, so
     * an id that matches no item leaves every check hidden.
     */
    var selectedId: String = ""
    var listener: BudgetSetUpListener? = null
    /** FragmentBudget's name for selectedId. */
    var selectedBudget: String by ::selectedId

    /** A tap on a row hands its budget to onSetUp; the action icon does nothing more. */
    fun setBudgetSettingItemInterface(onSetUp: (BudgetSetUpData) -> Unit) {
        // Any listener set earlier is replaced by this one.
        listener = object : BudgetSetUpListener {
            override fun onBudgetSelected(budget: BudgetSetUpData, position: Int) {}

            override fun onSetUpSelected(budget: BudgetSetUpData) = onSetUp(budget)
        }
    }

    /** Hands the budget of a tapped row or action icon to onClick; no view is passed along. */
    class ButtonListeners(private val onClick: (View?, Any) -> Unit) : BudgetSetUpListener {
        override fun onBudgetSelected(budget: BudgetSetUpData, position: Int) = onClick(null, budget)

        override fun onSetUpSelected(budget: BudgetSetUpData) = onClick(null, budget)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = ValueUtils.inflateView(parent, R.layout.budget_filter_row, parent, false)
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.imgBudget
        // Each check first sets missingId to the id it is about to look up, so a failure names the
        // first absent view: with imgBudget and imgAction present but llStatus absent, missingId
        // ends as R.id.llStatus.
        if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.imgBudget) != null) {
            missingId = R.id.imgAction
            val actionIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgAction)
            if (actionIcon != null) {
                missingId = R.id.llStatus
                // imgBudget and llStatus are only checked for presence; neither is passed into the
                // binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llStatus) != null) {
                    missingId = R.id.tvCurrent
                    val checkIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tvCurrent)
                    if (checkIcon != null) {
                        missingId = R.id.tvPeriod
                        val periodText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPeriod)
                        if (periodText != null) {
                            missingId = R.id.tvStatus
                            val statusText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStatus)
                            if (statusText != null) {
                                missingId = R.id.tvName
                                val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                                if (nameText != null) {
                                    // A layout whose root is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    val layout = view as ConstraintLayout
                                    val accountRowBinding = AccountRowBinding(layout, actionIcon, checkIcon, periodText, statusText, nameText, 3)
                                    return BudgetCreatedViewHolder(this, accountRowBinding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returns null; the message gives the full resource name
        // of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder returns only BudgetCreatedViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) { (holder as BudgetCreatedViewHolder).let { viewHolder ->
        val context = holder.itemView.context
        val item = items[position]

        holder.itemBudgetCreatedBinding.let {

            it.nameText.text = item.name


            // Any period except ONE_TIME is lowercased and its first letter titlecased, so MONTHLY
            // shows as Monthly; ONE_TIME goes to StringUtils.valueOrLabel together with the Life
            // Time label.
            val period = if (item.period == "ONE_TIME") {
                StringUtils.valueOrLabel(item.period, "ONE_TIME", "Life Time")
            } else {
                item.period.lowercase().replaceFirstChar(Char::titlecase)
            }

            it.periodText.text = period


            // Compared on every bind, so a change to selectedId shows on a row only once that row
            // is rebound.
            val isSelected = (viewHolder.adapter.selectedId == item._id)
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when the selection changes.
            it.checkIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE


            // Any status other than exactly OPEN, including lowercase open, gets the closed text
            // and red styling.
            val isOpen = (item.status == "OPEN")
            it.statusText.let { label ->
                if (isOpen) {
                    label.text = context.getString(R.string.open)
                    label.setTextColor(ContextCompat.getColor(context, R.color.green))
                    label.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EFFAF0"))
                } else {
                    label.text = context.getString(R.string.closed)
                    label.setTextColor(ContextCompat.getColor(context, R.color.red))
                    label.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFEDED"))
                }
            }
            // Handlers are set on every bind and replace those left by the item this recycled
            // holder showed before, so taps carry the item that is bound now.
            it.actionIcon.setOnClickListener(ItemClickListener(viewHolder.adapter, item, viewHolder, 9))

            holder.itemView.setOnClickListener(ClickListener(1, viewHolder.adapter, item))

        }
    } }

    fun appendItems(newBudgetFilterData: List<BudgetSetUpData>) {
        // The size before adding marks where the new rows start: with 4 rows and 3 new ones,
        // positions 4 to 6 are reported as inserted.
        val startPosition = items.size
        val count = newBudgetFilterData.size
        items.addAll(newBudgetFilterData)
        // Notifying after addAll keeps the adapter's count in step with the reported range; an
        // empty list reports a range of length zero.
        notifyItemRangeInserted(startPosition, count)
    }

    // Replaces the shown rows with the given list.
    fun submit(list: List<BudgetSetUpData>) {
        // Every row is reported as changed, so all visible rows are rebound even when most items
        // are the same.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Empties the list and redraws; selectedId and listener are left as they were.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

}
