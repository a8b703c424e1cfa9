/*
 * Renders each state of the currency list request into the picker fragment. Loading shows the
 * progress dialog. Success flattens every group's items into one list, builds a fresh layout
 * manager and adapter, and toggles the empty view. Errors choose which message to show. Picking a
 * row writes that CurrencyItem to the repository's selectedCurrencyLiveData and dismisses the
 * sheet.
 */
package app.account.ui2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpenseListAdapter
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.currency.model.CurrencyResponse
import com.pellemex.expensemanager.settings.model.UiState

class CurrencyStateHandler(private val fragment: CurrencyPickerFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (value as UiState<*>?)?.let {
            when (it) {
                is UiState.Loading -> {
                    fragment.showDialog()
                }

                is UiState.Success<*> -> {
                    fragment.dismissDialog()

                    val data = it.data as CurrencyResponse?
                    val groups = data?.data ?: emptyList()

                    val flatList = arrayListOf<CurrencyItem>()
                    fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)

                    // Groups are joined in order: groups of 3 and 2 items give 5 rows, with the
                    // first group's items on top.
                    groups.forEach { group ->
                        flatList.addAll(group.items)
                    }

                    fragment.adapter = ExpenseListAdapter(flatList) { currencyData ->
                        val currencyViewModel = fragment.getRepository()
                        currencyViewModel.selectedCurrencyLiveData.value = currencyData
                        fragment.dismiss()
                    }
                    fragment.binding.recyclerView.adapter = fragment.adapter

                    if ((fragment.adapter?.data as List<*>?)?.size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                    } else {
                        fragment.binding.emptyView.visibility = View.GONE
                    }
                }

                is UiState.Error -> {
                    fragment.dismissDialog()
                    if (it.message == fragment.getString(R.string.r_no_internet_connection)) {
                        fragment.showDialogOnce()
                    } else {
                        // This match is by substring and case-sensitive, so any message containing
                        // the generic failure text is shown as the signed-out message. The
                        // no-internet text, by contrast, must match exactly.
                        if (it.message.contains(
                                fragment.getString(R.string.r_something_went_wrong),
                                false
                            )
                        ) {
                            fragment.showErrorOnce(fragment.getString(R.string.r_signed_out))
                        } else {
                            fragment.showErrorOnce(it.message)
                        }
                    }
                }
            }
        }
    }
}
