/*
 * Callback whose kind picks the input: kind 0 stores a picked ColorItem's hex in labelName, and
 * any other kind takes a Boolean dialog answer.
 */
package app.settings.handlers

import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.model.ColorItem

class ColorSelectHandler(
    val fragment: FragmentCreateLabels,
    val kind: Int
) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val labelItem = p1 as ColorItem
                fragment.labelName = labelItem.colorHex
            }

            else -> {
                val confirmDelete = p1 as Boolean
                if (confirmDelete) {
                    // Only a true answer acts here; setting isEditing makes LabelActionHandler
                    // kind 2 show its delete wording on success.
                    fragment.isEditing = true
                    fragment.viewModel.fetchSettingCoroutine(fragment.labelType)

                }
            }
        }
    }
}
