/*
 * Binds each SettingCategory in filteredData to a head category row: title, Glide-loaded icon,
 * checkbox, and an amount area laid out by headCategoryType. Each bind replaces the listeners on
 * reused views with ones tied to the current category. These are a check listener, a type 1
 * AmountTextWatcher that writes the typed amount back into the category, and an
 * EditorActionHandler. Taps on the limit label or clear icon go to the screen's listener with the
 * row's position.
 */
package app.budget.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.settings.model.SettingCategory
import app.databinding.ItemBudgetCreateHeadCategoryBinding
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import app.notification.observers.SettingCheckListener
import app.kotlin.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * symbol is shown beside Amount inputs, and the type 1 watcher treats text equal to it as a
 * cleared field.
 */
class SettingCategoryAdapter(val symbol: String, val filteredData: ArrayList<SettingCategory>) : AdapterHolder() {
    // Opens the limit-type choice for the row at the given position (set by the screen).
    var listener: ((Int) -> Unit)? = null

    // The amount watcher currently attached to each row's input.
    private val amountWatchers = HashMap<TextInputEditText, AmountTextWatcher>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val categoryHolder = holder as HeadCategoryViewHolder
        val category = filteredData[position]
        val binding = categoryHolder.binding
        (binding.tvCategoryTitle as AppCompatTextView).text = category.title
        val itemView = categoryHolder.itemView
        val requestManager = Glide.with(itemView.context)
        (Utils.loadUrl("https://cdn.example/", category.icon.orEmpty(), requestManager)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) as RequestBuilder<*>).into(binding.imgCategoryIcon as ShapeableImageView)
        val selected = category.isSelected
        val checkBox = binding.cbCategory as MaterialCheckBox
        // Detaching first keeps the isChecked restore on a reused row from firing the listener of
        // the category bound before.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = selected
        val headCategoryType = category.headCategoryType
        val amountInput = binding.edtAmount as TextInputEditText
        val adapter = categoryHolder.adapter
        val clearIcon: View = binding.ivClearAmount as AppCompatImageView
        val limitText = binding.tvLimitType as AppCompatTextView
        // A null type skips this block. A type matching no branch leaves the amount layout, label
        // and clear icon as last set on this view.
        if (headCategoryType != null) {
            val amountLayout: View = binding.layoutAmount as LinearLayout
            // Dispatch on the string's hash first, then confirm with equals
            when (headCategoryType.hashCode()) {
                -781529956 -> if (headCategoryType.equals("No Limit")) {
                    // Hides the amount area, shows the label with a string resource, forces the
                    // amount to 0 and posts HeadCategoryFocusRunnable code 1 after 100 ms.
                    amountLayout.visibility = View.GONE
                    limitText.visibility = View.VISIBLE
                    clearIcon.visibility = View.GONE
                    limitText.text = itemView.context.getString(2132017638)
                    category.headCategoryAmount = 0L
                    itemView.postDelayed(HeadCategoryFocusRunnable(categoryHolder, 1), 100L)
                }
                2433880 -> if (headCategoryType.equals("None")) {
                    // Same as No Limit, with another label resource and runnable code 2.
                    amountLayout.visibility = View.GONE
                    limitText.visibility = View.VISIBLE
                    clearIcon.visibility = View.GONE
                    limitText.text = itemView.context.getString(2132017658)
                    category.headCategoryAmount = 0L
                    itemView.postDelayed(HeadCategoryFocusRunnable(categoryHolder, 2), 100L)
                }
                1964981368 -> if (headCategoryType.equals("Amount")) {
                    // Keeps the stored amount, shows the symbol and puts the cursor after the
                    // current text (position 0 when text is null).
                    amountLayout.visibility = View.VISIBLE
                    limitText.visibility = View.GONE
                    (binding.tvCurrencySymbol as AppCompatTextView).text = adapter.symbol
                    clearIcon.visibility = View.VISIBLE
                    amountInput.hint = "0"
                    val text = amountInput.text
                    amountInput.setSelection(text?.length ?: 0)
                    itemView.postDelayed(HeadCategoryFocusRunnable(categoryHolder, 0), 100L)
                }
            }
        }

        checkBox.setOnCheckedChangeListener(SettingCheckListener(category, 1))
        // Removing this input's earlier watcher stops a reused input from writing into the
        // category it showed before. The map then keeps the new watcher for the next bind.
        amountWatchers[amountInput]?.let { amountInput.removeTextChangedListener(it) }
        val amountWatcher = AmountTextWatcher(adapter, categoryHolder, category, 1)
        amountWatchers[amountInput] = amountWatcher
        amountInput.addTextChangedListener(amountWatcher)
        amountInput.setOnEditorActionListener(EditorActionHandler(categoryHolder, 0))
        // The label and the clear icon both open the limit-type choice for this row.
        limitText.setOnClickListener { adapter.listener?.invoke(categoryHolder.bindingAdapterPosition) }
        clearIcon.setOnClickListener { adapter.listener?.invoke(categoryHolder.bindingAdapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemBudgetCreateHeadCategoryBinding.inflateWithParent(LayoutInflater.from(parent.context), parent)

        // Passing this gives each holder access to symbol and listener.
        return HeadCategoryViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }
}
