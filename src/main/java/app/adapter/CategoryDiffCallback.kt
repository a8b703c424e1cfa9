/*
 * Tells the category list's differ which rows match across two lists and whether a matched row
 * must be rebound.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pellemex.expensemanager.settings.model.CategoryItem

class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
    /**
     * Uses CategoryItem's own equals, so only equal wrappers count as one row.
     */
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Asked only for matched pairs: it compares the wrapped _id, and mixed kinds never match.
     */
    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return when {
            oldItem is CategoryItem.MostUsedItem && newItem is CategoryItem.MostUsedItem ->
                oldItem.mostUsed._id == newItem.mostUsed._id
            oldItem is CategoryItem.SettingCategoryItem && newItem is CategoryItem.SettingCategoryItem ->
                oldItem.settingCategory._id == newItem.settingCategory._id
            else -> false
        }
    }
}
