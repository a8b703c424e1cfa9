/*
 * Reacts to values the repository emits for the budget screen, with the integer given at
 * construction choosing how the untyped value is read: 0 is a UiState of the budget setup, 1 is an
 * entry flag, 2 and 3 are delete and refresh flags, 4 is a UiState of a page of budgets, and any
 * other value is a delete flag. Each result is written back into FragmentBudget, for example the
 * selected budget, the title, the pager tabs, the list and the paging fields. Several branches
 * then reset their source to null or false so the same value is not acted on twice. One instance
 * keeps its TabLayoutMediator between calls.
 */
package app.budget.listeners

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.settings.model.UiState
import budget.ui.BudgetDetailDialog
import android.content.Intent
import android.view.View
import app.budget.ui.BudgetPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.observers.StringUtils
import androidx.navigation.fragment.NavHostFragment

class BudgetStateObserver(
    private val fragment: FragmentBudget,
    private val button: Int ) : (Any?) -> Unit {

    /**
     * Holds the mediator attached by the last Success so that a later Success can detach it before
     * linking a new adapter to the same tabs and pager.
     */
    private var mediator: TabLayoutMediator? = null

    override fun invoke(value : Any ?) {

        when(button){

            0 -> {

                // A null value skips the whole branch, including the loadingState reset at the
                // end.
                val budget = value as UiState<BudgetSetUpResponse>?

                budget?.let {
                    when (it) {
                        is UiState.Loading -> {
                            // Show loading spinner
                            fragment.showDialog()
                        }

                        is UiState.Success -> {
                            fragment.dismissDialog()
                            // If the response or its data is null, selectedBudget becomes null,
                            // the title reads "Budget: null", and the pager is left unchanged.
                            val budgetResponse = it.data as BudgetSetUpResponse?
                            fragment.selectedBudget = budgetResponse?.data
                            fragment.requireBinding().titleText.text =
                                "Budget: " + fragment.selectedBudget?.name;

                            fragment.selectedBudget?.let {
                                // A fresh adapter is built on each success, and tab titles are
                                // taken from that adapter by position.
                                val adapter = BudgetPagerAdapter(fragment.requireActivity(), it)
                                fragment.requireBinding().viewPager.adapter = adapter
                                // Detaching first means only the newest mediator stays linked to
                                // the tab layout and the pager.
                                mediator?.detach()
                                mediator = TabLayoutMediator(
                                    fragment.requireBinding().tabLayout,
                                    fragment.requireBinding().viewPager
                                ) { tab, position ->
                                    tab.text = adapter.getTabTitle(position)
                                }.also { it.attach() }

                            }

                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // An exact match on the bad-response text shows the one-time dialog. A
                            // message that contains the expired text is replaced by the
                            // session-expired string. Any other message is shown as it is.
                            if (it.message == fragment.getString(R.string.errorBadResponse)) {
                                fragment.showDialogOnce()

                            } else if (StringUtils.contains(
                                    it.message,
                                    fragment.getString(R.string.errorExpired),
                                    false
                                )
                            ) {
                                val message = fragment.getString(R.string.sessionExpired)
                                fragment.showErrorOnce(message)

                            } else {
                                fragment.showErrorOnce(it.message)
                            }
                        }
                    }

                    // Runs after Loading, Success and Error alike, resetting
                    // repository.loadingState to null.
                    fragment.repository.loadingState.setValue(null)
                }
            }

            1 ->{

                val budget = value as Boolean

                budget?.let {
                    if(it) {

                        // Opens the transaction screen for budgetId, then sets entryEvent back to
                        // false.
                        val intent = Intent(fragment.requireActivity(), ActivityBudgetTransaction::class.java )
                        intent.putExtra("budgetId", fragment.budgetId)
                        fragment.startActivity(intent)
                        fragment.repository.entryEvent.setValue(false)
                    }

                }

            }

            2 -> {

                val delete = value as Boolean

                delete?.let {

                    if(it) {
                        // When dialog arguments are present and their id matches the selected
                        // budget, the other budget's id (otherBudgetIdArg) is passed to deleteItem,
                        // which loads it, and the title shows its name (otherBudgetNameArg).
                        if(!BudgetDetailDialog.otherBudgetIdArg.isEmpty()){
                            if(BudgetDetailDialog.budgetIdArg == fragment.selectedBudget?._id){
                                fragment.repository.deleteItem(BudgetDetailDialog.otherBudgetIdArg)
                                fragment.requireBinding().titleText.text = "Budget: ${BudgetDetailDialog.otherBudgetNameArg}"
                            }else{
                                // The selected budget's own id is passed when the dialog's
                                // budgetIdArg differs from it, and that id may be null.
                                fragment.repository.deleteItem(fragment.selectedBudget?._id)
                            }
                        }else{
                            fragment.repository.deleteItem(fragment.selectedBudget?._id)
                        }


                    }

                }

            }

            3 ->{

                val refresh = value as Boolean

                refresh?.let {

                    if(it) {

                        // When otherBudgetIdArg is set, the same choice as in branch 2 is made.
                        // Without it, the stored budgetSetUpData is removed synchronously and
                        // dismissEvents is raised instead of deleting anything.
                        if(!BudgetDetailDialog.otherBudgetIdArg.isEmpty()){
                            if(BudgetDetailDialog.budgetIdArg == fragment.selectedBudget?._id){
                                fragment.repository.deleteItem(BudgetDetailDialog.otherBudgetIdArg)
                                fragment.requireBinding().titleText.text = "Budget: ${BudgetDetailDialog.otherBudgetNameArg}"
                            }else{
                                fragment.repository.deleteItem(fragment.selectedBudget?._id ?: null)
                            }
                        }else{
                            val preferences = fragment.preferenceStore.preferences.edit()
                            preferences.remove("budgetSetUpData")
                            preferences.commit()

                            fragment.repository.dismissEvents.setValue(true)

                        }



                    }

                }

            }

            4 ->{
                val event = value as UiState<AllBudgetFilter>?
                event?.let {
                    when (it) {

                        is UiState.Loading -> {
                            // Show loading spinner
                            fragment.requireBinding().progressBar.visibility = View.VISIBLE
                            fragment.requireBinding().progressBar.show()
                        }

                        is UiState.Success -> {

                            // Data that is null or an empty list falls to the else path, which
                            // also navigates away from this screen.
                            val budgetList = it.data?.data

                            if (budgetList != null && budgetList.isNotEmpty()){

                                // A later page is appended; a reload of the same or an earlier
                                // page replaces the list so entries are not duplicated.
                                val newPage = it.data?.pagination?.page
                                // Example: with page 2 loaded, a response for page 3 is appended
                                // and page becomes 3, while a response for page 1 or 2 first
                                // clears both budgetList and the adapter.
                                if (newPage == null || newPage <= fragment.page) {
                                    fragment.budgetList.clear()
                                    fragment.getAdapter().clear()
                                }
                                fragment.budgetList.addAll(budgetList)
                                fragment.getAdapter().addAll(budgetList)
                                // A non-empty response must carry pagination with page and
                                // totalPages, because the !! operators throw when any of them is
                                // null.
                                fragment.page = it.data?.pagination?.page!!
                                fragment.totalPages =  it.data?.pagination?.totalPages!!
                                fragment.requireBinding().emptyView.visibility = View.GONE
                            }else{
                                // With no budgets, the stored setup data is removed with commit,
                                // dismissEvents is set to true, and the navigation controller goes
                                // up one level.
                                val preferences = fragment.preferenceStore.preferences.edit()
                                preferences.remove("budgetSetUpData")
                                preferences.commit()

                                fragment.repository.dismissEvents.setValue(true)

                                NavHostFragment.findNavController(fragment).navigateUp()

                            }
                            // The progress bar is hidden on both the filled and the empty path.
                            fragment.requireBinding().progressBar.clearAnimation()
                            fragment.requireBinding().progressBar.visibility = View.GONE
                        }

                        is UiState.Error -> {
                            fragment.requireBinding().progressBar.clearAnimation()
                            fragment.requireBinding().progressBar.visibility = View.GONE
                            fragment.showErrorOnce(it.message)

                        }

                    }

                    // Resetting budgetListState to null after each handled state stops a repeated
                    // delivery from appending the same page again.
                    fragment.repository.budgetListState.setValue(null)

                }

            }

            else->{
                val delete = value as Boolean

                delete?.let {

                    if(it) {

                        // Unlike branch 2, this branch deletes by budgetId and never consults the
                        // dialog arguments or selectedBudget.
                        fragment.repository.deleteItem(fragment.budgetId);

                    }

                }

            }


        }



    }
}
