/*
 * Binds report categories into account-row views, showing each category's icon, title, signed
 * amount with a currency symbol, and its share of a total as a percentage. mode decides which of
 * two view holder types onCreateViewHolder creates. onBindViewHolder casts to that same type, so
 * both methods must switch on mode in the same way. Apart from the holder type, the two bind
 * branches are identical. The default text colors are captured from the first row bound and reused
 * to undo the red applied to negative amounts on recycled rows.
 */
package app.dashboard.report

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.AccountRowBinding
import androidx.core.content.ContextCompat
import app.kotlin.Utils
import app.util3.ExpenseUtils
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.ReportCategory
import java.util.Locale

/**
 * total is the denominator for every row's percentage, and a null or zero total shows 0.00% on
 * every row. The secondary constructor copies the given list into a new ArrayList.
 */
class ReportCategoryAdapter(
    val categoryList: ArrayList<ReportCategory>,
   val symbol: String,
    val total: Long?,
    val mode: Int,
) : AdapterHolder() {
    // FragmentReport's form: its grouped list and the mode under the name type.
    constructor(categories: MutableList<ReportCategory>, symbol: String, total: Long?, type: Int) :
            this(ArrayList(categories), symbol, total, type)

    override fun getItemCount() = categoryList.size
    /**
     * Captured once, from the first row bound, before any red is applied. All later rows share
     * these colors.
     */
    private lateinit var defaultAmountColors: ColorStateList
    private lateinit var defaultPercentColors: ColorStateList
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val strategy = DiskCacheStrategy.AUTOMATIC
        // Mode 0 has to match the holder type created in onCreateViewHolder, or the cast below
        // throws a ClassCastException.
        when (mode) {
            0 -> {
                val holder = holder as ReportCategoryViewHolder
                val currentCategory = categoryList[position]
                with(holder.binding) {
                    holder.itemView.run {
                        // Utils.loadUrl receives a fixed base, the category's icon and a Glide
                        // request manager. The request it returns is cached with
                        // DiskCacheStrategy.AUTOMATIC and loaded into the icon view.
                        Utils.loadUrl(
                            "https://assets.example/",
                            currentCategory.icon,
                            Glide.with(context)
                        )
                            .diskCacheStrategy(strategy)
                            .into(this@with.icon)
                        this@with.title.text = currentCategory.title
                        // A null amount counts as 0.0, and a null or zero total gives 0 instead of
                        // dividing by zero. For example, an amount of 250 with a total of 1000
                        // gives 25.0, shown as 25.00%.
                        val amount = currentCategory.amount?.toDouble() ?: 0.0
                        val denominator = holder.adapter.total?.toDouble() ?: 0.0
                        val percentage = if (denominator == 0.0) 0.0 else (amount / denominator) * 100

                        // These colors are recorded only on the first bind. Each later bind
                        // restores them for non-negative amounts, so a recycled row that once
                        // showed a negative value does not stay red.
                        if (!::defaultAmountColors.isInitialized) {
                            defaultAmountColors = this@with.amount.textColors
                            defaultPercentColors = this@with.percent.textColors
                        }
                        if (amount < 0) {
                            this@with.amount.setTextColor(ContextCompat.getColor(context, R.color.red))
                            this@with.percent.setTextColor(ContextCompat.getColor(context, R.color.red))
                        } else {
                            this@with.amount.setTextColor(defaultAmountColors)
                            this@with.percent.setTextColor(defaultPercentColors)
                        }
                        // A negative amount shows a leading "- ", then the symbol and the
                        // formatted absolute value. For example, -50 with symbol "$" becomes "- $
                        // " followed by formatAmount(50.0).
                        this@with.amount.text = StringBuilder().run {
                            if (amount < 0) append("- ")
                            append(holder.adapter.symbol)
                                .append(" ")
                                .append(
                                    ExpenseUtils.formatAmount(
                                        java.lang.Math.abs(
                                            amount
                                        )
                                    )
                                )
                                .toString()
                        }
                        // The device locale is used, so the decimal separator may be a comma, as
                        // in 12,50%.
                        this@with.percent.text = String.format(Locale.getDefault(), "%.2f%%", percentage)

                        // The divider is hidden only on the last row. The else branch makes it
                        // visible again because rows are recycled.
                        if (holder.adapterPosition == holder.adapter.categoryList.size - 1) {
                            this@with.divider.visibility = View.GONE
                        } else {
                            this@with.divider.visibility = View.VISIBLE
                        }
                    }
                }

            }
            else -> {
                // Every mode other than 0 binds through ReportCategoryListViewHolder, using the
                // same steps as above.
                val holder = holder as ReportCategoryListViewHolder
                val currentCategory = categoryList[position]
                with(holder.binding) {
                    holder.itemView.run {
                        Utils.loadUrl(
                            "https://assets.example/",
                            currentCategory.icon,
                            Glide.with(context)
                        )
                            .diskCacheStrategy(strategy)
                            .into(this@with.icon)
                        this@with.title.text = currentCategory.title
                        val amount = currentCategory.amount?.toDouble() ?: 0.0
                        val denominator = holder.adapter.total?.toDouble() ?: 0.0
                        val percentage = if (denominator == 0.0) 0.0 else (amount / denominator) * 100

                        if (!::defaultAmountColors.isInitialized) {
                            defaultAmountColors = this@with.amount.textColors
                            defaultPercentColors = this@with.percent.textColors
                        }
                        if (amount < 0) {
                            this@with.amount.setTextColor(ContextCompat.getColor(context, R.color.red))
                            this@with.percent.setTextColor(ContextCompat.getColor(context, R.color.red))
                        } else {
                            this@with.amount.setTextColor(defaultAmountColors)
                            this@with.percent.setTextColor(defaultPercentColors)
                        }
                        this@with.amount.text = StringBuilder().run {
                            if (amount < 0) append("- ")
                            append(holder.adapter.symbol)
                                .append(" ")
                                .append(
                                    ExpenseUtils.formatAmount(
                                        java.lang.Math.abs(
                                            amount
                                        )
                                    )
                                )
                                .toString()
                        }
                        this@with.percent.text = String.format(Locale.getDefault(), "%.2f%%", percentage)

                        if (holder.adapterPosition == holder.adapter.categoryList.size - 1) {
                            this@with.divider.visibility = View.GONE
                        } else {
                            this@with.divider.visibility = View.VISIBLE
                        }
                    }
                }

            }
        }

    }

    /**
     * Both holder types inflate the same AccountRowBinding and differ only in their class, which
     * must agree with the cast in onBindViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (mode) {
        0 -> {
            ReportCategoryViewHolder(
                this,
                AccountRowBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
        else -> {
            ReportCategoryListViewHolder(
                this,
                AccountRowBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

}
