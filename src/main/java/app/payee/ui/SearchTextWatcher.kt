/*
 * One TextWatcher serves fourteen different search or amount fields, and the constructor's kind, 0
 * to 13, picks which field it serves. On every edit, onTextChanged casts owner to the type that
 * kind expects and rebuilds that screen's state from the full current text. Most kinds filter a
 * list by a case-insensitive substring match. An empty query brings back the full list, and an
 * empty-state view is then shown or hidden. Kinds 7, 8 and 11 instead move the selected currency
 * symbol between a hint and a text label. The before and after hooks dispatch on the same kind
 * numbers.
 */
package app.payee.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.account.ui2.CurrencyPickerFragment
import app.adapter.CategoryAdapter
import app.budget.dialog.BudgetDialogFragment
import app.category.CategoryListFragment
import app.currency.CurrencyListDialogFragment
import app.databinding.AccountListBinding
import app.databinding.AmountInputBinding
import app.databinding.BrowseScreenBinding
import app.databinding.CategoryListBinding
import app.databinding.CurrencyListBinding
import app.databinding.ExpenseListBinding
import app.databinding.FeedScreenBinding
import app.databinding.SearchListBinding
import app.databinding.SearchScreenBinding
import app.databinding.TransactionFormBinding
import app.payee.ui2.PayeeListFragment
import app.ui.dialogs.LabelFragmentHolder
import app.util.KeyboardUtils
import budget.ui.BudgetDetailDialog
import budget.ui.BudgetFormFragment
import budget.ui.SelectBudgetAccountsDialog
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentPayee
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import com.pellemex.expensemanager.settings.model.CategoryItem
import java.util.Locale
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData

/**
 * owner must match kind: for example, kind 0 needs a CategoryAdapter and kind 1 needs a
 * FragmentPayee. A mismatched pair throws ClassCastException on the first text change. A kind
 * outside 0 to 13 matches no branch in any callback, so the watcher then does nothing.
 */
class SearchTextWatcher(val owner: Any, val kind: Int) : TextWatcher {

