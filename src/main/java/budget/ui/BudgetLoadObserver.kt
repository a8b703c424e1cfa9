package budget.ui

import android.view.View
import app.databinding.CircularProgressBinding
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.settings.model.UiState
import i8.G_2
import i8.P

/**
 * Kind 0 expects an Int progress value. Every other kind expects a nullable UiState of
 * BudgetSetUpResponse.
 */
class BudgetLoadObserver(
    val dialog: BudgetListFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val progress = value as Int
                (dialog.binding as CircularProgressBinding).progressBar.setProgress(progress)
                return Unit
            }

            else -> {
                // A null state returns here, before the budgetSetUpState call at the end of this
                // branch.
                val state = value as UiState<BudgetSetUpResponse>? ?: return Unit
                when (state) {
                    is UiState.Loading -> Unit

                    is UiState.Error -> {
                        dialog.showErrorOnce(state.message)
                    }

                    is UiState.Success -> {
                        // A Success whose data or inner data is null skips the summary, the
                        // animation and the save.
                        state.data?.data?.let { budgetData ->
                            state.data.data.let { summaryData ->

                                G_2.q(
                                    G_2.b(P.b),
                                    null,
                                    BudgetSummaryCoroutine(dialog, summaryData, null),
                                    3
                                )

                                (dialog.binding as CircularProgressBinding).apply {
                                    animation.visibility = View.VISIBLE
                                    animation.d()

                                    animation.p.b.addListener(
                                        HideOnAnimationEndListener(
                                            this,
                                            0
                                        )
                                    )
                                }
                            }

                            // The budget data is saved after the summary coroutine starts and the
                            // animation begins.
                            dialog.preferenceStore.saveBudgetData(budgetData)
                            dialog.repository.budgetUpdated.h(true)
                        }
                    }
                }

                // This runs for every non-null state, including Loading and Error.
                dialog.repository.budgetSetUpState.h(null)
                return Unit
            }
        }
    }
}
