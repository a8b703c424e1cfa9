/*
 * Drives the payee list screen. Kind 0 takes a plain list and kind 1 takes a UiState from the view
 * model; both bind a fresh ExpenseListAdapter to resultList, toggle the empty state and stop the
 * refresh spinner. Each adapter gets a PayeeListCallback of kind 2 or 3 as its item callback.
 * Those kinds behave alike: they save the chosen Payee through the view model, then either
 * navigate to the create-payee settings screen or go back, depending on fragment.payeeType.
 */
package app.payee.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import app.adapter.ExpenseListAdapter
import app.databinding.SearchListBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentPayee
import com.pellemex.expensemanager.settings.model.UiState

class PayeeListCallback(
    private val fragment: FragmentPayee,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                // state must be a List here; any other type throws ClassCastException.
                val cb = state as List<*>
                val multiCb = PayeeListCallback(fragment, 2)
                val adapter = ExpenseListAdapter(multiCb, cb)
                fragment.adapter = adapter
                val binding = fragment.requireBinding() as SearchListBinding
                binding.resultList.adapter = adapter
                // The empty state is shown only when getSelection returns a non-null, empty
                // result; a null result hides it just as a non-empty one does.
                val emptyItem = fragment.adapter?.getSelection()
                if (emptyItem != null && emptyItem.isEmpty()) {
                    binding.emptyState.visibility = View.VISIBLE
                } else {
                    binding.emptyState.visibility = View.GONE
                }
                binding.refreshLayout.isRefreshing = false
            }
            1 -> {
                // A null state, or a value that is not a UiState, returns before anything else
                // runs, including the clear call at the end.
                val uiState = state as UiState<*>? ?: return
                val binding = fragment.requireBinding() as SearchListBinding
                when (uiState) {

                    is UiState.Loading -> {
                        // The loading overlay appears only when the cached transaction value is an
                        // empty list. A null value or existing rows show no overlay, so a refresh
                        // over loaded data relies on the refresh spinner alone.
                        val list = fragment.viewModel.transaction.value as List<*>?
                        if (list != null && list.isEmpty()) fragment.showLoading()
                    }

                    is UiState.Success -> {
                        val data = uiState.data as List<*>
                        val cb = PayeeListCallback(fragment, 3)
                        val adapter = ExpenseListAdapter(cb, data)
                        fragment.adapter = adapter
                        binding.resultList.adapter = adapter
                        val emptyItem = fragment.adapter?.getSelection()
                        if (emptyItem != null && emptyItem.isEmpty()) {
                            binding.emptyState.visibility = View.VISIBLE
                        } else {
                            binding.emptyState.visibility = View.GONE
                        }
                        binding.refreshLayout.isRefreshing = false
                        fragment.hideLoading()
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        // An exact session-expired message triggers session handling. A message
                        // containing the no-internet text (a case-sensitive match) is dropped
                        // without any message, and any other error text is shown as is.
                        if (uiState.message == fragment.getString(R.string.session_expired)) {
                            fragment.handleSessionExpired()
                        } else if (!uiState.message.contains(fragment.getString(R.string.no_internet), false)) {
                            fragment.showMessage(uiState.message)
                        }
                        binding.refreshLayout.isRefreshing = false
                    }
                }
                // The view model's transaction state is cleared after each handled UiState,
                // including Loading.
                fragment.viewModel.clearTransaction()
            }
            2 -> {
                val payee = state as Payee
                fragment.viewModel.saveCreatedData(payee)
                // Only the exact payeeType "CreatedPayeeSetting" navigates forward; any other
                // value, including null, goes back.
                if (fragment.payeeType == "CreatedPayeeSetting") {
                    fragment.findNavController().navigate(R.id.action_fragmentPayee_to_fragmentCreatePayeeSetting)
                } else {
                    fragment.backCallback()
                }
            }
            else -> {
                val payee = state as Payee
                fragment.viewModel.saveCreatedData(payee)
                if (fragment.payeeType == "CreatedPayeeSetting") {
                    fragment.findNavController().navigate(R.id.action_fragmentPayee_to_fragmentCreatePayeeSetting)
                } else {
                    fragment.backCallback()
                }
            }
        }
    }
}
