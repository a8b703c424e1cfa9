/*
 * Binds category rows for budget setup. Each row shows a title, an icon loaded with Glide, a
 * selection checkbox and a limit area driven by headSubCategoryType. No Limit and None show a
 * label and set the stored amount to zero, while Amount shows an editable field with the currency
 * symbol; each of the three cases posts a SubCategoryHolderRunnable after 100 ms. Tapping the
 * label or the clear icon hands the row position to listener, which the screen sets through
 * setBudgetCreateHeadCategoryInterface. Because holders are recycled, each bind detaches the old
 * checkbox listener and amount watcher before attaching new ones tied to the current item.
 */
package app.budget.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemBudgetCreateHeadCategoryBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.notification.observers.SettingCheckListener
import app.kotlin.Utils
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.SettingCategoryList

class SettingCategoryAdapter2(
    val currencySymbol: String,
    val filteredData: ArrayList<SettingCategoryList>
) : AdapterHolder() {

    // Opens the limit-type choice for the row at the given position (set by the screen).
    var listener: ((Int) -> Unit)? = null

    // The amount watcher currently attached to each holder's amount field.
    private val amountWatchers = HashMap<SubCategoryViewHolder, AmountTextWatcher>()

    fun setBudgetCreateHeadCategoryInterface(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int = filteredData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBudgetCreateHeadCategoryBinding.inflateWithParent(inflater, parent)
        return SubCategoryViewHolder(this, binding)
    }
    
    /**
     * The cast holds because onCreateViewHolder creates only SubCategoryViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) { (holder as SubCategoryViewHolder).let { viewHolder ->
        val item = filteredData[position]
        viewHolder.binding.apply {
            val context = viewHolder.itemView.context
            tvCategoryTitle.text = item.title
            // AUTOMATIC lets Glide pick the disk cache strategy for each image; a null icon is
            // passed on as an empty string.
            Glide.with(context).let { glide ->
                Utils.loadUrl("https://assets.example/", item.icon.orEmpty(), glide).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imgCategoryIcon)
            }
            // Removing the listener first stops the isChecked write below from firing the listener
            // left from the item this holder showed before.
            cbCategory.setOnCheckedChangeListener(null)
            cbCategory.isChecked = (item.isSelected)
            when (item.headSubCategoryType) {
                "No Limit" -> {
                    layoutAmount.visibility = View.GONE
                    tvLimitType.visibility = View.VISIBLE
                    ivClearAmount.visibility = View.GONE
                    tvLimitType.text = context.getString(R.string.no_limit)
                    // Rows without an amount limit store 0 as their amount each time they are
                    // bound.
                    item.headSubCategoryAmount = 0.toLong()
                    // The task is posted on the row view, so it runs after this bind has returned.
                    viewHolder.itemView.postDelayed(SubCategoryHolderRunnable(viewHolder, 3), 100)
                }
                "None" -> {
                    layoutAmount.visibility = View.GONE
                    tvLimitType.visibility = View.VISIBLE
                    ivClearAmount.visibility = View.GONE
                    tvLimitType.text = context.getString(R.string.none)
                    item.headSubCategoryAmount = 0.toLong()
                    viewHolder.itemView.postDelayed(SubCategoryHolderRunnable(viewHolder, 4), 100)
                }
                "Amount" -> {
                    layoutAmount.visibility = View.VISIBLE
                    tvLimitType.visibility = View.GONE

                    tvCurrencySymbol.text = viewHolder.adapter.currencySymbol
                    ivClearAmount.visibility = View.VISIBLE
                    edtAmount.hint = "0"
                    // Places the cursor after any existing text, or at 0 when the text is null.
                    edtAmount.setSelection((edtAmount.text?.length) ?: 0)

                    viewHolder.itemView.postDelayed(SubCategoryHolderRunnable(viewHolder, 2), 100)
                }
            }
            // Attached only after isChecked is set, so that write raises no change event for this
            // item.
            cbCategory.setOnCheckedChangeListener(SettingCheckListener(item, 2))
            // The watcher from this holder's previous bind is removed first; otherwise watchers
            // for earlier items would keep firing on the same field.
            amountWatchers[viewHolder]?.let { edtAmount.removeTextChangedListener(it) }
            val amountWatcher = AmountTextWatcher(viewHolder.adapter, viewHolder, item, 2)
            edtAmount.addTextChangedListener(amountWatcher)
            amountWatchers[viewHolder] = amountWatcher

            edtAmount.setOnEditorActionListener(EditorActionHandler(viewHolder, 1))
            // The position is read at tap time, so it follows later moves; it is
            // RecyclerView.NO_POSITION when the holder is no longer bound to an item.
            tvLimitType.setOnClickListener { viewHolder.adapter.listener?.invoke(viewHolder.bindingAdapterPosition) }
            ivClearAmount.setOnClickListener { viewHolder.adapter.listener?.invoke(viewHolder.bindingAdapterPosition) }
        }

    } }
}
