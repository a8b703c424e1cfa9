/*
 * One click listener class serves the currency screen's buttons, with its action chosen by the
 * mode given at construction: 0 opens the currency picker bottom sheet, 1 navigates back, and any
 * other value asks the view model to save the chosen base currency.
 */
package app.currency

import android.view.View
import androidx.navigation.fragment.findNavController
import app.account.ui2.CurrencyPickerFragment
import com.pellemex.expensemanager.currency.CurrencyFragment

internal class CurrencyClickListener(
    val fragment: CurrencyFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialogFragment = CurrencyPickerFragment()
                dialogFragment.show(fragment.parentFragmentManager, "CurrencyBottomSheet")
            }

            1 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                val currencyCode = fragment.currencyCode
                // Null or empty codes do nothing, so saving needs a prior pick.
                if (currencyCode != null && currencyCode.isNotEmpty()) {
                    fragment.viewModel.saveBaseCurrency(fragment.currencyCode ?: "")
                }
            }
        }
    }

}
