/*
 * Supplies the dashboard's account rows, optionally preceded by one header row. setAccountList
 * copies the given accounts into the adapter and rebinds everything, while showHeader decides
 * whether every account is shifted down by one position. onCreateViewHolder and onBindViewHolder
 * choose by view type: 0 is the AddAccountViewHolder header and anything else is an
 * AccountViewHolder. An account row shows its title, a signed balance with the currency symbol and
 * an icon loaded through Glide. Both row kinds get click listeners carrying action code 9.
 */
package app.dashboard.adapter2

import app.adapters.ClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.SimpleItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.settings.model.AccountListData
import app.databinding.LinearPanelBinding
import app.kotlin.Utils
import kotlin.math.absoluteValue
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import budget.ui.MultiActionClickListener
import app.util3.ExpenseUtils

class DashboardAccountAdapter(@JvmField val fragment: FragmentDashboard) :
    AdapterHolder() {

    /**
     * setAccountList copies entries into this list, so later changes to the caller's list are not
     * seen until it is passed in again.
     */
    val accounts: ArrayList<AccountListData> = ArrayList()
    /**
     * While true, position 0 is the header and account i sits at position i + 1; after changing
     * it, call refresh() so the rows are rebound.
     */
    var showHeader: Boolean = true

    /**
     * Replaces the shown accounts and rebinds every row.
     */
    fun setAccountList(list: List<AccountListData>) {
        accounts.clear()
        accounts.addAll(list)
        notifyDataSetChanged()
    }

    // Rebinds every row after showHeader changes (DashboardCallback kind 2).
    fun refresh() = notifyDataSetChanged()


    /**
     * With three accounts there are 4 rows when the header is shown and 3 when it is not; an empty
     * account list still yields the single header row.
     */
    override fun getItemCount(): Int = if (showHeader) accounts.size + 1 else accounts.size


    // While showHeader is set, position 0 holds the "add account" item
    override fun getItemViewType(position: Int): Int = if (showHeader && position == 0) 0 else 1


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                with(holder as AddAccountViewHolder) {
                    // Type 0 is returned only while showHeader is true, so this branch sets the
                    // panel to VISIBLE.
                    binding.root.visibility = if (showHeader) View.VISIBLE else View.GONE
                    // Listeners are set again on every bind because recycled holders are reused
                    // for other rows.
                    itemView.setOnClickListener(
                        MultiActionClickListener(adapter, 9)
                    )
                }
            }

            else -> {
                // Removes the header offset: with showHeader, position 1 maps to accounts[0].
                val item =
                    accounts[if (showHeader) position - 1 else position]
                with(holder as AccountViewHolder) {
                    with(binding) {
                        (titleText as AppCompatTextView).text = item.title
                        (balanceText as AppCompatTextView).isSelected = true

                        // A null balance counts as zero, so it gets no minus sign.
                        val balanceLabel = item.balance ?: 0L
                        var balanceText = ""
                        // The sign is written separately and the number is formatted from the
                        // absolute value, so a balance of -1500 with symbol "$" gives "- $ "
                        // followed by formatWholeAmount(1500).
                        if (balanceLabel < 0) {
                            balanceText += "- "
                        }
                        balanceText += item.currency.symbol + " "
                        balanceText += ExpenseUtils.formatWholeAmount(item.balance?.absoluteValue ?: 0L)
                        (this.balanceText as AppCompatTextView).text = balanceText
                    }
                    val requestManager = Glide.with(itemView.context)
                    // Utils.loadUrl receives a base URL and the account type's icon and returns a
                    // Glide request, which is then given a cache strategy and a target view.
                    Utils.loadUrl("https://assets.example/", item.accountType.icon, requestManager)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.image as ShapeableImageView)

                    // Account rows use the same code 9 as the header but also pass the bound item
                    // to the listener.
                    itemView.setOnClickListener(ClickListener(9, adapter, item))
                }

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating with attachToRoot set to false leaves attaching the row to the list itself.
        return when (viewType) {
            0 -> {
                val binding = LinearPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddAccountViewHolder(this, binding)
            }

            else -> {
                val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AccountViewHolder(this, binding)
            }
        }
    }
}
