package app.budget.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SettingsBinding2
import app.image.CacheStrategy
import app.notification.observers.SettingCheckListener
import app.notify.SettingCategoryListener
import app.kotlin.Utils
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.SettingCategoryList

/**
 * Binds each SettingCategoryList row; which views are shown depends on the row's
 * headSubCategoryType.
 */
class SettingCategoryAdapter2(
    val currencySymbol: String,
    val filteredData: ArrayList<SettingCategoryList>
) : AdapterHolder() {

    var listener: SettingCategoryListener? = null

    override fun getItemCount(): Int = filteredData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SettingsBinding2.inflateWithParent(inflater, parent)
        return SubCategoryViewHolder(this, binding)
    }
    
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) { (holder as SubCategoryViewHolder).let { viewHolder ->
        val item = filteredData[position]
        viewHolder.binding.apply {
            val context = viewHolder.itemView.context
            settingsRef.text = item.title
            Glide.with(context).let { glide ->
                Utils.loadUrl("https://assets.example/", item.icon, glide).f(CacheStrategy.DEFAULT).into(bodyLabel)
            }
            titleLabel.isChecked = (item.isSelected)
            // Only "No Limit", "None" and "Amount" are handled; any other type leaves visibility
            // and text as the recycled row last had them.
            when (item.headSubCategoryType) {
                "No Limit" -> {
                    actionLabel.visibility = View.GONE
                    seekBar.visibility = View.VISIBLE
                    seekBarSecondary.visibility = View.GONE
                    seekBar.text = context.getString(R.string.no_limit)
                    // Binding writes back into the model: these two types always reset the item's
                    // amount to zero.
                    item.headSubCategoryAmount = 0.toLong()
                    // The 100 ms delay runs the action after this bind has returned; the number
                    // passed selects the action.
                    viewHolder.itemView.postDelayed(ButtonClickListener(viewHolder, 3), 100)
                }
                "None" -> {
                    actionLabel.visibility = View.GONE
                    seekBar.visibility = View.VISIBLE
                    seekBarSecondary.visibility = View.GONE
                    seekBar.text = context.getString(R.string.none)
                    item.headSubCategoryAmount = 0.toLong()
                    viewHolder.itemView.postDelayed(ButtonClickListener(viewHolder, 4), 100)
                }
                "Amount" -> {
                    actionLabel.visibility = View.VISIBLE
                    seekBar.visibility = View.GONE

                    completionRef.text = viewHolder.adapter.currencySymbol
                    seekBarSecondary.visibility = View.VISIBLE
                    subtitleLabel.hint = "0"
                    // Moves the cursor after any existing text; null text gives position 0.
                    subtitleLabel.setSelection((subtitleLabel.text?.length) ?: 0)

                    viewHolder.itemView.postDelayed(ButtonClickListener(viewHolder, 2), 100)
                }
            }
            titleLabel.setOnCheckedChangeListener(SettingCheckListener(item, 2))
            subtitleLabel.addTextChangedListener(AmountTextWatcher(viewHolder.adapter, viewHolder, item, 2))

            subtitleLabel.setOnEditorActionListener(EditorActionHandler(viewHolder, 1))
            seekBar.setOnClickListener(LambdaObserver(viewHolder, viewHolder.adapter, 0))
            seekBarSecondary.setOnClickListener(LambdaObserver(viewHolder, viewHolder.adapter, 1))
        }

    } }
}
