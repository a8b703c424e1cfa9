/*
 * Feeds the labels list screen, with kind choosing the input: kind 0 takes a plain list of labels,
 * and any other kind takes a UiState from loading them. Both paths call showLabels and stop the
 * pull-to-refresh spinner when data arrives. The state path also handles the loader and errors,
 * then posts null to labelsState.
 */
package app.settings.handlers

import app.databinding.SearchScreenBinding
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.R

class LabelsObserver(val fragment: FragmentLabels, val kind: Int) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {

                val labelsData = p1 as List<*>
                // An empty list is ignored completely, so the refresh spinner is left as it was.
                if (labelsData.isNotEmpty()) {
                    fragment.showLabels(labelsData)
                    with(fragment.binding as SearchScreenBinding) {
                        refreshLayout.isRefreshing = false
                    }
                }

            }
            else -> {
                val state = p1 as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            // The full-screen loader appears only when dialogEvents holds an empty
                            // list; a null value or labels already present keep it hidden during
                            // reloads.
                            val labels = fragment.viewModel.dialogEvents.value as List<*>?
                            if (labels != null && labels.isEmpty()) {
                                fragment.showLoading()
                            }
                        }

                        is UiState.Success<*> -> {
                            fragment.hideLoading()
                            fragment.showLabels(state.data as List<*>)
                            with(fragment.binding as SearchScreenBinding) {
                                refreshLayout.isRefreshing = false
                            }
                        }

                        is UiState.Error -> {
                            fragment.hideLoading()
                            when {
                                state.message == fragment.getString(R.string.noInternet) -> {
                                    fragment.showNoInternet()
                                }

                                // Messages containing the dataActual string are dropped with no
                                // toast.
                                state.message.contains(fragment.getString(R.string.dataActual)) -> {

                                }

                                else -> {
                                    fragment.showToast(state.message)
                                }
                            }
                            // The spinner stops after every error, whichever branch ran.
                            with(fragment.binding as SearchScreenBinding) {
                                refreshLayout.isRefreshing = false
                            }
                        }
                    }
                    fragment.viewModel.labelsState.postValue(null)
                }

            }
        }

    }
}
