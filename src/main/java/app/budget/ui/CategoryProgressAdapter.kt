package app.budget.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pellemex.expensemanager.R
import app.adapter.MultiTypeDiffCallback
import app.databinding.ItemBudgetCategoryBinding
import app.kotlin.Utils
import app.util3.ExpenseUtils
import app.util3.PreferenceStore
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import kotlin.math.min

/**
 * A [CategoryProgressAdapter] instance is a [ListAdapter] that provides a root
 * view [CategoryProgressViewHolder] for each instance that represents the progress of the
 * budget head category component.
 *
 * @param showPercentage [Boolean] when true, at most four items are shown
 * @property sharedPreferencesHelper [PreferenceStore]
 * @param progress [Function1] receiving the [Int] percentage of [totalAmount] spent by all
 * head categories
 * @constructor Instantiates a new progress adapter instance for budget head category.
 */
class CategoryProgressAdapter(
    var showPercentage: Boolean,
    val sharedPreferencesHelper: PreferenceStore,
    val progress: (Int) -> Unit,
) : ListAdapter<BudgetSetUpHeadCategory, CategoryProgressViewHolder>(MultiTypeDiffCallback(11)) {

    /**
     * @property totalAmount [Long] the amount against which the progress of the budget
     *  transactions is calculated
     */
    var totalAmount: Long = 0

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return [Int] The total number of items in this adapter.
     */
    override fun getItemCount(): Int = if (showPercentage)
        /**
         * When showPercentage is set, at most four rows are shown, but the totals still cover the
         * whole currentList.
         */
        min(4, currentList.size) else currentList.size

    /**
     * Called to display the content of the particular [CategoryProgressViewHolder]. This method
     * updates the holder represented by an item at a specific position in the list managed by
     * the [ListAdapter].
     *
     * @param holder [CategoryProgressViewHolder] instance that should be updated to represent the
     * content of the item at the given [position].
     * @param position [Int] position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: CategoryProgressViewHolder, position: Int) {

        val categoryHolder = holder

        // Get the data model based on position
        val budgetHeadCategory = getItem(position)!!

        // Binding [BudgetCategoryProgress] instance
        val budgetCategoryProgress = categoryHolder.binding

        // Get view parent view components
        val categoryTitle = budgetCategoryProgress.categoryTitle
        val categoryAmount = budgetCategoryProgress.categoryAmount
        val progressIndicator = budgetCategoryProgress.progressIndicator
        val progressPercentage = budgetCategoryProgress.progressPercentage

        categoryTitle.text = budgetHeadCategory.headCategory?.title

        // Shows the base currency symbol, a space, then the whole amount.
        categoryAmount.text = Utils.concat3(
            categoryHolder.parentAdapter.sharedPreferencesHelper.getBaseCurrencyItem().symbol,
            " ", ExpenseUtils.formatWholeAmount(budgetHeadCategory.spendAmount))

        // A null colour falls back to the default. An empty colour leaves the background
        // unchanged.
        val budgetHeadCategoryColor = budgetHeadCategory.headCategory?.color
            ?: "#A651FB"

        if (budgetHeadCategoryColor.isNotEmpty())
            progressIndicator.setBackgroundColor(Color.parseColor(budgetHeadCategoryColor))

        val adapter = categoryHolder.parentAdapter

        // Sums every item in currentList, including rows hidden by the four-row cap.
        val totalSpend = adapter.currentList.map { it.spendAmount }
            .sum()

        // totalAmount must be nonzero before binding, because Long division by zero throws. With a
        // spend of 750 against 1000, the result is 75.
        val headPercentage = ((totalSpend * 100) /
                adapter.totalAmount).toInt()

        // Runs on every bind and reports the same overall percentage each time.
        adapter.progress(headPercentage)

        val headCategoryAmount = adapter.totalAmount

        // Integer division truncates, so a spend of 333 against 1000 shows "33 %".
        val headTransactionPercentage = listOf(budgetHeadCategory.spendAmount).map { amount ->
            (amount * 100) / headCategoryAmount
        }

        val progressText = "${headTransactionPercentage[0]} %"
        progressPercentage.text = progressText
    }

    /**
     * Called when RecyclerView needs a new [CategoryProgressViewHolder] of the given type to
     * represent an item.
     *
     * This new ViewHolder should be constructed with a new View.
     *
     * @param parent [ViewGroup] to which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType [Int] view type of the new View.
     * @return [CategoryProgressViewHolder] category progress holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryProgressViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_budget_category, parent, false)
        return CategoryProgressViewHolder(
            this,
            ItemBudgetCategoryBinding.bind(view)
        )
    }
}
