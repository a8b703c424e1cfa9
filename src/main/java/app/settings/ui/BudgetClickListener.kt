/*
 * Handles clicks chosen by kind: 0 closes the sheet, 1 opens the add-subcategory sheet, and any
 * other kind submits. The submit path reads the selected rows from fragment.categoryAdapter, turns
 * each into a Request.BudgetCreateHeadSubCategoryRequest, and sums their amounts. It compares that
 * total with fragment.remainingLimit, which BudgetSetUpFragment2.setupObservers computes.
 * repository.applyItemsList is called only when the total fits, and its result comes back to
 * BudgetStateObserver through createHeadSubCategoryState.
 */
package app.settings.ui

import android.view.View
import app.db.dao.DispatchLambda as ActionUpLambda
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.request.Request

class BudgetClickListener(private val fragment: BudgetSetUpFragment2,private val kind:Int) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        when(kind){
            0->{
                fragment.closeSheet()
            }
            1->{
                // Clears any earlier value in addSubCategoryState before a new
                // SubCategoryAddFragment opens for this head category.
                fragment.repository.addSubCategoryState.postValue(null)
                val bottomSheet = SubCategoryAddFragment(fragment.headCategoryId)
                bottomSheet.show(fragment.parentFragmentManager, "BottomSheetTransactionAddSubCategory")
            }
            else->{

                var items=fragment.categoryAdapter
                // A null adapter gives an empty list here, which ends in the error message below
                // rather than a crash.
                val selectedItems = items?.filteredData?.filter { it.isSelected } ?: emptyList()
                val maxList=selectedItems.map { item ->
                    val headSubCatType = item.headSubCategoryType
                    // Maps the row's type to the request value: "Amount" to LIMIT, "No Limit" to
                    // NO_LIMIT, and anything else, including unknown text, to NONE.
                    val spendLimitTypeVal = when (headSubCatType) {
                        "Amount" -> "LIMIT"
                        "No Limit" -> "NO_LIMIT"
                        else -> "NONE"
                    }
                    Request.BudgetCreateHeadSubCategoryRequest(
                        category = item._id.toString(),
                        maxAmount = item.headSubCategoryAmount,
                        spendLimitType = spendLimitTypeVal
                    )
                }
                if(maxList.isEmpty()) {
                    val message=fragment.getString(R.string.atleast_one_category_to_add)
                    fragment.showErrorOnce(message)
                }
                else{
                    var totalAmount=0L
                    for(item in maxList)
                        totalAmount += item.maxAmount
                    // The test is strictly greater. With remainingLimit 500, amounts 200 and 300
                    // (total 500) are saved, while 200 and 400 (total 600) go to the callback
                    // instead.
                    if(totalAmount>fragment.remainingLimit){
                        val callback=ActionUpLambda(27)
                        val activity = fragment.activity
                        // The callback runs only while the fragment is attached and its activity
                        // is alive; otherwise the click does nothing. Any exception thrown is
                        // printed and dropped.
                        if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                            try {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    callback(activity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    else{
                        // budgetData?._id is null when the sheet was opened without budget data.
                        fragment.repository.applyItemsList(fragment.budgetData?._id,
                            fragment.headCategoryId,maxList)
                    }
                }

            }
        }
    }
}