    /**
     * Each target below has an empty body, so nothing happens before the edit is applied.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> onCountChangedA(start, count, after, s)
            1 -> onCountChangedB(start, count, after, s)
            2 -> onCountChangedO(start, count, after, s)
            3 -> onCountChangedP(start, count, after, s)
            4 -> onCountChangedQ(start, count, after, s)
            5 -> onCountChangedR(start, count, after, s)
            6 -> onCountChangedS(start, count, after, s)
            7 -> onCountChangedT(start, count, after, s)
            8 -> onCountChangedU(start, count, after, s)
            9 -> onCountChangedV(start, count, after, s)
            10 -> onCountChangedW(start, count, after, s)
            11 -> onCountChangedX(start, count, after, s)
            12 -> onCountChangedY(start, count, after, s)
            13 -> onCountChangedZ(start, count, after, s)
        }
    }

    /**
     * This runs after the characters are replaced, so s already holds the whole new query. Every
     * branch works from that full text and ignores start, before and count.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val query = s.toString()
                val adapter = owner as CategoryAdapter

                // The source is adapter.currentList, the list shown at this moment, and not
                // combinedCategoryList. combinedCategoryList is handed back only when the query is
                // empty. Matching ignores case, so the query "foo" keeps a title "Food".
                val filteredList = if (query.isNotEmpty()) {
                    // Items that are neither a MostUsedItem nor a SettingCategoryItem are dropped
                    // whenever the query is non-empty.
                    adapter.currentList.filter { item ->
                        when (item) {
                            is CategoryItem.MostUsedItem -> {
                                val category = (item as CategoryItem.MostUsedItem).mostUsed.title
                                category.contains(
                                    query,
                                    true
                                ) // Filter by category title
                            }

                            is CategoryItem.SettingCategoryItem -> {
                                val settingCategory =
                                    (item as CategoryItem.SettingCategoryItem).settingCategory.title
                                // A null setting-category title counts as no match.
                                settingCategory?.let {
                                    it.contains(
                                        query,
                                        true
                                    )
                                }
                                    ?: false// Filter by setting category title
                            }

                            else -> false
                        }
                    }
                } else {
                    // If query is empty, show the original combined list
                    adapter.combinedCategoryList
                }

                // Submit the filtered list to the adapter
                adapter.submitCategories(filteredList)
            }

            1 -> {
                val payeeFragment = owner as FragmentPayee
                // The adapter's own filter does the narrowing. The emptiness check further down
                // reads getSelection(), so it has to come after this call.
                payeeFragment.adapter?.filter(s.toString())
                // This runs only once the field is empty. It clears the input, removes focus and
                // hides the keyboard.
                if (s != null && s.isEmpty()) {
                    // If search text is empty
                    // Clear text from search input
                    (payeeFragment.requireBinding() as SearchListBinding).queryInput.text?.clear()

                    // Clear focus from search input
                    (payeeFragment.requireBinding() as SearchListBinding).queryInput.clearFocus()

                    // Close keyboard
                    KeyboardUtils.hideKeyboard(payeeFragment)
                }
                // If the adapter or its selection is null, the comparison is false, so the empty
                // state stays hidden.
                if (payeeFragment.adapter
                        ?.getSelection()?.isEmpty() == true
                ) (payeeFragment.requireBinding() as SearchListBinding).emptyState.visibility =
                    View.VISIBLE else (payeeFragment.requireBinding() as SearchListBinding).emptyState.visibility =
                    View.GONE

            }

            2 -> {
                // Here a null s becomes an empty query rather than going through toString().
                val query = s?.toString() ?: ""
                val isQueryVisible = query.isNotEmpty()
                val fragment = owner as CategoryListFragment
                (fragment.binding as TransactionFormBinding).p.visibility =
                    if (isQueryVisible) View.VISIBLE else View.GONE
                (fragment.binding as TransactionFormBinding).t.visibility =
                    if (isQueryVisible) View.GONE else View.VISIBLE
                // While a query exists, p is shown and t is hidden. f follows the boolean returned
                // by subAdapter.filter, and a null subAdapter counts as false, which hides f. An
                // empty query hides f without filtering.
                if (isQueryVisible) {
                    val isFilter = fragment.subAdapter?.filter(query) ?: false
                    (fragment.binding as TransactionFormBinding).f.visibility =
                        if (isFilter) View.VISIBLE else View.GONE
                } else {
                    (fragment.binding as TransactionFormBinding).f.visibility = View.GONE
                }


            }

            3 -> {
                val labelFragmentHolder = owner as LabelFragmentHolder
                labelFragmentHolder.labelAdapter?.let { adapter ->
                    val query = s.toString()
                    // A fresh list is built from adapter.items on every change, and items itself
                    // is never altered. So shortening the query widens the matches again. Labels
                    // with a null title never match a non-empty query.
                    val filterLabelList = if (query.isEmpty()) {
                        adapter.items.toMutableList()
                    } else {
                        adapter.items.filter {
                            it.title?.contains(query, true) == true
                        }.toMutableList()
                    }
                    // Assigning filteredList does not redraw anything on its own.
                    // notifyDataSetChanged makes the list rebind its rows.
                    adapter.filteredList = filterLabelList
                    adapter.notifyDataSetChanged()
                }

                // e becomes visible only when the adapter exists and its filteredList is empty.
                if (labelFragmentHolder.labelAdapter?.filteredList?.isEmpty() == true)
                    (labelFragmentHolder.binding as FeedScreenBinding).e.visibility = View.VISIBLE
                else
                    (labelFragmentHolder.binding as FeedScreenBinding).e.visibility = View.GONE
            }

            4 -> {
                val fragment = owner as PayeeListFragment
                // Filtering happens inside payeeAdapter. Emptiness is then read from
                // getSelection(), so a null adapter leaves e hidden.
                fragment.payeeAdapter?.filter(s.toString())


                if (fragment.payeeAdapter?.getSelection()?.isEmpty() == true)
                    (fragment.binding as ExpenseListBinding).e.visibility = View.VISIBLE
                else
                    (fragment.binding as ExpenseListBinding).e.visibility = View.GONE
            }

            5 -> {
                val query = s.toString()

                val fragment = owner as CurrencyPickerFragment
                fragment.adapter?.let { adapter ->
                    val lowerQuery = query.lowercase(Locale.ROOT)
                    adapter.data = if (lowerQuery.isEmpty()
                    ) adapter.payload else (adapter.payload as List<CurrencyItem>).filter { item ->
                        item.code.lowercase(Locale.ROOT)
                            .contains(
                                lowerQuery
                            ) || item.currency.lowercase(Locale.ROOT)
                            .contains(lowerQuery)
                    }
                    adapter.notifyDataSetChanged()
                }
                // data is cast to List<*> only to test whether it is empty. A null adapter or null
                // data leaves e hidden.
                if ((fragment.adapter?.data as List<*>?)?.isEmpty() == true) (fragment.binding as CurrencyListBinding).e.visibility = View.VISIBLE
                else
                    (fragment.binding as CurrencyListBinding).e.visibility = View.GONE
                // onSearchCleared runs after the list and the empty state have already been
                // updated for the empty query.
                if (query.isEmpty()) {
                    fragment.onSearchCleared()
                }
            }

            6 -> {
                val filteredList = s.toString()
                val fragment = owner as SelectBudgetAccountsDialog
                fragment.adapter?.let { adapter ->
                    val selection =
                        adapter.selection as ArrayList<AccountListData>

                    // data holds every item and is only read. selection is emptied and refilled in
                    // place. The two must be different list objects, or clear() would wipe the
                    // source too and leave nothing to show.
                    val items =
                        adapter.data as List<AccountListData>    // All items list

                    if (filteredList.isEmpty()) {
                        // If query is empty, show all items
                        selection.clear()
                        selection.addAll(items)
                    } else {
                        // If there's a query, filter the items based on the title
                        selection.clear()
                        // Titles are matched ignoring case, and items with a null title are
                        // dropped.
                        val filteredItems = items.filter {
                            it.title?.contains(
                                filteredList,
                                true
                            ) == true
                        }
                        selection.addAll(filteredItems) // Add filtered items to the selection list
                    }

                    // Notify the adapter that the data set has changed
                    adapter.notifyDataSetChanged()
                }
                // o is shown only when the adapter exists and its getSelection() is empty.
                if (fragment.adapter?.getSelection()?.isEmpty() == true) (fragment.binding as AccountListBinding).o.visibility =
                    View.VISIBLE
                else (fragment.binding as AccountListBinding).o.visibility = View.GONE







                // Once the field is empty, focus leaves d and the keyboard is hidden, after the
                // full list has been restored above.
                if (s.toString().isEmpty()) {
                    // Clear focus from search input
                    (fragment.binding as AccountListBinding).d.clearFocus()
                    KeyboardUtils.hideKeyboard(fragment)
                }

            }

            7 -> {
                // Only whether the text is empty matters here. The count is not compared with any
                // other value.
                val count = s.toString().count()
                val fragment = owner as BudgetDetailDialog
                // When the field is empty, w gets no text, d gets the hint "0.00" and w gets the
                // currency symbol as its hint. Once a character is typed, the symbol moves from
                // w's hint into w's text and both hints are cleared, so the symbol shows in
                // exactly one place.
                if (count == 0) {
                    fragment.getBinding().w.text = ""
                    (fragment.binding as AmountInputBinding).d.hint = "0.00"
                    (fragment.binding as AmountInputBinding).w.hint =
                        fragment.preferenceStore.selectedCurrency().symbol
                } else {
                    fragment.getBinding().w.text = fragment.preferenceStore.selectedCurrency().symbol
                    (fragment.binding as AmountInputBinding).w.hint = ""
                    (fragment.binding as AmountInputBinding).d.hint = ""
                }
            }

            8 -> {
                // This is the same hint-to-text swap as kind 7, applied to u and d of a
                // BudgetFormFragment through requireBinding().
                val count = s.toString().count()
                val fragment = owner as BudgetFormFragment
                if (count == 0) {
                    fragment.requireBinding().u.text = ""
                    fragment.requireBinding().d.hint = "0.00"
                    fragment.requireBinding().u.hint = fragment.preferenceStore.selectedCurrency().symbol
                } else {
                    fragment.requireBinding().u.text = fragment.preferenceStore.selectedCurrency().symbol
                    fragment.requireBinding().u.hint = ""
                    fragment.requireBinding().d.hint = ""
                }
            }

            9 -> {
                // This matches kind 2 but uses leftAdapter on a FragmentCategory. A null s becomes
                // an empty query.
                val query = s?.toString() ?: ""
                val isQueryVisible = query.isNotEmpty()
                val fragment = owner as FragmentCategory
                (fragment.requireBinding() as CategoryListBinding).p.visibility =
                    if (isQueryVisible) View.VISIBLE else View.GONE
                (fragment.requireBinding() as CategoryListBinding).t.visibility =
                    if (isQueryVisible) View.GONE else View.VISIBLE
                // When the query is empty, f is hidden, focus leaves b and the keyboard closes.
                // When it is not empty, f follows the boolean returned by leftAdapter.filter.
                if (isQueryVisible) {
                    val isFilter = fragment.leftAdapter?.filter(query) ?: false
                    (fragment.requireBinding() as CategoryListBinding).f.visibility =
                        if (isFilter) View.VISIBLE else View.GONE
                } else {
                    (fragment.requireBinding() as CategoryListBinding).f.visibility = View.GONE
                    (fragment.requireBinding() as CategoryListBinding).b.clearFocus()
                    KeyboardUtils.hideKeyboard(fragment)
                }
            }

            10 -> {
                val labelsFragment = owner as FragmentLabels
                val labelAdapter = labelsFragment.labelAdapter
                // When labelAdapter is null, nothing is filtered, but the empty-state update and
                // the reset below still run.
                if (labelAdapter != null) {
                    // data holds the full label list and is only read. The result goes into state,
                    // so each query filters from all labels, not from the last result. Labels with
                    // a null title never match a non-empty query.
                    val currentList = labelAdapter.data as List<LabelItem>
                    val filteredList = if (s.toString().isEmpty()) {
                        currentList.toMutableList()
                    } else {
                        currentList.filter {
                            it.title?.contains(
                                s.toString(),
                                true
                            ) == true
                        }.toMutableList()
                    }

                    labelAdapter.state = filteredList
                    labelAdapter.notifyDataSetChanged()
                }






                // Emptiness is read from getSelection() after state has been replaced and the
                // adapter notified. A null adapter hides the empty state.
                if (labelsFragment.labelAdapter?.getSelection()?.isEmpty() == true)
                    (labelsFragment.requireBinding() as SearchScreenBinding).emptyState.visibility =
                        View.VISIBLE
                else
                    (labelsFragment.requireBinding() as SearchScreenBinding).emptyState.visibility =
                        View.GONE

                // Once the field is empty, the search input is cleared and loses focus, and the
                // keyboard is hidden.
                if (s != null && s.isEmpty()) {
                    // If search text is empty
                    // Clear text from search input
                    (labelsFragment.requireBinding() as SearchScreenBinding).searchInput.text?.clear()

                    // Clear focus from search input
                    (labelsFragment.requireBinding() as SearchScreenBinding).searchInput.clearFocus()

                    // Close keyboard
                    KeyboardUtils.hideKeyboard(labelsFragment)
                }

            }

            11 -> {
                val count = s.toString().count()
                // This is the same hint-to-text swap as kind 7, applied to t and d of a
                // BudgetDialogFragment.
                val fragment = owner as BudgetDialogFragment
                if (count == 0) {
                    fragment.getBinding().t.text = ""
                    fragment.getBinding().d.hint = "0.00"
                    fragment.getBinding().t.hint = fragment.preferenceStore.selectedCurrency().symbol
                } else {
                    fragment.getBinding().t.text = fragment.preferenceStore.selectedCurrency().symbol
                    fragment.getBinding().t.hint = ""
                    fragment.getBinding().d.hint = ""
                }
            }

            12 -> {
                val query = s.toString()

                // Filtering works as in kind 5, by code or currency name under Locale.ROOT, but
                // there is no empty-state view and no onSearchCleared call.
                val fragment = owner as CurrencyListDialogFragment
                fragment.adapter?.let { adapter ->
                    val lowerQuery = query.lowercase(Locale.ROOT)
                    adapter.data = if (lowerQuery.isEmpty()
                    ) adapter.payload else (adapter.payload as List<CurrencyItem>).filter { item ->
                        item.code.lowercase(Locale.ROOT)
                            .contains(
                                lowerQuery
                            ) || item.currency.lowercase(Locale.ROOT)
                            .contains(lowerQuery)
                    }
                    adapter.notifyDataSetChanged()
                }

            }

            13 -> {
                val filteredList = s.toString()
                val fragment = owner as FragmentPeldeVia
                // selection is the source list, and callback is refilled in place with the result.
                // An empty query copies selection whole. Because callback is cleared before
                // addAll, it must be a different list object from selection, or an empty query
                // would leave nothing shown.
                fragment.peldeViaAdapter?.let { adapter ->
                    val selectionList =
                        adapter.selection as List<PeldeViaData>
                    val listCallback = if (filteredList.isEmpty()) {
                        selectionList
                    } else {
                        selectionList.filter {
                            it.title?.contains(
                                filteredList,
                                true
                            ) == true
                        }
                    }
                    (adapter.callback as ArrayList<PeldeViaData>).clear()
                    (adapter.callback as ArrayList<PeldeViaData>).addAll(listCallback)

                    // Notify the adapter that the data set has changed
                    adapter.notifyDataSetChanged()
                }


                // bottomBar is shown only when the adapter exists and callback, the refilled list,
                // is empty.
                if ((fragment.peldeViaAdapter?.callback as List<*>?)?.isEmpty() == true)
                    (fragment.requireBinding() as BrowseScreenBinding).bottomBar.visibility =
                        View.VISIBLE
                else
                    (fragment.requireBinding() as BrowseScreenBinding).bottomBar.visibility =
                        View.GONE
                // The empty check uses the same string that drove the filter, so the input reset
                // happens after the full list has been restored.
                if (filteredList.isEmpty()) {
                    // If search text is empty
                    // Clear text from search input
                    (fragment.requireBinding() as BrowseScreenBinding).searchInput.text?.clear()

                    // Clear focus from search input
                    (fragment.requireBinding() as BrowseScreenBinding).searchInput.clearFocus()

                    // Close keyboard
                    KeyboardUtils.hideKeyboard(fragment)
                }


            }
        }
    }

    /**
     * This uses the same kind dispatch as beforeTextChanged. Every target has an empty body, so
     * the editable is not changed after the edit.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> onEditableChangedA(s)
            1 -> onEditableChangedB(s)
            2 -> onEditableChangedC(s)
            3 -> onEditableChangedD(s)
            4 -> onEditableChangedE(s)
            5 -> onEditableChangedF(s)
            6 -> onEditableChangedG(s)
            7 -> onEditableChangedH(s)
            8 -> onEditableChangedI(s)
            9 -> onEditableChangedJ(s)
            10 -> onEditableChangedK(s)
            11 -> onEditableChangedL(s)
            12 -> onEditableChangedM(s)
            13 -> onEditableChangedN(s)
        }
    }

    private fun onEditableChangedA(s: Editable?) {}
    private fun onEditableChangedB(s: Editable?) {}
    private fun onEditableChangedC(s: Editable?) {}
    private fun onEditableChangedD(s: Editable?) {}
    private fun onEditableChangedE(s: Editable?) {}
    private fun onEditableChangedF(s: Editable?) {}
    private fun onEditableChangedG(s: Editable?) {}
    private fun onEditableChangedH(s: Editable?) {}
    private fun onEditableChangedI(s: Editable?) {}
    private fun onEditableChangedJ(s: Editable?) {}
    private fun onEditableChangedK(s: Editable?) {}
    private fun onEditableChangedL(s: Editable?) {}
    private fun onEditableChangedM(s: Editable?) {}
    private fun onEditableChangedN(s: Editable?) {}

    private fun onCountChangedA(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedB(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedO(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedP(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedQ(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedR(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedS(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedT(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedU(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedV(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedW(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedX(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedY(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onCountChangedZ(start: Int, count: Int, after: Int, s: CharSequence?) {}
}
