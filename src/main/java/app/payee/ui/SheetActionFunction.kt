/*
 * Carries out one action of the add-transaction sheet, chosen by [mode]. Mode 0 opens the label
 * picker, mode 1 deletes the last typed amount character, and any other mode runs an activity
 * action against the host activity. Every mode returns Unit.
 */
package app.payee.ui

import app.actions.ActivityAction
import app.ui.dialogs.LabelFragmentHolder
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew

/**
 * Runs one of the add-transaction sheet's actions; [mode] selects the action.
 */
class SheetActionFunction(
    @JvmField val fragment: BottomSheetAddTransactionNew,
    @JvmField val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val addFragment = fragment
                // The picker is shown only when no fragment with this tag is already present, so
                // repeated calls do not stack copies.
                if (addFragment.childFragmentManager.findFragmentByTag("BottomSheetTransactionLabels") == null) {
                    val d = LabelFragmentHolder(addFragment.labels)
                    d.show(addFragment.childFragmentManager, "BottomSheetTransactionLabels")
                }
            }
            1 -> {
                val addFragment = fragment
                // An empty amount buffer is left as it is, which avoids deleting at index -1.
                if (addFragment.amountInput.length > 0) {
                    val sb = addFragment.amountInput
                    sb.deleteCharAt(sb.length - 1)
                    // Called after the deletion so the shortened input is applied again; typing
                    // "125" then deleting leaves "12".
                    addFragment.restoreAmountInput()
                }
            }
            else -> {
                val addFragment = fragment
                val callback = ActivityAction(addFragment, 19)
                val hostActivity = addFragment.activity
                // The action runs only while the fragment is attached and not being removed and
                // the activity is neither finishing nor destroyed.
                if (hostActivity != null && addFragment.isAdded && !addFragment.isRemoving) {
                    try {
                        if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            callback.invoke(hostActivity)
                        }
                    } catch (ex: Exception) {
                        // Exceptions from the action are printed and not passed on, so the caller
                        // still gets Unit.
                        ex.printStackTrace()
                    }
                }
            }
        }
        return Unit
    }
}
