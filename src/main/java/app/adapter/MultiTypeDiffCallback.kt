/*
 * Supplies RecyclerView DiffUtil comparisons for lists whose element class is chosen by the
 * integer type given at construction. Each branch casts both items to one model class, so the code
 * must match the list's real element class or the cast throws ClassCastException. DiffUtil first
 * pairs rows with areItemsTheSame, then calls areContentsTheSame only on matched pairs. Codes 2
 * and 4, 3 and 7, and 0, 13 and any unlisted value each share the same model handling.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil.ItemCallback
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.model.ColorItem
import com.pellemex.expensemanager.settings.model.IconItem
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList

/**
 * Diff callback shared by several lists; [type] selects which model the compared items are.
 */
class MultiTypeDiffCallback<T : Any>(val type: Int) : ItemCallback<T>() {
    /**
     * Compares the whole objects with equals; a false result for a matched pair makes DiffUtil
     * report a change, so that row is rebound.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as Transaction) == (newItem as Transaction)
            1 -> (oldItem as SettingCategory) == (newItem as SettingCategory)
            2 -> (oldItem as ColorItem) == (newItem as ColorItem)
            3 -> (oldItem as SettingCategoryList) == (newItem as SettingCategoryList)
            4 -> (oldItem as ColorItem) == (newItem as ColorItem)
            5 -> (oldItem as IconItem) == (newItem as IconItem)
            6 -> (oldItem as MostUsed) == (newItem as MostUsed)
            7 -> (oldItem as SettingCategoryList) == (newItem as SettingCategoryList)
            8 -> (oldItem as BudgetCategoryData) == (newItem as BudgetCategoryData)
            9 -> (oldItem as BudgetCategoryDataFirstTime) == (newItem as BudgetCategoryDataFirstTime)
            // Code 10 lists plain strings, so the content check and the identity check use the
            // same equality test.
            10 -> (oldItem as String) == (newItem as String)
            11 -> (oldItem as BudgetSetUpHeadCategory) == (newItem as BudgetSetUpHeadCategory)
            12 -> (oldItem as SpendingList) == (newItem as SpendingList)
            13 -> (oldItem as Transaction) == (newItem as Transaction)
            else -> (oldItem as Transaction) == (newItem as Transaction)
        }
    }

    /**
     * Decides whether two entries are the same row by comparing each model's key field. A
     * Transaction that keeps its _id but has other fields changed gives true here and false in
     * areContentsTheSame, so it is reported as a change rather than a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as Transaction)._id == (newItem as Transaction)._id
            1 -> (oldItem as SettingCategory)._id == (newItem as SettingCategory)._id
            // ColorItem, IconItem and both budget category models are keyed by id, while the other
            // models use _id.
            2 -> (oldItem as ColorItem).id == (newItem as ColorItem).id
            3 -> (oldItem as SettingCategoryList)._id == (newItem as SettingCategoryList)._id
            4 -> (oldItem as ColorItem).id == (newItem as ColorItem).id
            5 -> (oldItem as IconItem).id == (newItem as IconItem).id
            6 -> (oldItem as MostUsed)._id == (newItem as MostUsed)._id
            7 -> (oldItem as SettingCategoryList)._id == (newItem as SettingCategoryList)._id
            8 -> (oldItem as BudgetCategoryData).id == (newItem as BudgetCategoryData).id
            9 -> (oldItem as BudgetCategoryDataFirstTime).id == (newItem as BudgetCategoryDataFirstTime).id
            // Strings have no separate key, so equal strings in one list count as the same row.
            10 -> (oldItem as String) == (newItem as String)
            11 -> (oldItem as BudgetSetUpHeadCategory)._id == (newItem as BudgetSetUpHeadCategory)._id
            12 -> (oldItem as SpendingList)._id == (newItem as SpendingList)._id
            13 -> (oldItem as Transaction)._id == (newItem as Transaction)._id
            else -> (oldItem as Transaction)._id == (newItem as Transaction)._id
        }
    }

}
