/*
 * Handles clicks on the budget screen, with the integer given at construction choosing the action:
 * 0 opens an options popup or the transaction screen, 1 toggles the expandable section, 2 clears
 * stored setup choices and opens a creation bottom sheet, and any other value opens the setup
 * sheet for the selected budget. Every branch reads or writes state kept on the FragmentBudget,
 * such as hasBudgetOptions, isSectionExpanded, budgetId and selectedBudget. The fragment must be
 * attached when a click arrives, because requireActivity throws otherwise.
 */
package app.budget.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Intent
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import budget.ui.BudgetFormFragment
import app.databinding.RootLayoutBinding
import app.settings.ui.BudgetSetUpFragment

class BudgetClickListener(
    private val fragment: FragmentBudget,
    private val button: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (button ) {

            0 -> {

                // With options enabled, a popup offering three actions is anchored under the
                // screen; otherwise the click opens ActivityBudgetTransaction directly for the
                // current budgetId.
                if (fragment.hasBudgetOptions){

                    val popupBinding = RootLayoutBinding.inflate(LayoutInflater.from(fragment.context), null, false)

                    // The last argument makes the popup focusable, so it takes input focus while
                    // it is shown.
                    val popupWindow = PopupWindow(
                        popupBinding.root,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        true
                    );

                    popupWindow.elevation = 1.0F

                    // The vertical offset of -10 pixels lifts the popup so it overlaps the anchor
                    // slightly instead of sitting just below it.
                    popupWindow.showAsDropDown(fragment.requireBinding().anchor, 0,-10)

                    // All three actions share one listener class and receive the same fragment and
                    // popup; the codes 0, 1 and 2 tell that listener which button was pressed.
                    popupBinding.edit.setOnClickListener(BudgetFilterClickListener(fragment,popupWindow, 0))

                    popupBinding.delete.setOnClickListener(BudgetFilterClickListener(fragment,popupWindow, 1))

                    popupBinding.deleteAllExp.setOnClickListener(BudgetFilterClickListener(fragment,popupWindow, 2))

                }else{

                    val intent = Intent(fragment.requireActivity(), ActivityBudgetTransaction::class.java )
                    intent.putExtra("budgetId", fragment.budgetId)
                    fragment.startActivity(intent)

                }

            }

            1 ->{
                // The visibility, arrow animation, tab and pager state and the flag are changed
                // together so that they stay in step: state 1 is used when collapsed and state 0
                // when expanded.
                if (fragment.isSectionExpanded) {
                    // Collapse
                    fragment.requireBinding().content.visibility = View.GONE
                    fragment.requireBinding().arrow.startAnimation(fragment.collapseAnimation.value)
                    fragment.requireBinding().tabs.setState(1)
                    fragment.requireBinding().pager.setState(1)
                    fragment.isSectionExpanded = false
                } else {
                    // Expand
                    fragment.requireBinding().content.visibility = View.VISIBLE
                    fragment.requireBinding().arrow.startAnimation(fragment.expandAnimation.value)
                    fragment.requireBinding().tabs.setState(0)
                    fragment.requireBinding().pager.setState(0)
                    fragment.isSectionExpanded = true

                }
            }

            2 -> {
                fragment.showDialog()
                // commit writes synchronously, so budgetPeriod and the category select types are
                // already gone when the form opens.
                val preferences = fragment.preferenceStore.preferences.edit()
                preferences.remove("budgetPeriod")
                preferences.commit()
                fragment.preferenceStore.removeBudgetCategorySelectTypes()
                // Setting createBudgetState to null clears any earlier creation result before the
                // new form is shown.
                fragment.repository.createBudgetState.setValue(null)
                val bottomSheet = BudgetFormFragment()
                bottomSheet.show(
                    fragment.parentFragmentManager,
                    "BottomSheetCreateBudget"
                )
            }

            else ->{

                // The sheet is built around selectedBudget as it stands at click time, so it may
                // be null if no budget has loaded yet.
                fragment.showDialog()

                val bottomSheetFragment =
                    BudgetSetUpFragment(fragment.selectedBudget)
                bottomSheetFragment.show(
                    fragment.parentFragmentManager,
                    "BottomSheetBudgetCreatedCategory"
                )
            }
        }
    }
}
