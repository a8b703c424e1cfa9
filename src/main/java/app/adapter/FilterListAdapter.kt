/*
 * Drives a filter list in one of three modes chosen by listType: 0 shows AccountTitle rows, 1
 * shows expandable HeadCategory rows that each hold a nested SubCategoryAdapter, and 2 shows plain
 * titles. The untyped fields checkedIds, list2 and viewState mean different things in each mode
 * and are cast at every use, so the mode must stay fixed for the adapter's life. filter decides
 * what is displayed and binding reads it. Row taps update the selection and report through
 * onOptionSelected or onToggle. The getters turn the stored positions back into ids.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import app.databinding.ItemBudgetCategoryBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.dashboard.model.AccountTitle
import com.pellemex.expensemanager.dashboard.model.HeadCategory
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * listType must be 0, 1 or 2. filter and resetSelection treat any value other than 0 and 2 as
 * categories, while binding treats any value other than 1 and 2 as account titles.
 */
class FilterListAdapter(
    private val list: List<Any>,
    val onOptionSelected: (Any) -> Unit,
    private val listType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * FragmentShowMoreTopExpense's form: plain titles (listType 2); each tick or untick hands the
     * row's title and its new state to onToggle.
     */
    constructor(titles: List<Any>, onToggle: (Any, Boolean) -> Unit) : this(titles, {}, 2) {
        // A secondary constructor body runs after all property initializers, so this replaces the
        // null that onToggle starts with; in this form onOptionSelected is a no-op.
        this.onToggle = onToggle
    }

    /**
     * Only the plain-title mode calls it, passing the row's title and its new checked state.
     */
    var onToggle: ((Any, Boolean) -> Unit)? = null


    // Categories: sub-category adapters keyed by category id hash; account titles: selected positions in list2
    val checkedIds: Any = when (listType) {
        // Keys come from _id.hashCode() and are filled lazily by getOrPut during binding, so the
        // map only holds categories that have been shown at least once.
        1 -> LinkedHashMap<Int, SubCategoryAdapter>()
        else -> LinkedHashSet<Int>()
    }
    /**
     * Categories get a mutable copy that filter later replaces. The other modes share the original
     * list reference, so for account titles list2 and list index the same rows.
     */
    var list2 = when (listType) {
        1 -> list.toMutableList()
        else -> list
    }

    // Account titles: the titles shown after filtering; categories: the expanded position
    var viewState: Any? = when (listType) {
        1 -> null
        else -> list
    }

    /**
     * Categories count the possibly filtered list2; the other modes count the filtered list held
     * in viewState.
     */
    override fun getItemCount(): Int {
        return when (listType) {
            1 -> list2.size
            else -> (viewState as List<*>).size
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        return when (listType) {
            1 -> CategoryViewHolder(
                this,
                ItemBudgetCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> FilterSubCategoryViewHolder(
                this,
                CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (listType) {
            2 -> {
                val row = holder as FilterSubCategoryViewHolder
                // viewState holds either list itself or a filtered copy made by filter.
                val title = (viewState as List<*>)[position]!!
                // selections are stored as positions in the unfiltered list
                val index = if (viewState === list) position else list.indexOf(title)
                val checked = checkedIds as LinkedHashSet<Int>
                row.itemFilterSubCategoryBinding.label.text = title.toString()
                row.itemFilterSubCategoryBinding.photo.isVisible = false
                row.itemFilterSubCategoryBinding.checkBox.isChecked = index in checked
                row.itemFilterSubCategoryBinding.rootLayout.setOnClickListener {
                    // add returns true when the index was absent, which makes nowChecked true.
                    // Otherwise remove runs and returns true, so nowChecked is false. For example,
                    // an unticked index 3 gives true and a ticked one gives false.
                    val nowChecked = checked.add(index) || !checked.remove(index)
                    // Rebinds only this row, so its checkbox picks up the new state from checked.
                    notifyItemChanged(position)
                    onToggle?.invoke(title, nowChecked)
                }
            }

            1 -> {
                val ob = holder as CategoryViewHolder
                // In category mode list2 may be a filtered subset, so position indexes the
                // filtered rows.
                val current = list2[position] as HeadCategory

                ob.binding.txtCategoryTitle.text = current.title
                Glide.with(holder.itemView.context)
                    .load("https://media.example/${current.icon}")
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ob.binding.ivCategoryIcon)
                // Creates one SubCategoryAdapter per category id hash on first bind and reuses it
                // afterwards, so sub-category ticks survive rebinding, collapsing and filtering.
                val subCategories = (checkedIds as LinkedHashMap<Int, SubCategoryAdapter>).getOrPut(current._id.hashCode()) {
                    SubCategoryAdapter(
                        current.categories
                    ) {
                        // reports whether any sub-category is selected
                        onOptionSelected(getSelectedSubCategoryIDS().isNotEmpty())
                    }
                }
                val adapter = subCategories as SubCategoryAdapter
                // Every bind sets a fresh LayoutManager and reattaches the stored adapter to the
                // nested list.
                ob.binding.rvSubCategories.apply {
                    this.layoutManager =
                        LinearLayoutManager(ob.itemView.context, LinearLayoutManager.VERTICAL, false)
                    this.adapter = adapter
                }
                // Only the row whose position equals viewState shows its sub-categories; a null
                // viewState hides them all.
                ob.binding.rvSubCategories.isVisible = (viewState as Int?) == ob.bindingAdapterPosition
                if ((viewState as Int?) == ob.bindingAdapterPosition) {
                    ob.binding.imageArrow.rotation = 270f
                } else {
                    ob.binding.imageArrow.rotation = 180f
                }
                ob.itemView.setOnClickListener {
                    // collapse the open category, otherwise expand this one
                    viewState = if (viewState == position) null else position
                    // A full rebind is needed because the tap can collapse one row and expand
                    // another, changing two rows and their arrows.
                    notifyDataSetChanged()
                }


            }

            else -> {
                val obj = holder as FilterSubCategoryViewHolder
                // Account rows read from the filtered titles held in viewState.
                val current: AccountTitle = (viewState as List<*>)[position] as AccountTitle
                obj.itemFilterSubCategoryBinding.label.text = current.title
                obj.itemFilterSubCategoryBinding.label.isSelected = true

                // selections are stored as positions in the unfiltered list
                val index = list2.indexOfFirst { (it as AccountTitle)._id == current._id }
                obj.itemFilterSubCategoryBinding.checkBox.isChecked = index in (checkedIds as LinkedHashSet<Int>)
                // Hides the divider under the last visible row only; with 5 filtered rows, only
                // row 4 has none.
                obj.itemFilterSubCategoryBinding.divider.isVisible = obj.bindingAdapterPosition != (viewState as List<*>).size.minus(1)
                obj.itemFilterSubCategoryBinding.rootLayout.setOnClickListener {
                    // Toggles the position in the unfiltered list, then reports the full id list
                    // through onOptionSelected.
                    toggleSelection(index)
                }

            }
        }
    }


    /**
     * Sends the complete list of ticked ids to onOptionSelected, not just the row that changed.
     */
    private fun selectedIdsChanged() {
        val selectedIds = getSelectedIds()
        onOptionSelected(selectedIds)

    }

    /**
     * adapterPosition is a position in the unfiltered list, matching what checkedIds stores.
     */
    private fun toggleSelection(adapterPosition: Int) {
        val selected = checkedIds as LinkedHashSet<Int>
        if (selected.contains(adapterPosition)) selected.remove(
            adapterPosition
        ) else selected.add(
            adapterPosition
        )
        selectedIdsChanged()
    }

    /**
     * Plain titles clear without any callback. Account titles also report an empty list.
     * Categories clear each sub-adapter that has been created.
     */
    fun resetSelection() {
        when (listType) {
            2 -> {
                (checkedIds as LinkedHashSet<Int>).clear()
                notifyDataSetChanged()
            }

            0 -> {
                (checkedIds as LinkedHashSet<Int>).clear()
                notifyDataSetChanged()
                selectedIdsChanged()
            }

            else -> {
                (checkedIds as LinkedHashMap<Int, SubCategoryAdapter>).values.forEach {
                    it.apply {
                        this.checkedIds.clear()
                        this.notifyDataSetChanged()
                        // Runs through the sub-adapter's own callback, which for these adapters
                        // reports whether any sub-category is still ticked.
                        this.onOptionSelected(this.getSelectedSubCategoryIDS())
                    }
                }
                // Reports false even when no category has been bound yet and the loop ran zero
                // times.
                onOptionSelected(false)

            }

        }

    }

    /**
     * Matching is a case-insensitive substring test, and an empty query restores the full list.
     * Selections are left as they are, because they are stored against the unfiltered list.
     */
    fun filter(query: String) {
        when (listType) {
            0 -> {
                viewState = if (query.isNotEmpty()) {
                    list2.filter { (it as AccountTitle).title.contains(query, ignoreCase = true) }
                } else list2
                notifyDataSetChanged()

            }

            2 -> {
                viewState = if (query.isNotEmpty()) {
                    list.filter { it.toString().contains(query, ignoreCase = true) }
                } else list
                notifyDataSetChanged()
            }

            else -> {
                // Categories filter by replacing list2 rather than viewState, because viewState
                // holds the expanded position in this mode.
                list2 = if (query.isNotEmpty()) {
                    list.filter { (it as HeadCategory).title.contains(query, ignoreCase = true) }
                } else list
                // Collapses any open row, because the stored position would point at a different
                // category after filtering.
                viewState = null
                notifyDataSetChanged()

            }
        }
    }

    /**
     * Maps checked positions back to ids in list, in tick order. For example, ticks on 4 then 0
     * give the ids of list[4] and then list[0].
     */
    // The report screen's name for the ticked account ids.
    @Suppress("UNCHECKED_CAST")
    fun getSelectedItems(): List<String> = getSelectedIds() as List<String>

    /**
     * Account positions map through list, which is also list2 in that mode, so filtering never
     * shifts them.
     */
    fun getSelectedIds(): List<Any?> {
        // Plain titles are their own ids.
        if (listType == 2) return (checkedIds as LinkedHashSet<Int>).map { list[it] }
        // Return a list of selected IDs
        return (checkedIds as LinkedHashSet<Int>).map {
            (list[it] as AccountTitle)._id
        }
    }

    /**
     * Collects ticked sub-category ids from every category bound so far, including ones the
     * current filter hides.
     */
    // The planned-payment filter reads the ticked sub-categories of every category under this name.
    @Suppress("UNCHECKED_CAST")
    val allSelectedIds: List<String>
        @JvmName("allSelectedIdList") get() = getSelectedSubCategoryIDS() as List<String>

    // The budget transaction screen's name for allSelectedIds.
    fun getAllSelectedIds(): List<String> = allSelectedIds

    // The planned-payment filter reads the ticked account ids under this name.
    @get:JvmName("selectedIdList")
    val selectedIds: List<String>
        get() = getSelectedItems()

    /**
     * Concatenates ids in the order each category was first bound, and each category's ids in its
     * own tick order; an empty map gives an empty list.
     */
    fun getSelectedSubCategoryIDS(): ArrayList<Any?> {
        val ids = ArrayList<Any?>()
        (checkedIds as LinkedHashMap<Int, SubCategoryAdapter>).values.forEach {
            ids.addAll(it.getSelectedSubCategoryIDS())
        }
        return ids
    }

    /**
     * Shows this list in recyclerView, one row under another.
     */
    fun setupAdapter(recyclerView: RecyclerView) {
        // Replaces any layout manager already on recyclerView; LinearLayoutManager defaults to
        // vertical.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }
}
