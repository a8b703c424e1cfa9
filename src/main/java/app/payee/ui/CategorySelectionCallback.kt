/*
 * Handles a category picked for the add-transaction bottom sheet. Kind 0 expects a MostUsed value
 * and any other kind expects a SettingCategoryList. Both paths store the item's _id as a string in
 * sheet.payee, put the title on B, pass the title and icon to c.setCategory, and then dismiss the
 * dialog.
 */
package app.payee.ui

import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategoryList

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a one-argument callback function
 * is expected.
 */
class CategorySelectionCallback(
    val sheet: BottomSheetAddTransactionNew,
    val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                onProvideData(value)
            }

            else -> {
                onDataProvided(value)
            }
        }
    }

    private fun onProvideData(data: Any?) {
        // This cast is unchecked. A value of another type throws ClassCastException before sheet
        // or the dialog is touched.
        val mostUsed = data as MostUsed
        sheet.payee = mostUsed._id.toString() // Set the category

        sheet.getBinding().B.setText(mostUsed.title)
        sheet.getBinding().c.setCategory(mostUsed.title, mostUsed.icon)

        dialog.dismiss()
    }

    private fun onDataProvided(data: Any?) {
        val newCategory = data as SettingCategoryList

        sheet.payee = newCategory._id.toString() // Set the category
        sheet.getBinding().B.setText(newCategory.title)


        // Here a null title or icon falls back to an empty string, while the MostUsed path passes
        // its values as they are.
        sheet.getBinding().c.setCategory(newCategory.title ?: "", newCategory.icon ?: "")

        dialog.dismiss()
    }
}
