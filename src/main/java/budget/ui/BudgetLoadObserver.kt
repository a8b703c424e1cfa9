/*
 * Handles values observed by a BudgetListFragment, with kind choosing the handling. Kind 0 sets
 * the progress bar from an Int, and any other kind treats the value as a UiState of a budget setup
 * response. On success it starts loading the budget summary in an IO coroutine and plays the
 * animation with a listener that hides it at the end. It then saves the setup in preferences and
 * posts budgetUpdated.
 */
package budget.ui

import android.view.View
import app.databinding.CircularProgressBinding
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BudgetLoadObserver(
    val dialog: BudgetListFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val progress = value as Int
                (dialog.binding as CircularProgressBinding).progressBar.setProgress(progress)
                return Unit
            }

            else -> {
                // A null value ends the call at once, before budgetSetUpState is reset.
                val state = value as UiState<BudgetSetUpResponse>? ?: return Unit
                when (state) {
                    is UiState.Loading -> Unit

                    is UiState.Error -> {
                        dialog.showErrorOnce(state.message)
                    }

                    is UiState.Success -> {
                        // A success without inner data does nothing beyond the reset below.
                        state.data?.data?.let { budgetData ->
                            state.data.data.let { summaryData ->

                                CoroutineScope(Dispatchers.IO).launch { dialog.loadBudgetSummary(summaryData) }

                                (dialog.binding as CircularProgressBinding).apply {
                                    animation.visibility = View.VISIBLE
                                    animation.playAnimation()

                                    animation.addAnimatorListener(
                                        HideOnAnimationEndListener(
                                            this,
                                            0
                                        )
                                    )
                                }
                            }

                            dialog.preferenceStore.saveBudgetSetUp(budgetData)
                            dialog.repository.budgetUpdated.postValue(true)
                        }
                    }
                }

                // This reset runs after every non-null state, including Loading.
                dialog.repository.budgetSetUpState.postValue(null)
                return Unit
            }
        }
    }
}
