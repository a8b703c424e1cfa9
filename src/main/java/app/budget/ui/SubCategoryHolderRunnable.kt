package app.budget.ui

/**
 * Posted after a sub-category row is bound or cleared: kind 2 ("Amount") focuses the amount field
 * and shows the keyboard, every other kind hides it.
 */
class SubCategoryHolderRunnable(val holder: SubCategoryViewHolder, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> holder.showKeyboard()
            else -> holder.hideKeyboard()
        }
    }
}
