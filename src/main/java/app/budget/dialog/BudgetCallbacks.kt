/*
 * Dispatches one callback type over several behaviours picked by kind, all acting on a
 * BudgetIdentifyExpenseDialog and its repository. Kinds 0 and 2 turn UiState values for category
 * loading and budget creation into progress, error or navigation steps, then post null back to the
 * repository holder they came from. Kind 1 swaps the subcategories of the category at
 * ItemFragment.counter. Kind 4 opens a warning whose callback is a new instance of kind 5, and
 * kind 3 and every kind above 4 reset each category's amount. The fragment's budgetCategories list
 * is the shared state that kinds 0, 1, 3 and 5 replace or mutate.
 */
package app.budget.dialog

import app.picker.ItemFragment
import app.kotlin.Utils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.CreateBudgetResponse
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.UiState
import android.app.Activity
import app.util3.DialogFactory

/**
 * kind is fixed at construction and picks the branch of invoke that runs for this instance's whole
 * life.
 */
class BudgetCallbacks(@JvmField val fragment: BudgetIdentifyExpenseDialog, @JvmField val kind: Int) :
    Function1<Any?, Unit> {

    /**
     * arg is cast to a different type per kind: UiState for 0 and 2, a List for 1, Activity for 4
     * and Boolean for the rest. A wrong type makes the cast throw, and for kind 3 and above a null
     * does too. Every branch returns Unit.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null state skips the whole branch, including the reset at its end.
                val state = arg as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> fragment.showDialog()

                        is UiState.Success<*> -> {
                            fragment.dismissDialog()

                            // Each category in the response becomes a row with an empty amount and
                            // a disabled text field, and null id, title and icon become empty
                            // strings. A null data list gives no rows. Example: two categories,
                            // the first with three subcategories, yield two rows, the first
                            // holding three subcategory entries, all with amount "".
                            val categories = (state.data as GetCategoryResponse).data
                                .orEmpty()
                                .map { item ->
                                    BudgetCategoryDataFirstTime(
                                        id = item._id.orEmpty(),
                                        title = item.title.orEmpty(),
                                        imageUrl = item.icon.orEmpty(),
                                        amount = "",
                                        textFieldEnable = false,
                                        subCategories = item.categories.map { sub ->
                                            BudgetSubCategoryDataFirstTime(
                                                id = sub._id.orEmpty(),
                                                title = sub.title.orEmpty(),
                                                icon = sub.icon.orEmpty(),
                                                amount = ""
                                            )
                                        }
                                    )
                                }

                            // The list is replaced, not merged, so amounts typed into earlier rows
                            // are dropped on each successful load.
                            fragment.budgetCategories = ArrayList(categories)

                            // With a null adapter the new list is still stored but nothing is
                            // drawn.
                            fragment.budgetCategoryAdapter?.submitList(fragment.budgetCategories as List<Any>)
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // Errors are told apart only by comparing the message text to the
                            // localized no_internet string; any other message goes to
                            // showErrorOnce.
                            if (state.message == fragment.getString(R.string.no_internet)) {
                                fragment.showDialogOnce()
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }

                    // Resetting the holder to null after handling means each state is acted on
                    // once; a null that reaches this callback falls through the check above.
                    fragment.repository.categoriesState.postValue(null)
                }
                return Unit
            }

            1 -> {
                // A null or empty list is ignored, and unlike kinds 0 and 2 the repository holder
                // is then not reset.
                val subs = arg as List<*>?
                if (!subs.isNullOrEmpty()) {
                    // ItemFragment.counter must be a valid index into budgetCategories or this
                    // throws; that row's subcategory list is replaced wholesale.
                    val category = fragment.budgetCategories[ItemFragment.counter] as BudgetCategoryDataFirstTime
                    category.subCategories = subs as List<BudgetSubCategoryDataFirstTime>

                    // checkBudgetAmount runs after the swap so it sees the new subcategory
                    // amounts.
                    fragment.checkBudgetAmount()
                    fragment.repository.subCategoriesResult.postValue(null)
                }
                return Unit
            }

            2 -> {
                val state = arg as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> fragment.showDialog()

                        is UiState.Success<*> -> {
                            fragment.dismissDialog()

                            // The response may be null or lack an id, in which case savePreference
                            // is given null for lastViewBudgetId.
                            val response = state.data as CreateBudgetResponse?
                            Utils.savePreference(
                                fragment.preferenceStore.preferences,
                                "lastViewBudgetId",
                                response?.data?._id
                            )

                            // Order: close the creating dialog, close this one, then open the
                            // set-up sheet.
                            fragment.createNewBudgetDialog.dismiss()
                            fragment.dismissDialog()

                            BudgetSetUpDialog()
                                .show(fragment.parentFragmentManager, "BottomSheetBudgetSetUp")
                        }
                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // Same text matching as kind 0 with one more case: a
                            // subscription_ended message calls navigateToPremium instead of
                            // showing an error.
                            if (state.message == fragment.getString(R.string.no_internet)) {
                                fragment.showDialogOnce()
                            } else if (state.message == fragment.getString(R.string.subscription_ended)) {
                                fragment.navigateToPremium()
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }

                    fragment.repository.createBudgetState.postValue(null)
                }
                return Unit
            }

            3 -> {
                // arg must be a non-null Boolean or the cast throws.
                val cleared = arg as Boolean
                if (cleared) {
                    // Each row's text field is disabled and its amount emptied; subcategory
                    // amounts are left untouched.
                    for (item in fragment.budgetCategories) {
                        val category = item as BudgetCategoryDataFirstTime
                        category.textFieldEnable = false
                        category.amount = ""
                    }
                } else {
                    for (item in fragment.budgetCategories) {
                        val category = item as BudgetCategoryDataFirstTime
                        category.textFieldEnable = false
                        category.amount = ""
                    }
                }
                // The rows were changed in place and no new list is submitted, so the adapter is
                // told to redraw every row.
                fragment.budgetCategoryAdapter?.notifyDataSetChanged()
                return Unit
            }

            4 -> {
                // The Activity is used both to load the two strings and as the dialog's context.
                // The callback given is kind 5, which lands in the else branch below and clears
                // every category amount.
                val host = arg as Activity
                DialogFactory.showInfoDialog(
                    host,
                    host.getString(R.string.warning),
                    host.getString(R.string.budget_exceeds_limit_warning),
                    BudgetCallbacks(fragment, 5)
                )
                return Unit
            }

            else -> {
                // Reached by kind 5 from the kind 4 warning and by any other unmatched kind; it
                // does the same reset as kind 3.
                val cleared = arg as Boolean
                if (cleared) {
                    for (item in fragment.budgetCategories) {
                        val category = item as BudgetCategoryDataFirstTime
                        category.textFieldEnable = false
                        category.amount = ""
                    }
                } else {
                    for (item in fragment.budgetCategories) {
                        val category = item as BudgetCategoryDataFirstTime
                        category.textFieldEnable = false
                        category.amount = ""
                    }
                }
                fragment.budgetCategoryAdapter?.notifyDataSetChanged()
                return Unit
            }
        }
    }
}
