// Left out of the build (pattern *UnreachedParts.kt): nothing constructs CurrencyChangeHandler, and its
// save-result branch needs CurrencyFragment.getCurrencyRepository().insert(CurrencyItem), a local currency
// store that exists nowhere in the app (no currency DAO or table in PelleMexAndroidDB).
package app.currency

import androidx.navigation.fragment.findNavController
import app.databinding.CurrencyDialogBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.CurrencyFragment
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.currency.model.CurrencyModel
import com.pellemex.expensemanager.currency.model.SaveBaseCurrencyResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlin.jvm.functions.Function1

/**
 * The mode is fixed at construction and decides the argument's type: 0 expects a CurrencyModel, 1
 * a nullable CurrencyItem, and any other value a nullable UiState from saving the base currency;
 * casts are unchecked, so a wrong pairing throws ClassCastException.
 */
internal class CurrencyChangeHandler(
    val fragment: CurrencyFragment,
    val mode: Int,
) : Function1<Any?,Unit>{
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                // A non-null cast, so a null argument in mode 0 throws instead of being skipped.
                val model = it as CurrencyModel
                fragment.currencyCode = model.id
                (fragment.binding as CurrencyDialogBinding).currencyText.text = model.name
            }

            1 -> {
                (it as CurrencyItem?)?.let { item ->
                    val index = fragment.currencies.indexOfFirst { it?.code == item.code }
                    if (index >= 0) {
                        fragment.currencies.forEach { it?.isSelected = false }
                        fragment.currencies[index]?.isSelected = true
                        fragment.currencyCode = fragment.currencies[index].id
                    } else {
                        // With no match every flag is cleared but currencyCode keeps its earlier
                        // value.
                        fragment.currencies.forEach { it?.isSelected = false }
                    }
                    // A full refresh is used because any number of rows may have changed their
                    // flag.
                    fragment.adapter?.notifyDataSetChanged()
                    (fragment.binding as CurrencyDialogBinding).currencyText.text = item.currency
                    fragment.viewModel.selectedCurrency.value = null
                }
                // Runs even when the incoming value was null, so a value replayed from
                // selectedCurrency is handled at most once and later deliveries are null no-ops.
                fragment.viewModel.selectedCurrency.value = null
            }

            else -> {
                (it as UiState<*>?)?.let { state ->
                    when (state) {
                        is UiState.Loading -> {
                            fragment.showLoading()
                        }

                        is UiState.Success -> {
                            fragment.hideLoading()
                            val data = state.data as SaveBaseCurrencyResponse?
                            data?.let { response ->
                                if (response.success) {
                                    // Only a successful response with items stores them and leaves
                                    // the screen; a successful empty response just hides loading
                                    // and stays.
                                    if (response.data.isNotEmpty()) {
                                        response.data.forEach {
                                            fragment.getCurrencyRepository().insert(it)
                                        }
                                        fragment.findNavController().navigateUp()
                                    }
                                }
                            }
                        }

                        is UiState.Error -> {
                            fragment.hideLoading()
                            // The generic error text must match exactly to get the dialog;
                            // otherwise a message containing the no-internet text (case-sensitive)
                            // is replaced by the turn_on_data hint, and anything else is shown as
                            // received.
                            if (state.message == fragment.getString(R.string.something_went_wrong)) {
                                fragment.showDialog()
                            } else {
                                if (state.message.contains(
                                        fragment.getString(R.string.no_internet),
                                        false
                                    )
                                ) {
                                    fragment.showError(fragment.getString(R.string.turn_on_data))
                                } else {
                                    fragment.showError(state.message)
                                }
                            }
                        }
                    }
                    // Cleared after every non-null state, Loading included, so each state is acted
                    // on once.
                    fragment.viewModel.saveBaseCurrencyState.value = null
                }
            }
        }
    }
}
