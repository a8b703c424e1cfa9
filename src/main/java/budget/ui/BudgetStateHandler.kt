/*
 * Handles budget-sheet events, with branch deciding how the single argument is read. Branches 0
 * and 2 take a UiState, for loading categories and for creating a budget. Branch 1 takes a
 * subcategory list, branch 4 an Activity, and 3 and any other value a Boolean from a dialog. The
 * UiState branches show or dismiss the fragment's progress dialog and route errors by comparing
 * the message with string resources. They then set the repository LiveData they handled back to
 * null. Category loading replaces BudgetLimitSheet.budgetCategories, the list that
 * BudgetSaveClickListener later turns into a budget request.
 */
package budget.ui

import android.app.Activity
import app.picker.ItemFragment
import app.kotlin.Utils
import app.util3.DialogFactory
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData
import com.pellemex.expensemanager.budget.model.CreateBudgetResponse
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.UiState

class BudgetStateHandler (val fragment: BudgetLimitSheet, val branch: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(branch) {
            0 -> {
                // A null state, such as the one written back after handling, is skipped by the
                // let, so clearing the LiveData does not re-run this branch.
                val state = p1 as UiState<*>?
                state?.let {
                    when (it) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }
                        is UiState.Success -> {
                            fragment.dismissDialog()
                            val response = it.data as GetCategoryResponse
                            // An empty category list leaves the current categories and the adapter
                            // untouched.
                            if (response.data.isNotEmpty()) {
                                val budgetCategory =
                                    response.data ?: emptyList()
                                // The old list object is emptied before the reference is replaced
                                // with a new ArrayList.
                                fragment.budgetCategories.clear()
                                // Each category starts with amount "" and a disabled field, which
                                // BudgetSaveClickListener maps to NO_LIMIT. Subcategories also
                                // start with "", so they are sent as NO_LIMIT with 0.
                                fragment.budgetCategories =
                                    ArrayList(budgetCategory.map { category ->
                                        BudgetCategoryData(
                                            id = category._id ?: "",
                                            title = category.title ?: "",
                                            imageUrl = category.icon ?: "",
                                            amount = "",
                                            textFieldEnable = false,
                                            subCategories = category.categories.map { subCategory ->

                                                BudgetSubCategoryData(
                                                    subCategory._id ?: "",
                                                    subCategory.title ?: "",
                                                    subCategory.icon ?: "",
                                                    ""
                                                )
                                            })
                                    })
                                fragment.categoryAdapter?.submitList(fragment.budgetCategories as List<Any>)
                            }
                        }
                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // Only the generic something-went-wrong text goes to showDialogOnce;
                            // any other message is shown through showErrorOnce.
                            if (it.message == fragment.getString(R.string.something_went_wrong)) {
                                fragment.showDialogOnce()
                            } else {
                                fragment.showErrorOnce(it.message)
                            }
                        }
                    }

                    // Reset LiveData once the state has been handled
                    fragment.repository.categoryLiveData.value = null
                }
            }
            1 -> {
                // Null and empty lists are ignored, and the LiveData is cleared only after a
                // non-empty list is applied.
                val box = p1 as List<BudgetSubCategoryData>?
                box?.let {
                    if (it.isNotEmpty()) {
                        // ItemFragment.counter is static state that must hold the index of the
                        // edited category; an out-of-range value throws.
                        fragment.budgetCategories[ItemFragment.counter].subCategories = it
                        // Re-checks limits now that the category holds the new subcategory
                        // amounts.
                        fragment.validateBudgetLimit()

                        fragment.repository.subCategoryLiveData.value = null
                    }
                }
            }
            2 -> {
                val state = p1 as UiState<*>?
                state?.let {
                    when (it) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }
                        is UiState.Success -> {
                            fragment.dismissDialog()

                            // Extract Budget ID from response and save to shared preferences
                            val response = it.data as CreateBudgetResponse?
                            val budgetId = response?.data?._id
                            // budgetId is null when the response or its data is missing, and it is
                            // passed to savePreference under "lastViewBudgetId" either way.
                            Utils.savePreference(
                                fragment.preferenceStore.preferences,
                                "lastViewBudgetId",
                                budgetId
                            )


                            // Dismiss the create sheet and open the next bottom sheet
                            fragment.bottomSheetCreateBudget.dismiss()
                            // Observers are set up again after the create sheet closes and before
                            // BudgetListFragment is shown with tag "BottomSheetBudgetSetUp".
                            fragment.setupObservers()
                            val bottomSheet = BudgetListFragment()
                            bottomSheet.show(fragment.parentFragmentManager, "BottomSheetBudgetSetUp")
                        }
                        is UiState.Error -> {
                            // Errors route three ways: the generic message shows a one-time
                            // dialog, subscription_ended calls navigateToPremium, and any other
                            // message is shown once.
                            fragment.dismissDialog()
                            // Handle UI based on error type
                            if (it.message == fragment.getString(R.string.something_went_wrong)) {
                                fragment.showDialogOnce()
                            } else if (it.message == fragment.getString(R.string.subscription_ended)) {
                                fragment.navigateToPremium()
                            } else {
                                fragment.showErrorOnce(it.message)
                            }
                        }
                    }

                    // Reset LiveData once the state has been handled
                    fragment.repository.createBudgetLiveData.value = null
                }
            }
            3 -> {
                // The cast is non-null, so the dialog must pass a Boolean. Both outcomes set each
                // amount to "" and disable its field, which makes every category NO_LIMIT on the
                // next save.
                val buttonIsBack = p1 as Boolean
                if (buttonIsBack){
                    fragment.budgetCategories.forEach { category ->
                        category.apply {
                            textFieldEnable = false
                            amount = ""
                        }
                    }
                } else{
                    fragment.budgetCategories.forEach { category ->
                        category.apply {
                            textFieldEnable = false
                            amount = ""
                        }
                    }
                }
                // Every row changed, so the whole adapter is refreshed rather than single items.
                fragment.categoryAdapter?.notifyDataSetChanged()
            }
            4 -> {
                // Needs an Activity argument. It shows the same exceeded dialog as
                // BudgetSaveClickListener, with this class's else branch as the callback.
                val context = p1 as Activity
                DialogFactory.showInfoDialog (context,
                context.getString(R.string.budget_exceeded_title),
                context.getString(R.string.budget_exceeded_message),
                BudgetStateHandler(fragment, 5))
            }
            else -> {
                // Reached for branch 5, from the dialog above, and for any other unmatched branch
                // value.
                val buttonIsBack = p1 as Boolean
                if (buttonIsBack){
                    fragment.budgetCategories.forEach { category ->
                        category.apply {
                            textFieldEnable = false
                            amount = ""
                        }
                    }
                } else{
                    fragment.budgetCategories.forEach { category ->
                        category.apply {
                            textFieldEnable = false
                            amount = ""
                        }
                    }
                }
                fragment.categoryAdapter?.notifyDataSetChanged()
            }
        }
    }
}
