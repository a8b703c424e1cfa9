/*
 * Turns each currency-list load state into UI on CurrencyListDialogFragment and also serves as the
 * row-click callback passed to ExpenseListAdapter. Loading shows a progress dialog, success
 * flattens the grouped response into one list and switches between list and empty views, and
 * errors show a one-time dialog or message. Every non-null state is then cleared from
 * currenciesState. Picking a row publishes it on selectedCurrency and dismisses the sheet.
 */
package app.currency

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpenseListAdapter
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.currency.model.CurrencyResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlin.jvm.functions.Function1

internal class CurrencyStateObserver(
    val fragment: CurrencyListDialogFragment,
) : Function1<UiState<CurrencyResponse>?, Unit> {
    override fun invoke(uiState: UiState<CurrencyResponse>?) {
        uiState?.let { state ->
            when (state) {
                is UiState.Loading -> {
                    fragment.showDialog()
                }

                is UiState.Success -> {
                    fragment.dismissDialog()
                    val response = state.data
                    // A null response or null data yields an empty list, which ends in the empty
                    // view.
                    val groupItems = response?.data ?: emptyList()
                    val newItems = ArrayList<CurrencyItem>()
                    fragment.binding.apply {
                        currencyRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())

                        // Groups are concatenated in order: groups of 2 and 3 items give an
                        // adapter of 5 rows.
                        for (group in groupItems) {
                            newItems.addAll(group.items)
                        }
                        // Picking a currency hands it to the view model and closes the sheet
                        fragment.adapter = ExpenseListAdapter(newItems, this@CurrencyStateObserver)
                        currencyRecyclerView.adapter = fragment.adapter

                        // With no rows the search field is hidden too, since there is nothing to
                        // filter.
                        if (fragment.adapter?.itemCount == 0) {
                            emptyImage.visibility = View.VISIBLE
                            searchEditText.visibility = View.GONE
                            currencyRecyclerView.visibility = View.GONE
                        } else {
                            emptyImage.visibility = View.GONE
                            searchEditText.visibility = View.VISIBLE
                            currencyRecyclerView.visibility = View.VISIBLE
                        }
                    }
                }

                is UiState.Error -> {
                    fragment.dismissDialog()
                    // The generic error needs an exact match; a message containing the no-internet
                    // text (case-sensitive) becomes the turn_on_data hint, and anything else is
                    // shown as received.
                    if (state.message == fragment.getString(R.string.something_went_wrong)) {
                        fragment.showDialogOnce()
                    } else {
                        if (state.message.contains(
                                fragment.getString(R.string.no_internet),
                                false
                            )
                        ) {
                            fragment.showErrorOnce(fragment.getString(R.string.turn_on_data))
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
            }
            // Clearing after handling means a value replayed to a new observer arrives as null and
            // is ignored, so no state is shown twice.
            fragment.repository.currenciesState.value = null
        }
    }

    // A tapped currency row (ExpenseListAdapter type 16) becomes the selection and closes the list.
    fun invoke(currencyData: CurrencyItem) {
        // Set before dismissing, so the selection is published even though the sheet closes right
        // after.
        fragment.repository.selectedCurrency.value = currencyData
        fragment.dismiss()
    }
}
