package callbacks

import app.adapters.IconItemListener
import app.category.ColorPickerFragment

/**
 * Icon pick handler for BudgetItemAdapter's icon grid; [kind] selects the screen [target] is.
 * Kind 12 (ColorPickerFragment, set by TaskRunner kind 6) keeps the picked icon's drawable id in
 * selectedIndex, which the saved icon bitmap is drawn from; other kinds ignore the pick.
 */
class IndexedCallback(val target: Any, val kind: Int) : IconItemListener {

    override fun onIconSelected(icon: Int) {
        when (kind) {
            12 -> (target as ColorPickerFragment).selectedIndex = icon
        }
    }
}
