/*
 * Shows a searchable list of two kinds of category rows, most-used entries and settings
 * categories, each with a title and an icon loaded through Glide. getItemViewType maps each
 * CategoryItem subtype to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts back to that holder, so these three must change together.
 * combinedCategoryList is the source that filter narrows: updateItems replaces and shows it, while
 * submitCategories only shows a list. Row taps go to ClickDispatcher with the adapter and the
 * wrapped model object.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dashboard.adapter.ClickDispatcher
import app.databinding.ItemSubCategoryBinding
import app.payee.ui.CategorySelectionCallback
import app.util2.BaseViewHolder
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.settings.model.CategoryItem

/**
 * The click lambdas take Any?. The secondary constructor wraps its typed handlers in casts, so a
 * null or differently typed argument makes the cast throw when the lambda runs. It copies
 * recentItems only into the filter source, so nothing is displayed until a list is submitted.
 */
class CategoryAdapter(
    val combinedCategoryList: ArrayList<CategoryItem>,
    val itemClickMostUsed: (Any?) -> Unit,
    val itemClickCategoryList: (Any?) -> Unit
) : ListAdapter<CategoryItem, BaseViewHolder>(CategoryDiffCallback()) {

    /** The add-record sheet's category search: its recent list and one handler per row kind. */
    constructor(
        recentItems: List<CategoryItem>,
        onSettingCategoryClick: (com.pellemex.expensemanager.settings.model.SettingCategoryList) -> Unit,
        onMostUsedClick: (com.pellemex.expensemanager.settings.model.MostUsed) -> Unit
    ) : this(ArrayList(recentItems), { onMostUsedClick(it as com.pellemex.expensemanager.settings.model.MostUsed) },
        { onSettingCategoryClick(it as com.pellemex.expensemanager.settings.model.SettingCategoryList) })

    /**
     * View-type ids: only their equality matters, and each must pair with exactly one branch in
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_MOST_USED = 1
        private const val TYPE_SETTING = 2
    }

    /**
     * No else is needed because the two is-branches cover every CategoryItem; a new subtype would
     * stop this and filter from compiling until it is handled.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is CategoryItem.MostUsedItem -> TYPE_MOST_USED
        is CategoryItem.SettingCategoryItem -> TYPE_SETTING
    }

    /**
     * RecyclerView passes back a value that getItemViewType returned, so the else throw is reached
     * only if these two methods drift apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_MOST_USED -> MostUsedCategoryViewHolder(
                this,
                ItemSubCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
            TYPE_SETTING -> SettingCategoryViewHolder(
                this,
                ItemSubCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Both holder casts hold because the item's subtype picked the view type that picked the
     * holder class. Holders are recycled, so title, icon and click listener are set on every call
     * to overwrite the previous row's values.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        val mostUsedItem = item as? CategoryItem.MostUsedItem
        val settingItem = item as? CategoryItem.SettingCategoryItem

        when {
            mostUsedItem != null -> {
                (holder as MostUsedCategoryViewHolder).itemCustomCategoryBinding.subCategoryTitle.text = mostUsedItem.mostUsed.title
                val iconData = mostUsedItem.mostUsed.icon
                // Icons already hosted on the storage service come as full URLs
                val isFullUrl = iconData.contains("digitaloceanspaces")
                val imageView = holder.itemCustomCategoryBinding.subCategoryIcon
                val context = holder.itemView.context

                // Example: an icon "food.png" lacks the storage host marker, so the else branch
                // loads it after the fixed image base prefix, while a full URL loads as is.
                // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk.
                if (isFullUrl) {
                    Glide.with(context)
                        .load(iconData)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load("https://images.example/" + iconData)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }

                // Each bind replaces the listener, so a recycled row never reports the item it
                // showed before; tag 1 and the MostUsed object go to ClickDispatcher.
                holder.itemView.setOnClickListener(
                    ClickDispatcher(
                        1,
                        holder.adapter,
                        mostUsedItem.mostUsed
                    )
                )
            }

            settingItem != null -> {
                (holder as SettingCategoryViewHolder).itemCustomCategoryBinding.subCategoryTitle.text = settingItem.settingCategory.title

                val iconData = settingItem.settingCategory.icon
                // A null icon counts as not a full URL and falls through to the prefixed load
                // below.
                val isFullUrl =
                    iconData?.contains("digitaloceanspaces") ?: false
                val imageView = holder.itemCustomCategoryBinding.subCategoryIcon
                val context = holder.itemView.context

                when {
                    iconData != null && isFullUrl -> Glide.with(context)
                        .load(iconData)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                    else -> Glide.with(context)
                        .load("https://images.example/" + iconData)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }

                // Same listener reset as the most-used branch, here with tag 2 and the wrapped
                // settings category.
                holder.itemView.setOnClickListener(
                    ClickDispatcher(
                        2,
                        holder.adapter,
                        settingItem.settingCategory
                    )
                )
            }
        }
    }

    /**
     * Shows items and keeps them as the full list that filter narrows.
     */
    // The category search watcher's name for submitList.
    fun submitCategories(items: List<CategoryItem>) = submitList(items)

    /**
     * Unlike submitCategories, which shows a list but leaves combinedCategoryList untouched, this
     * also resets the filter source. submitList gets its own copy so later changes to
     * combinedCategoryList or items cannot reach the differ, and a new reference matters because
     * ListAdapter ignores a resubmitted identical instance. Passing combinedCategoryList itself
     * would clear it before addAll and leave it empty.
     */
    fun updateItems(items: List<CategoryItem>) {
        combinedCategoryList.clear()
        combinedCategoryList.addAll(items)
        submitList(ArrayList(items))
    }

    /**
     * A non-empty query keeps the rows whose title contains it, ignoring case; an empty query
     * shows the full list again.
     */
    fun filter(query: String) {
        // An empty query resubmits a fresh copy of the whole source. Example: query "fo" keeps
        // "Food" and "Info" but drops "Rent".
        if (query.isEmpty()) {
            submitList(ArrayList(combinedCategoryList))
            return
        }
        // filter builds a new list on every call, so the differ always compares. Titles are
        // matched ignoring case, and a settings category with a null title never matches. The
        // query is not trimmed, so a lone space matches only titles that contain a space.
        submitList(combinedCategoryList.filter { item ->
            when (item) {
                is CategoryItem.MostUsedItem -> item.mostUsed.title.contains(query, true)
                is CategoryItem.SettingCategoryItem -> item.settingCategory.title?.contains(query, true) ?: false
            }
        })
    }
}
