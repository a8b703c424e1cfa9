/*
 * Shows either grouped setting categories or a list of transactions, fixed by the constructor
 * used. In category mode, each row gets its own nested adapter on every bind and fills it from the
 * row's categories. It shows an empty-state image when that nested list has no rows, and taps on
 * the label go through ClickDispatcher with the category. In transaction mode, each row shows a
 * signed, coloured amount, the category title and an icon loaded by Glide, and long presses go to
 * ItemLongClickDispatcher with the transaction. Holders are built by hand from their layouts and
 * cast back during bind.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapter.ClickDispatcher
import app.adapter.MultiTypeDiffCallback
import app.adapter.ItemLongClickDispatcher
import app.payee.ui.CallbackHandler
import app.presenter.CategoryPresenter
import app.dashboard.adapter2.TopSpendingViewHolder
import app.databinding.ShapeTextItemBinding
import app.util3.ExpenseUtils
import app.databinding.ItemBudgetCategoryBinding
import androidx.viewbinding.ViewBindings
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.model.SettingCategory

class SettingsListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    // 0: setting categories, 1: transactions
    val viewType: Int
    /**
     * Holds the CategoryPresenter in category mode and stays null in transaction mode; this class
     * only stores it.
     */
    var callback: Any? = null

    constructor(categoryAdapterInterface: CategoryPresenter) : super(MultiTypeDiffCallback(1)) {
        this.viewType = 0
        this.callback = categoryAdapterInterface
    }

    /**
     * Transaction mode lets the caller supply the diff rules and leaves callback null.
     */
    constructor(config: DiffUtil.ItemCallback<Any>) : super(config) {
        this.viewType = 1
    }

    /**
     * Category mode defers to super.getItemCount(). Transaction mode counts currentList directly.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> super.getItemCount()
            else -> currentList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // viewType is only ever set to 0 or 1, so these two branches cover every bind.
        when (viewType) {
            0 -> {
                val viewHolder = holder as CategoryViewHolder
                val item = getItem(position) as SettingCategory
                val owner = viewHolder.owner
                // A new nested adapter is built on every bind, so a recycled row never shows the
                // previous category's items and the nested list keeps no state across rebinds. It
                // sends its events to owner through CallbackHandler.
                val optionsAdapter: ListAdapter<Any, *> = SettingsCategoryAdapter(CallbackHandler(owner, 8), 2)

                // With ListAdapter's default submitList, the first list given to a fresh adapter
                // is committed at once with no diff. The itemCount check below therefore already
                // sees the size of item.categories, and a null or empty list gives 0 and shows the
                // image.
                viewHolder.itemCategoryBinding.run {
                    (extra as AppCompatTextView).text = item.title
                    (second as RecyclerView).adapter = optionsAdapter
                    // image is VISIBLE only when optionsAdapter.getItemCount() is 0. That check is made after
                    // o(item.categories) has been called.
                    optionsAdapter.submitList(item.categories)
                    (image as AppCompatImageView).visibility = if (optionsAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    (label as AppCompatTextView).setOnClickListener(ClickDispatcher(25, owner, item))
                }
            }

            1 -> {
                val topSpendViewHolder = holder as TopSpendingViewHolder
                // This cast is unchecked, so every item in this mode must be a Transaction.
                val item = getItem(position) as Transaction
                val itemView = topSpendViewHolder.itemView

                topSpendViewHolder.binding.run {
                    subtitle.text = item.category.title

                    // type is compared case-sensitively. "INCOME" gets a plus sign, "EXPENSE" a
                    // minus sign, and any other value, including "income", is shown unsigned in a
                    // third colour.
                    if ((item.type == "INCOME")) {
                        // The symbol falls back to the transaction's own currency when the
                        // account, its currency or its symbol is null. For example, an income
                        // whose account currency symbol is $ reads "+ $ " followed by
                        // formatAmount's text for the amount.
                        title.text = "+ ${item.account?.currency?.symbol ?: item.currency.symbol} ${
                            ExpenseUtils.formatAmount(
                                item.amount
                            )
                        }"
                        title.setTextColor(itemView.context.getColor(2131099772))
                    } else if (item.type == "EXPENSE") {
                        title.text = "- ${item.account?.currency?.symbol ?: item.currency.symbol} ${
                            ExpenseUtils.formatAmount(
                                item.amount
                            )
                        }"
                        title.setTextColor(itemView.context.getColor(2131099765))
                    }else{
                        title.text = "${item.account?.currency?.symbol ?: item.currency.symbol} ${
                            ExpenseUtils.formatAmount(
                                item.amount
                            )
                        }"
                        title.setTextColor(itemView.context.getColor(2131099678))
                    }
                    // Loading into avatar replaces any earlier request on that view, so a recycled
                    // row does not show a stale icon. The same drawable is shown while loading and
                    // after a failure, and DiskCacheStrategy.ALL keeps both the fetched data and
                    // the decoded result on disk.
                    com.bumptech.glide.Glide.with(itemView.context)
                        .load("https://assets.example/" + item.category.icon)
                        .placeholder(2131230955)
                        .error(2131230955)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(avatar)

                    // The dispatcher captures the Transaction itself, not its position, so a long
                    // press reports the item bound here.
                    itemView.setOnLongClickListener(
                        ItemLongClickDispatcher(
                            topSpendViewHolder.adapter,
                            item,
                            1
                        )
                    )

                    // Only the row whose position is one less than adapter.getItemCount() hides its divider. For
                    // example, b() 4 when there are 5 rows.
                    if (topSpendViewHolder.bindingAdapterPosition == (topSpendViewHolder.adapter.getItemCount() - 1)) {
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The viewType argument is ignored; only the constructor's mode chooses the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // The category-row layout needs image, list_container, list, price and title,
                // checked in that order. list_container must be present but is only checked, not
                // kept in the binding.
                val view = LayoutInflater.from(parent.context).inflate(2131558628, parent, false)
                val viewId = R.id.image
                val imageView = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?
                if (imageView != null) {
                    val viewId2 = R.id.list_container
                    val relativeLayout = ViewBindings.findChildViewById<View>(view, viewId2) as RelativeLayout?
                    if (relativeLayout != null) {
                        val viewId3 = R.id.list
                        val recyclerView = ViewBindings.findChildViewById<View>(view, viewId3) as RecyclerView?
                        if (recyclerView != null) {
                            val viewId4 = R.id.price
                            val appCompatTextView = ViewBindings.findChildViewById<View>(view, viewId4) as AppCompatTextView?
                            if (appCompatTextView != null) {
                                val viewId5 = R.id.title
                                val textView = ViewBindings.findChildViewById<View>(view, viewId5) as AppCompatTextView?
                                if (textView != null) {
                                    val constraintLayout = view as ConstraintLayout
                                    CategoryViewHolder(
                                        this,
                                        ItemBudgetCategoryBinding(
                                            constraintLayout,
                                            imageView,
                                            recyclerView,
                                            appCompatTextView,
                                            textView, 5
                                        )
                                    )
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId5))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId4))
                            }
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

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // The transaction row is inflated through its binding class, and this adapter is
                // passed to TopSpendingViewHolder with it.
                val binding = ShapeTextItemBinding.inflate(inflater, parent)
                TopSpendingViewHolder(this, binding)
            }
        }
    }
}
