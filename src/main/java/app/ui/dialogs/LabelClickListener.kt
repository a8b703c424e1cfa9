/*
 * Handles clicks on the label screen held by LabelFragmentHolder. Kind 1 clears the search and
 * opens the label-creation sheet, 0 goes back, and any other kind posts the selected labels and
 * closes.
 */
package app.ui.dialogs

import android.view.View

import com.pellemex.expensemanager.settings.model.LabelItem

class LabelClickListener(
    @JvmField val owner: LabelFragmentHolder,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {

            1 -> {
                val editText = owner.binding!!.searchInput
                editText.text?.clear()
                val fm = owner.parentFragmentManager
                // The tag lookup keeps repeated taps from opening a second sheet.
                if (fm.findFragmentByTag("BottomSheetTransactionCreateLabels") == null) {
                    ColorPickerDialogFragment().show(fm, "BottomSheetTransactionCreateLabels")
                }
            }

            0 -> owner.dismissListener.handleOnBackPressed()

            else -> {

                // With no adapter, an empty list is posted; the screen is dismissed either way.
                val selected = owner.adapter?.let { adapter ->
                    (adapter.items as ArrayList<*>).filter { (it as LabelItem).isSelected }
                } ?: emptyList()
                owner.getRepository().selectedLabels.postValue(selected)
                owner.dismiss()
            }
        }
    }
}
