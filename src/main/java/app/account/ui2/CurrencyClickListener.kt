/*
 * One listener class serves three views of CurrencySelectionFragment, chosen by action. Action 0
 * passes a back press to the host activity and action 1 opens the currency picker sheet. Any other
 * value saves the selected currency in the repository's viewModelScope, or shows an error when
 * nothing is selected. The save result comes back through saveCurrencyState.
 */
package app.account.ui2

import android.view.View
import app.viewmodel.SaveBaseCurrencyAction
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Click listener
 */
class CurrencyClickListener(
    private val fragment: CurrencySelectionFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The safe cast makes this a no-op when the host is not ActivityCurrencyAccount.
            0 -> (fragment.requireActivity() as? ActivityCurrencyAccount)
                ?.backPressedCallback
                ?.handleOnBackPressed()

            1 -> CurrencyPickerFragment().show(
                fragment.parentFragmentManager, "CurrencyBottomSheet",
            )

            else -> {
                val id = fragment.selectedCurrencyId
                // Both null and "" count as no selection.
                if (!id.isNullOrEmpty()) {
                    with(fragment) {
                        // viewModelScope belongs to the ViewModel, so the save keeps running if
                        // the fragment's view goes away.
                        getRepository().viewModelScope.launch(
                            block = SaveBaseCurrencyAction(getRepository(), id),
                        )
                    }
                } else {
                    fragment.showErrorOnce("Please select currency")
                }
            }
        }
    }
}
