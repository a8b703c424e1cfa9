package app.adapters

/**
 * Told which colour swatch was picked in OptionListAdapter's colour mode (ItemClickListener
 * kind 7).
 */
interface ColorSelectListener {
    fun onColorSelected(color: String)
}
