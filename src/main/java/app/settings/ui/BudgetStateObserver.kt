/*
 * Reacts to the fragment's repository streams, one observer per kind: 0 for reloadCategories, 1
 * for categoriesState and any other kind for createHeadSubCategoryState. Each UiState drives the
 * loading dialog, the category list or an error message. After handling a non-null state, the
 * observer posts null back to the same stream. That null reaches it again and is skipped, so a
 * handled state is not acted on twice if the stream hands its latest value to a new observer.
 */
package app.settings.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.budget.ui.SettingCategoryAdapter2
import app.budget.ui2.BudgetSetUpFragment
import app.notify.BudgetCategoryCallback as CategorySelectionCallback
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetHeadSubCategoryUpdate
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.UiState
import org.greenrobot.eventbus.EventBus

/**
 * A function object that receives each emitted value; kind picks which stream's handling runs.
 */
class BudgetStateObserver(
    private val fragment: BudgetSetUpFragment2,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null Boolean. Posting false afterwards keeps the reload
                // from running again on the next delivery.
                if (value as Boolean) {
                    fragment.setupListeners()
                    fragment.repository.reloadCategories.postValue(false)
                }
            }
            1 -> {
            val value2 = value as UiState<*>?
            value2?.let {
                when (it) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        // Success data must be a GetCategoryResponse, or the cast throws.
                        val catData = (it.data as GetCategoryResponse).data
                        val cateList = arrayListOf<SettingCategoryList>()

                        // Skip categories whose ids are already used by the budget
                        for (item in catData){
                            // Categories whose _id is in BudgetSetUpFragment.categoryIds are
                            // dropped from every group, and the rest are flattened into one list.
                            val list=item.categories.filter { it._id !in BudgetSetUpFragment.categoryIds }
                            cateList.addAll(list)
                        }
                        // Handle success
                        if(cateList.isNullOrEmpty()){
                            (fragment.binding!!.iconMore).visibility=View.VISIBLE
                            // With the adapter cleared, BudgetClickListener's submit path sees no
                            // selection and shows its error.
                            fragment.categoryAdapter = null
                            (fragment.binding!!).list.adapter = null
                        }
                        else{
                            (fragment.binding!!.iconMore).visibility=View.GONE
                            (fragment.binding!!).list.layoutManager= LinearLayoutManager(fragment.requireContext())
                            // The currency symbol is read from preferenceStore at the time the
                            // list is built.
                            val currency: String =fragment.preferenceStore.getCurrency().symbol
                            fragment.categoryAdapter= SettingCategoryAdapter2(currency, cateList)
                            (fragment.binding!!).list.adapter = fragment.categoryAdapter
                            // The adapter gets a CategorySelectionCallback built over the same
                            // cateList that backs it and over this fragment.
                            fragment.categoryAdapter?.setBudgetCreateHeadCategoryInterface(
                                CategorySelectionCallback(23, cateList, fragment)
                            )
                        }
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        // A no-internet error is recognised by comparing its message text with the
                        // string resource, and it gets showDialogOnce instead of the generic
                        // error.
                        if(it.message==fragment.getString(R.string.no_internet_connection))
                        fragment.showDialogOnce()
                        else
                            fragment.showErrorOnce(it.message)
                    }
                }
                fragment.repository.categoriesState.postValue(null)
            }


        }
            else->{
                val value3 = value as UiState<*>?
                value3?.let {
                    when (it) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }
                        is UiState.Success -> {
                            fragment.dismissDialog()
                            // Posts BudgetHeadSubCategoryUpdate(true) on the default EventBus for
                            // its subscribers, then closes the sheet.
                            EventBus.getDefault().post(BudgetHeadSubCategoryUpdate(true))
                            fragment.closeSheet()


                        }
                        is UiState.Error -> {
                            fragment.dismissDialog()
                            fragment.showErrorOnce(it.message)
                        }
                    }
                    // Runs after closeSheet as well, clearing the stored result on the repository.
                    fragment.repository.createHeadSubCategoryState.postValue(null)
                }

            }
        }
    }

}
