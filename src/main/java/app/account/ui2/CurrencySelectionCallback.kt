/*
 * Handles values delivered to CurrencySelectionFragment, dispatching on action. Action 0 handles a
 * tap in the currency grid and action 1 a selectedCurrencyEvent from the picker. Any other value
 * handles a saveCurrencyState result. Branch 1 and the save branch post null back to their
 * LiveData after use, so a value delivered again later is skipped by their null checks. Every
 * branch casts value without checking, so an unexpected type throws.
 */
package app.account.ui2

import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.currency.model.CurrencyModel
import com.pellemex.expensemanager.currency.model.SaveBaseCurrencyResponse
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount
import com.pellemex.expensemanager.settings.model.UiState

class CurrencySelectionCallback(
    private val fragment: CurrencySelectionFragment,
    private val action: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null or non-CurrencyModel value throws here. Only the id and button label
                // change; the isSelected flags are left as they are.
                val item = value as CurrencyModel
                fragment.selectedCurrencyId = item.id
                fragment.requireBinding().currencyButton.text = item.name
            }

            1 -> {
                val response = value as CurrencyItem?
                if (response != null) {
                    // Find index of the selected currency
                    val index = fragment.currencies.indexOfFirst {
                        // Matching uses the currency code, not the id. For example, a picker
                        // result with code "EUR" gives index 8.
                        it.code == response.code
                    }
                    // ✅ Update selection state properly
                    if (index >= 0) {
                        // Clearing every flag first keeps at most one entry selected.
                        fragment.currencies.forEach { it.isSelected = false }
                        fragment.currencies[index].isSelected = true
                        fragment.selectedCurrencyId = fragment.currencies[index].id
                    } else {
                        // When the code is not in the list, nothing stays selected, but
                        // selectedCurrencyId is not changed.
                        fragment.currencies.forEach { it.isSelected = false }
                    }
                    // A full refresh is used because two rows can change, the old selection and
                    // the new one.
                    fragment.currencyAdapter?.notifyDataSetChanged()
                    // Update button text
                    fragment.requireBinding().currencyButton.text = response.currency
                    // ✅ Reset the trigger immediately after using it
                    with(fragment) {
                        // postValue delivers asynchronously; the observer then receives null, and
                        // the null check above ignores it.
                        getRepository().selectedCurrencyEvent.postValue(null)
                    }
                }
            }

            else -> {
                val state = value as UiState<*>?
                if (state != null) {
                    // Loading changes nothing here, but it still reaches the reset below, which
                    // clears the state.
                    if (state !is UiState.Loading) {
                        when (state) {
                            is UiState.Success<*> -> {
                                val items = (state.data as SaveBaseCurrencyResponse?)
                                // Success requires the response flag and at least one data item.
                                // Each item overwrites the previous base currency, so the last
                                // item wins, and the pager is moved to page 1 once per item.
                                if (items != null && items.success && !items.data.isEmpty()) {
                                    for (item in items.data) {
                                        with(fragment) {
                                            getPreferenceStore().setBaseCurrency(item)
                                            getPreferenceStore().setBaseCurrencySaved(true)
                                            (requireActivity() as? ActivityCurrencyAccount)?.let {
                                                // The !! throws if the activity's binding is null.
                                                it.binding!!.pager.setCurrentItem(1)
                                            }
                                        }
                                    }
                                } else {
                                    // Mark failure
                                    fragment.getPreferenceStore().setBaseCurrencySaved(false)
                                }
                            }

                            is UiState.Error -> {
                                // An Error state clears the saved flag, just as a failed or empty
                                // success does.
                                fragment.getPreferenceStore().setBaseCurrencySaved(false)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // ✅ Reset the trigger immediately after using it
                    with(fragment) {
                        getRepository().saveCurrencyState.postValue(null)
                    }
                }
            }
        }
    }
}
