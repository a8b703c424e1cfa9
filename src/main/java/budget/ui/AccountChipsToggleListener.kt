/*
 * Toggles the account chip group of a BudgetDetailDialog between a two-chip preview and the full
 * account list when the show-more label is clicked. The label's own text is the only record of
 * which view is showing. Each click reads that text, clears the chip group, rebuilds chips through
 * the dialog's createAccountChip, and writes the opposite label text. Both branches of kind run
 * the same steps, so kind does not change the result.
 */
package budget.ui

import android.view.View
import app.databinding.AmountInputBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData

class AccountChipsToggleListener(
    val dialog: BudgetDetailDialog,
    val accounts: List<AccountListData>,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val currentText = (dialog.binding as AmountInputBinding).showMoreText.text
                // Only label text equal to show_more counts as collapsed, so any other text makes
                // this click collapse the list.
                val isShowingMore = currentText == dialog.getString(R.string.show_more)

                (dialog.binding as AmountInputBinding).accountChipGroup.removeAllViews()

                if (isShowingMore) {

                    // For example, with five accounts, a click while the label reads show_more
                    // adds five chips and switches the label to show_less. The next click rebuilds
                    // only the first two.
                    accounts.forEach { account ->
                        (dialog.binding as AmountInputBinding).accountChipGroup.addView(dialog.createAccountChip(account))
                    }
                    (dialog.binding as AmountInputBinding).showMoreText.text = dialog.getString(R.string.show_less)
                } else {

                    accounts.take(2).forEach { account ->
                        (dialog.binding as AmountInputBinding).accountChipGroup.addView(dialog.createAccountChip(account))
                    }
                    (dialog.binding as AmountInputBinding).showMoreText.text = dialog.getString(R.string.show_more)
                }
            }

            else -> {
                val currentText = (dialog.binding as AmountInputBinding).showMoreText.text
                val isShowingMore = currentText == dialog.getString(R.string.show_more)

                (dialog.binding as AmountInputBinding).accountChipGroup.removeAllViews()

                if (isShowingMore) {

                    accounts.forEach { account ->
                        (dialog.binding as AmountInputBinding).accountChipGroup.addView(dialog.createAccountChip(account))
                    }
                    (dialog.binding as AmountInputBinding).showMoreText.text = dialog.getString(R.string.show_less)
                } else {

                    accounts.take(2).forEach { account ->
                        (dialog.binding as AmountInputBinding).accountChipGroup.addView(dialog.createAccountChip(account))
                    }
                    (dialog.binding as AmountInputBinding).showMoreText.text = dialog.getString(R.string.show_more)
                }
            }
        }
    }
}
