/*
 * Reacts to label data for LabelFragmentHolder, chosen by kind: 0 takes a plain list, 1 a UiState,
 * and any other kind a reload flag. The UiState path updates the loading, list, empty and error
 * views, then clears labelsState. The reload path fetches labels and resets its flag, and every
 * path returns Unit.
 */
package app.ui.dialogs

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.UiState

class StateObserver(
    @JvmField val owner: LabelFragmentHolder,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {

        when(kind){

            0 -> {
                val dbList = result as List<LabelItem>
                owner.showLabels(dbList)
            }

            1 -> {

                val state = result as UiState<*>?
                if (state != null) {
                    when {
                        state is UiState.Loading -> {
                            val list = owner.getRepository().labels.value as List<*>?
                            if (list != null && list.isEmpty()) {
                                owner.showLoading()
                            }
                        }
                        state is UiState.Success<*> -> {
                            owner.hideLoading()
                            owner.showLabels(state.data as List<LabelItem>)

                        }
                        state is UiState.Error -> {
                            owner.hideLoading()
                            val error = state
                            // An error whose message equals the no_data string is shown as the
                            // empty state rather than as an error.
                            if (error.message == owner.getString(R.string.no_data)) {
                                owner.showEmptyState()
                            } else {
                                val message = error.message
                                val accessDenied = owner.getString(R.string.access_denied)
                                // Messages containing the access_denied text are not shown, and
                                // the match is case-sensitive.
                                if (!message.contains(accessDenied, false)) {
                                    owner.showError(error.message)
                                }
                            }
                            // Only the error branch stops the swipe-refresh indicator.
                            owner.binding!!.swipeRefresh.isRefreshing = false
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Clearing the state means a redelivered value is null and skips this branch.
                    owner.getRepository().labelsState.postValue(null)
                }
            }
            else -> {

                // A false flag does nothing; true triggers one fetch and resets the flag so the
                // fetch isn't repeated.
                if (result as Boolean) {
                    owner.getRepository().fetchLabels()
                    owner.getRepository().reloadLabels.postValue(false)
                }
            }
        }

        return Unit
    }
}
