// App part of app.dashboard.adapter.StateObserver that nothing reaches, moved here unchanged from
// StateObserver.kt. No caller passes kind 28 (callers pass kinds 0-2, 4-20 and 22-27). Its target
// is read as an account-type list screen (adapter: MultiViewAdapter with setAccountTypes, a list
// view and an empty view), but CategoryListFragment, the type it casts to, has no adapter, and no
// such account-type list screen exists in the project (AccountTypeSheet, kind 17, is the one that
// does). So it can't compile and this file is kept out of the build (listed in the README).
package app.dashboard.adapter

import android.view.View
import app.category.CategoryListFragment
import com.pellemex.expensemanager.account.model.AccountType
import app.databinding.TransactionFormBinding as CategoryListBinding3
import com.pellemex.expensemanager.settings.model.UiState

internal class StateObserverUnreachedParts(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            28 -> {
                val fragment = target as CategoryListFragment
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        // An empty result hides the list and shows the empty view. A non-empty
                        // result does the reverse.
                        if ((state.data as List<*>?)!!.isEmpty()) {
                            val binding = fragment.binding as CategoryListBinding3
                            binding.listView.visibility = View.GONE
                            binding.emptyView.visibility = View.VISIBLE
                        } else {
                            val binding = fragment.binding as CategoryListBinding3
                            binding.listView.visibility = View.VISIBLE
                            binding.emptyView.visibility = View.GONE
                            if (fragment.adapter != null) {
                                fragment.adapter!!.setAccountTypes(state.data as List<AccountType>)
                            }
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
