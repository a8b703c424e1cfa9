/*
 * Reacts to the repository streams that BudgetSetUpFragment observes, and kind picks which one: 0
 * the category-added flag, 1 the category list load, any other value the head-category save. Each
 * handled value is reset afterwards, to false or null, and null is skipped. So a value is acted on
 * once and is not replayed when the view observes again. Loading shows the owner's progress
 * dialog, and success or error hides it.
 */
package app.settings.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.budget.ui2.BudgetSetUpFragment as HeadCategoryRegistry
import app.budget.ui.SettingCategoryAdapter
import app.databinding.ListPanelBinding
import app.notify.BudgetCategoryCallback
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.UiState

class BudgetSetUpObserver(private val owner: BudgetSetUpFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (value as Boolean) {
                    owner.setupListeners()
                    // The flag is reset so the reload runs once for each added category.
                    owner.repository.categoryAdded.value = false
                }
            }

            1 -> {
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            owner.showDialog()
                        }

                        is UiState.Success<*> -> {
                            owner.dismissDialog()
                            // The Success payload is cast to GetCategoryResponse, and any other
                            // payload type throws ClassCastException.
                            var list: List<SettingCategory> = (state.data as GetCategoryResponse).data
                            val validCategories = mutableListOf<SettingCategory>()

                            // Categories already used as head categories are left out
                            for (category in list) {
                                if (category._id !in HeadCategoryRegistry.headCategoryIds) {
                                    validCategories.add(category)
                                }
                            }
                            list = validCategories

                            // When nothing is left to pick, iconMore takes the place of the save
                            // button. Otherwise a new adapter replaces owner.adapter on each load,
                            // and the click listener reads the selections from that adapter.
                            if (list.isEmpty()) {
                                (owner.binding as ListPanelBinding).iconMore.visibility =
                                    View.VISIBLE
                                (owner.binding as ListPanelBinding).actionButton.visibility =
                                    View.GONE
                            } else {
                                (owner.binding as ListPanelBinding).iconMore.visibility =
                                    View.GONE
                                (owner.binding as ListPanelBinding).actionButton.visibility =
                                    View.VISIBLE
                                (owner.binding as ListPanelBinding).list.layoutManager =
                                    LinearLayoutManager(owner.context)
                                // Amounts in the list are shown with the currency symbol from
                                // preferenceStore.
                                val currencySymbol =
                                    owner.preferenceStore.getCurrency().symbol
                                owner.adapter =
                                    SettingCategoryAdapter(currencySymbol, ArrayList(list))

                                (owner.binding as ListPanelBinding).list.adapter =
                                    owner.adapter
                                owner.adapter?.apply {
                                    // The listener gets the filtered list, not the full response.
                                    listener = BudgetCategoryCallback(
                                        22,
                                        list,
                                        owner
                                    )
                                }
                            }
                        }


                        is UiState.Error -> {
                            owner.dismissDialog()
                            // The no-internet case is found by comparing the message with the
                            // noInternetTryAgain string and gets the retry dialog. Any other
                            // message is shown once as an error.
                            if (state.message == owner.getString(R.string.noInternetTryAgain)) {
                                owner.showDialogOnce()
                            } else {
                                owner.showErrorOnce(state.message)
                            }
                        }
                    }
                    owner.repository.categoriesState.value = null
                }
            }

            else -> {
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            owner.showDialog()
                        }

                        is UiState.Success<*> -> {
                            owner.dismissDialog()

                            // postValue hands the value to the main thread, so budgetUpdated
                            // changes after this call returns. The sheet is dismissed right after
                            // it.
                            owner.repository.budgetUpdated.postValue(
                                true
                            )
                            owner.observeViewModel()
                        }


                        is UiState.Error -> {
                            owner.dismissDialog()
                            owner.showErrorOnce(state.message)
                        }
                    }
                    owner.repository.headCategoryCreateState.value = null
                }
            }
        }
    }
}
