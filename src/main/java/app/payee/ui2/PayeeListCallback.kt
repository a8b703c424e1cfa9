/*
 * Turns LiveData and list-item events into UI updates for `PayeeListFragment`, with `type` picking
 * the branch. Types 0–2 are registered as observers in `setupViews`. Types 3 and 4 are item
 * callbacks given to `ExpenseListAdapter` and handle a tapped payee. Every branch casts its
 * argument to the type it expects, so a value of any other type throws a `ClassCastException`.
 */
package app.payee.ui2

import app.adapter.ExpenseListAdapter
import app.observers.StringUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.settings.model.UiState

class PayeeListCallback(val fragment: PayeeListFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {

        when (type) {
            0 -> {
                // A true reload flag restarts the fetch through `setupListeners`. Posting false
                // afterwards resets the flag, so later emissions do not trigger another fetch.
                if (it as Boolean) {
                    fragment.setupListeners()
                    val workManager = fragment.repository
                    workManager.payeeReloadLiveData.postValue(false)
                }
            }
            1 -> {
                val allPayees = it as List<*>
                val callback:PayeeListCallback = PayeeListCallback(fragment, 3)
                fragment.payeeAdapter = ExpenseListAdapter(callback, allPayees)
                fragment.binding.payeeList.setAdapter(fragment.payeeAdapter)

                val textView = fragment.binding.listLayout
                val adapter = fragment.payeeAdapter
                // The values are Android visibility codes: 0 is VISIBLE and 8 is GONE. The
                // empty-list layout shows only when the adapter's selection is empty, for example
                // zero payees gives 0.
                textView.setVisibility(if (adapter != null && (adapter.selection as ArrayList<*>).size == 0) 0 else 8)
                fragment.binding.swipeRefresh.setRefreshing(false)
            }
            2 -> {
                val state = it as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        val workManager = fragment.repository
                        // The progress dialog is shown only when `navigationEvents` already holds
                        // an empty list. A null value, or a list that already has payees, shows
                        // nothing.
                        val pair = workManager.navigationEvents.value as List<*>?
                        pair?.let { value ->
                            if (value.isEmpty()) {
                                fragment.showDialog()
                            }
                        }
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val allPayees = state.data as List<*>
                        val callback:PayeeListCallback = PayeeListCallback(fragment, 4)
                        fragment.payeeAdapter = ExpenseListAdapter(callback, allPayees)
                        fragment.binding.payeeList.setAdapter(fragment.payeeAdapter)
                        fragment.binding.swipeRefresh.setRefreshing(false)

                        val adapter = fragment.payeeAdapter
                        if (adapter != null && (adapter.selection as ArrayList<*>).size == 0) {
                            fragment.binding.listLayout.setVisibility(0)
                        } else {
                            fragment.binding.listLayout.setVisibility(8)
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        // A network-error message gets the one-time network dialog. Other messages
                        // are shown unless they contain the "failed to load payees" text, which is
                        // suppressed without a message.
                        if (state.message == fragment.getString(R.string.network_exception)) {
                            fragment.showDialogOnce()
                        } else if (!StringUtils.containsText(state.message, fragment.getString(R.string.failed_load_payees), false)) {
                            fragment.showErrorOnce(state.message)
                        }
                        fragment.binding.swipeRefresh.setRefreshing(false)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }

                    val workManager = fragment.repository
                    // After any non-null state, `colorLiveData` is set back to null. The null
                    // check above makes a null value do nothing when this callback receives one.
                    workManager.colorLiveData.postValue(null)
                }
            }
            3 -> {
                val payee = it as Payee
                val workManager = fragment.repository
                // `selectMode` decides the destination: `filterLiveData` when picking a payee,
                // `totalLiveData` otherwise. The sheet then closes through the back callback.
                if (fragment.selectMode) {
                    workManager.filterLiveData.postValue(payee)
                } else {
                    workManager.totalLiveData.postValue(payee)
                }

                fragment.backPressedCallback.handleOnBackPressed()
            }
            else -> {
                val payee = it as Payee
                val workManager = fragment.repository
                if (fragment.selectMode) {
                    workManager.filterLiveData.postValue(payee)
                } else {
                    workManager.totalLiveData.postValue(payee)
                }

                fragment.backPressedCallback.handleOnBackPressed()
            }
        }
    }
}
