/*
 * Serves as a plain function observer for BudgetSetUpDialog. Mode 0 handles the budget set-up load
 * state, and any other mode treats the value as an Int progress for the dialog's progress bar. On
 * success the result is saved to preferences and the repository is told that set-up finished.
 * Label formatting then starts on the IO dispatcher, and an animation plays that a listener hides
 * when it ends.
 */
package app.budget.dialog

import android.view.View
import budget.ui.HideOnAnimationEndListener
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BudgetSetUpCallback(
    private val fragment: BudgetSetUpDialog,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> invokeInternal(p1 as UiState<BudgetSetUpResponse>?)
            else -> fragment.binding.progressBar.setProgress(p1 as Int)
        }
    }

    private fun invokeInternal(status: UiState<BudgetSetUpResponse>?) {
        if (status == null) return

        when (status) {
            is UiState.Loading -> {
            }

            is UiState.Error -> {
                fragment.showErrorOnce(status.message)
            }

            is UiState.Success -> {
                val budgetData = status.data?.data
                if (budgetData != null) {
                    fragment.preferenceStore.saveBudgetSetUp(budgetData)
                    fragment.repository.budgetSetUpCompleted.value = true

                    CoroutineScope(Dispatchers.IO).launch {
                        BudgetSetUpFormatCoroutine(fragment, budgetData).run()
                    }

                    with(fragment.binding) {
                        animation.visibility = View.VISIBLE
                        animation.playAnimation()

                        animation.addAnimatorListener(HideOnAnimationEndListener(fragment.binding, 1))
                    }
                }
            }
        }

        // Clearing the state after each non-null value means the observer next receives null,
        // which returns early, so the same result is not handled twice.
        fragment.repository.budgetSetUpState.value = null
    }
}
