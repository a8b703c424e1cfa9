/*
 * Receives an untyped value, then casts and handles it according to the type given at
 * construction. Type 0 records the chosen tab. Types 1, 2, 4 and 5 turn a selection change into
 * the visibility flag of the Accounts, Categories, Labels or Currencies tab. Type 3 builds the
 * four filter adapters from loaded FilterData and gives them instances of this class with types 1,
 * 2, 4 and 5, so their selection changes come back here. Any other type renders a UiState of the
 * filter response into the transaction list.
 */
package app.budget.filter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.databinding.ScrollDetailBinding
import com.pellemex.expensemanager.budget.model.AllBudgetTransaction
import com.pellemex.expensemanager.budget.model.AllBudgetTransactionFilterResponse
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogTextFunction(
    private val activity: ActivityBudgetTransaction,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(text: Any?) {

        val b = activity

        when(type) {
            0 -> {
                // The cast throws if the value is not a String. indexOf gives -1 for a name that
                // is not in sectionNames, and that -1 is then stored as selectedTab.
                text as String
                b.selectedTab = b.sectionNames.indexOf(text)
                b.showSection(text)
            }
            1 -> {


                // Any non-empty list of selected accounts sets the tab flag.
                val t = text as List<*>


                b.tabAdapter?.setTabVisible("Accounts", t.isNotEmpty(), b.sortBinding?.option5)

            }
            2 -> {


                // Categories report a Boolean rather than a list, and it is passed straight
                // through as the flag.
                val t = text as Boolean

                b.tabAdapter?.setTabVisible("Categories", t, b.sortBinding?.option5)

            }
            3 -> {
                text as FilterData?
                text?.let {

                    // A group gets a new adapter only when it has entries. An empty group keeps
                    // its previous adapter, which may be null and is then skipped by the null-safe
                    // calls in BudgetFilterClickListener.
                    if (it.accountTitles.isNotEmpty()){

                        b.primaryFilterAdapter = FilterListAdapter(it.accountTitles, DialogTextFunction(b, 1), 0)
                        b.sortBinding?.option2?.list?.adapter = b.primaryFilterAdapter
                        b.sortBinding?.option2?.list?.layoutManager = LinearLayoutManager(b, RecyclerView.VERTICAL, false)
                    }

                    if (it.headCategories.isNotEmpty()){
                        b.secondaryFilterAdapter = FilterListAdapter(it.headCategories, DialogTextFunction(b, 2), 1)
                        b.sortBinding?.option4?.list?.adapter = b.secondaryFilterAdapter
                        b.sortBinding?.option4?.list?.layoutManager = LinearLayoutManager(b, RecyclerView.VERTICAL, false)
                    }

                    if (it.labels.isNotEmpty()){
                        b.optionAdapter = FilterOptionAdapter(it.labels, DialogTextFunction(b, 4), 1)
                        b.sortBinding?.option8?.list?.adapter = b.optionAdapter
                        b.sortBinding?.option8?.list?.layoutManager = LinearLayoutManager(b, RecyclerView.VERTICAL, false)
                    }

                    if (it.currencies.isNotEmpty()){
                        b.secondOptionAdapter = FilterOptionAdapter(it.currencies, DialogTextFunction(b, 5), 0)
                        b.sortBinding?.option1?.list?.adapter = b.secondOptionAdapter
                        b.sortBinding?.option1?.list?.layoutManager = LinearLayoutManager(b, RecyclerView.VERTICAL, false)
                    }

                    // Clearing typeLiveData means a later delivery carries null, which the let
                    // block skips, so the adapters are built once for each loaded FilterData.
                    b.viewModel.typeLiveData.value = null
                }

            }
            4 -> {


                val t = text as List<*>

                b.tabAdapter?.setTabVisible("Labels", t.isNotEmpty(), b.sortBinding?.option5)

            }
            5 -> {


                val t = text as List<*>


                b.tabAdapter?.setTabVisible("Currencies", t.isNotEmpty(), b.sortBinding?.option5)

            }
            else -> {
                text as UiState<AllBudgetTransactionFilterResponse>?
                text?.let {
                    when(it) {
                        is UiState.Loading -> b.showDialog()
                        is UiState.Success -> {

                            b.dismissDialog()

                            it.data?.let { res ->
                                val balances = res.data
                                // The share runs in a new coroutine scope on the IO dispatcher, so
                                // it proceeds off the main thread while the list below is filled.
                                CoroutineScope(Dispatchers.IO).launch { BudgetSummaryShare(b.prefs.getBaseCurrencyItem().symbol, balances, b).share() }

                                // The list is cleared first, so the range insert starts at 0. For
                                // example, 12 transactions give notifyItemRangeInserted(0, 12).
                                if (res.data.transactions.isNotEmpty()) {
                                    b.transactionAdapter?.let { adapter ->
                                        adapter.items.clear()
                                        adapter.notifyDataSetChanged()
                                    }
                                    b.transactionAdapter?.let { adapter ->
                                        val newItems = res.data.transactions
                                        val start = adapter.items.size
                                        adapter.items.addAll(newItems)
                                        adapter.notifyItemRangeInserted(start, newItems.size)
                                    }
                                    (b.binding as ScrollDetailBinding).container.visibility = View.GONE
                                    (b.binding as ScrollDetailBinding).list.visibility = View.VISIBLE
                                } else {
                                    // With no transactions, the empty-state container is shown and
                                    // the list is hidden. The insert here adds zero items.
                                    b.transactionAdapter?.let { adapter ->
                                        val newItems = emptyList<AllBudgetTransaction>()
                                        val start = adapter.items.size
                                        adapter.items.addAll(newItems)
                                        adapter.notifyItemRangeInserted(start, newItems.size)
                                    }
                                    (b.binding as ScrollDetailBinding).container.visibility = View.VISIBLE
                                    (b.binding as ScrollDetailBinding).list.visibility = View.GONE

                                }
                            }
                        }
                        is UiState.Error -> {
                            b.dismissDialog()
                            b.showMessageOnce(it.message)
                        }
                    }
                    // Every non-null state, Loading included, is cleared after handling, so a
                    // later delivery of null passes through the let without effect.
                    b.viewModel.filterResponseState.value = null
                }

            }
        }

    }

}
