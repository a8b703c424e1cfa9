package app.adapters

/**
 * Told which icon was picked in BudgetItemAdapter's icon mode (ItemClickListener kind 8).
 */
interface IconItemListener {
    fun onIconSelected(icon: Int)
}
