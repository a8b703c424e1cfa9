package app.budget.ui

/**
 * Posted after a head-category row is bound or cleared: kind 0 ("Amount") focuses the amount field
 * and shows the keyboard, every other kind hides it.
 */
class HeadCategoryFocusRunnable(val holder: HeadCategoryViewHolder, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> holder.showKeyboard()
            else -> holder.hideKeyboard()
        }
    }
}
