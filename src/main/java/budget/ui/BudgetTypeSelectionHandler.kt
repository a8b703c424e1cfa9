/*
 * Applies a limit-type choice of "Amount", "None" or "No Limit" to one row of a category list.
 * Branch decides which model and owner fragment the untyped target and owner are cast to. Branch 0
 * and the else case edit a category's amount and text-field flag, clear subcategory amounts on
 * "None", and then re-run the owner's budget check. Branches 1 and 2 only record the choice in a
 * type field. Each recognised choice ends with notifyItemChanged at position so that row rebinds.
 */
package budget.ui

import app.base.ViewBindingFragment
import app.budget.dialog.BudgetIdentifyExpenseDialog
import app.settings.ui.BudgetSetUpFragment
import app.settings.ui.BudgetSetUpFragment2
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList

/**
 * position must be the adapter index of target; the "None" cases also use it to index the owner's
 * budgetCategories.
 */
class BudgetTypeSelectionHandler (val target: Any, val owner: ViewBindingFragment<*>, val position: Int, val branch: Int):Function1<String, Unit> {
    override fun invoke(selectedType: String) {

        when (branch) {
            0 -> {
                // The casts throw if target or owner does not match the type this branch expects.
                val item = target as BudgetCategoryData
                val fragment = owner as BudgetLimitSheet
                val position = position
                when (selectedType) {
                    "Amount" -> {
                        // Enable the text field for budget category
                        item.textFieldEnable = true
                        // The literal "Amount" stays until the user types a number, and until then
                        // BudgetSaveClickListener reads the category as capped at 0.
                        item.amount = "Amount"


                        fragment.categoryAdapter?.notifyItemChanged(position)
                    }

                    "None" -> {
                        // On save, "None" becomes a NONE head category sent with amount 0.
                        item.amount = "None"
                        item.textFieldEnable = false

                        // Reset all subcategories' amounts to empty when "None" is selected
                        val subCategories = fragment.budgetCategories[position].subCategories
                        // Emptied subcategory amounts are submitted as NO_LIMIT with 0.
                        for (subCategory in subCategories) {
                            subCategory.amount = ""
                        }

                        // Notify the adapter that the item has changed
                        fragment.categoryAdapter?.notifyItemChanged(position)


                    }

                    "No Limit" -> {
                        // Subcategory amounts are kept here; only the category itself is submitted
                        // as NO_LIMIT with 0.
                        item.amount = "No Limit"
                        item.textFieldEnable = false

                        // Notify the adapter that the item has changed
                        fragment.categoryAdapter?.notifyItemChanged(position)


                    }
                }
                // Runs after any selected string, recognised or not, so the sheet's limit state
                // follows the change.
                fragment.validateBudgetLimit()
            }
            1 -> {
                val item = target as SettingCategory
                val fragment = owner as BudgetSetUpFragment
                val position = position
                when (selectedType) {
                    "Amount" -> {
                        // Only the type string is stored; this branch touches no amounts.
                        item.headCategoryType = "Amount"


                        fragment.adapter?.notifyItemChanged(position)
                    }

                    "None" -> {
                        item.headCategoryType = "None"


                        fragment.adapter?.notifyItemChanged(position)
                    }

                    "No Limit" -> {
                        item.headCategoryType = "No Limit"


                        fragment.adapter?.notifyItemChanged(position)
                    }
                }
            }
            2 -> {
                val item = target as SettingCategoryList
                val fragment = owner as BudgetSetUpFragment2
                val position = position
                when (selectedType) {
                    "Amount" -> {
                        // Same pattern as branch 1, but on the subcategory-level type field of
                        // SettingCategoryList.
                        item.headSubCategoryType = "Amount"


                        fragment.categoryAdapter?.notifyItemChanged(position)
                    }

                    "None" -> {
                        item.headSubCategoryType = "None"


                        fragment.categoryAdapter?.notifyItemChanged(position)
                    }

                    "No Limit" -> {
                        item.headSubCategoryType = "No Limit"

                        // Notify the adapter that the item has changed
                        fragment.categoryAdapter?.notifyItemChanged(position)


                    }
                }
            }
            else -> {
                // Covers branch 3 and any other branch value.
                val item = target as BudgetCategoryDataFirstTime
                val fragment = owner as BudgetIdentifyExpenseDialog
                val position = position
                when (selectedType) {
                    "Amount" -> {
                        // Enable the text field for budget category
                        item.textFieldEnable = true
                        // Unlike branch 0, only the marker values are cleared, so a number already
                        // typed is kept: "250" stays "250" while "None" becomes "".
                        if (item.amount == "None" || item.amount == "No Limit") {
                            item.amount = ""
                        }

                        fragment.budgetCategoryAdapter?.notifyItemChanged(position)
                    }

                    "None" -> {
                        item.amount = "None"
                        item.textFieldEnable = false

                        // Reset all subcategories' amounts to empty when "None" is selected
                        val subCategories = fragment.budgetCategories[position].subCategories
                        // Subcategories come from the owner's list at position, so target must be
                        // that same entry for the reset to reach its subcategories.
                        for (subCategory in subCategories) {
                            subCategory.amount = ""
                        }

                        // Notify the adapter that the item has changed
                        fragment.budgetCategoryAdapter?.notifyItemChanged(position)


                    }

                    "No Limit" -> {
                        item.amount = "No Limit"
                        item.textFieldEnable = false

                        // Notify the adapter that the item has changed
                        fragment.budgetCategoryAdapter?.notifyItemChanged(position)


                    }
                }

                // Re-checks the budget after every choice, recognised or not.
                fragment.checkBudgetAmount()

            }
        }
    }
}
