/*
 * Handles the values and events of the fragment's filter screen in one function object. The
 * constructor's type chooses how the untyped value is cast and used. Types 0–3 and 5–8 show or
 * hide a named filter tab, 4 opens a section, 9 opens one item in its own screen, and 10 applies a
 * loading, success or error state. Any other type builds the filter section adapters from a
 * FilterData. The adapters it builds are given their own instances of this class with types 0–3,
 * so their events come back here to toggle tabs. Everything it reads or writes lives on the passed
 * fragment.
 */
package app.budget.listeners

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import com.google.gson.Gson
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.peldeVia.model.PeldeVia
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaView
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Each instance is bound to one fragment and one type for its whole life. The value passed to
 * invoke must match what that type casts to, or the cast throws.
 */
class PeldeViaCallback(
    val fragment: FragmentPeldeVia,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a non-null list. A list of three accounts shows the Accounts
                // tab, and an empty list hides it.
                fragment.sectionAdapter?.setTabVisible(
                    "Accounts",
                    (value as List<*>).isNotEmpty(), fragment.binding2?.list
                )

            }

            1 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Currencies", (value as List<*>).isNotEmpty(), fragment.binding2?.list
                )
            }

            2 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Labels", (value as List<*>).isNotEmpty(), fragment.binding2?.list
                )

            }

            // Unlike the other tab cases, the caller sends an already decided Boolean here, so no
            // emptiness check is made.
            3 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Categories",
                    value as Boolean,
                    fragment.binding2?.list,
                )
            }

            4 -> {
                value as String
                this.fragment.run {
                    // indexOf gives -1 when the name is not in filterSections. pageCounter is
                    // updated before showFilterSection runs.
                    pageCounter = filterSections.indexOf(value)
                    showFilterSection(value)
                }
            }

            5 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Type", (value as List<*>).isNotEmpty(), fragment.binding2?.list
                )

            }

            6 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Schedule Type",
                    (value as List<*>).isNotEmpty(), fragment.binding2?.list,
                )

            }

            7 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Repeat",
                    (value as List<*>).isNotEmpty(), fragment.binding2?.list,
                )

            }

            8 -> {
                fragment.sectionAdapter?.setTabVisible(
                    "Sorting",
                    (value as List<*>).isNotEmpty(), fragment.binding2?.list,
                )

            }

            9 -> {
                value as PeldeViaData
                val preferenceStore = fragment.preferenceStore
                val editor: SharedPreferences.Editor = preferenceStore.preferences.edit()
                // The whole item is stored as JSON under a fixed key. commit writes it
                // synchronously, before the next screen is started, and the intent itself carries
                // only the _id.
                editor.putString(
                    "savePeldeViaDataItem",
                    Gson().toJson(value)
                )
                editor.commit()
                val context = fragment.requireContext()
                val intent = Intent(context, ActivityPeldeViaView::class.java)
                intent.putExtra("_id", value._id)
                fragment.startActivity(intent)
            }

            10 -> {
                // A null state is ignored, and only the three UiState kinds below are acted on.
                value as UiState<*>?
                if (value != null) {
                    when (value) {
                        is UiState.Loading -> fragment.showDialog()

                        is UiState.Success<*> -> {
                            fragment.dismissDialog()
                            // Missing pagination falls back to 1 for both fields. For example, a
                            // response for page 2 of 5 sets currentPage to 2 and firstPage to 5,
                            // and its items are appended instead of replacing the list.
                            val data = value.data as PeldeVia?
                            fragment.currentPage = data?.pagination?.page ?: 1
                            fragment.firstPage = data?.pagination?.totalPages ?: 1
                            val items: List<PeldeViaData> = data?.data ?: emptyList()

                            // The first page replaces the list, later pages are appended.
                            if (fragment.currentPage == 1)
                                fragment.peldeViaAdapter?.replaceData(items)
                            else fragment.peldeViaAdapter?.addDataItems(
                                items
                            )

                            fragment.requireBinding().refreshLayout.isRefreshing = false
                            // The empty state shows only when the adapter exists and holds no
                            // rows. A null adapter makes the comparison false, so the empty view
                            // is hidden.
                            fragment.requireBinding().emptyState.visibility =
                                if (fragment.peldeViaAdapter?.itemCount == 0) View.VISIBLE
                                else View.GONE
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()

                            // The no-planned-payments message must match exactly and is treated as
                            // an empty result, not an error. The connection message only has to
                            // appear inside the text (case-sensitive) to switch to the
                            // can't-refresh notice with the empty view shown.
                            if (value.message == fragment.getString(R.string.no_planned_payments)) {
                                fragment.showEmpty()
                            } else if (value.message.contains(
                                    fragment.getString(R.string.Internet_connection_isn_t_available),
                                    false
                                )
                            ) {
                                fragment.showMessage(fragment.getString(R.string.cant_refresh))
                                fragment.requireBinding().emptyState.visibility = View.VISIBLE
                            } else {
                                fragment.showMessage(value.message)
                            }
                            // The refresh spinner is stopped on every error branch.
                            fragment.requireBinding().refreshLayout.isRefreshing = false
                        }
                    }
                }
            }

            else -> {
                (value as FilterData?)?.run {
                    // Each section adapter is built at most once: only when its source list is
                    // non-empty and the fragment field is still null. Later FilterData values
                    // leave existing adapters in place.
                    if (accountTitles.isNotEmpty() && fragment.accountFilter == null) {
                        // The last argument is 0 for accounts and currencies and 1 for labels and
                        // categories, and it is passed straight to the adapter.
                        FilterListAdapter(accountTitles, PeldeViaCallback(fragment, 0), 0).let { filterAdapter ->
                            fragment.accountFilter = filterAdapter
                            fragment.binding2?.accountSection?.
                            list?.run {
                                adapter = filterAdapter
                                layoutManager = LinearLayoutManager(context)
                            }
                        }
                    }
                    if (currencies.isNotEmpty() && fragment.currencyFilter == null) {
                        FilterOptionAdapter(currencies, PeldeViaCallback(fragment, 1), 0).let { optionAdapter ->
                            fragment.currencyFilter = optionAdapter
                            fragment.binding2?.currencySection?.run {
                                list.adapter = optionAdapter
                                list.layoutManager = LinearLayoutManager(list.context)
                            }
                        }
                    }
                    if (labels.isNotEmpty() && fragment.sortFilter == null) {
                        // Labels go into the fragment's sortFilter field and head categories into
                        // labelFilter, so code reading those fields gets these adapters.
                        FilterOptionAdapter(labels, PeldeViaCallback(fragment, 2), 1).let { optionAdapter ->
                            fragment.sortFilter = optionAdapter
                            fragment.binding2?.labelSection?.run {
                                list.adapter = optionAdapter
                                list.layoutManager = LinearLayoutManager(list.context)
                            }
                        }
                    }

                    if (headCategories.isNotEmpty() && fragment.labelFilter == null) {
                        FilterListAdapter(
                            headCategories, PeldeViaCallback(fragment, 3), 1
                        ).let { filterAdapter ->
                            fragment.labelFilter = filterAdapter
                            fragment.binding2?.categorySection?.
                            list?.run {
                                adapter = filterAdapter
                                layoutManager = LinearLayoutManager(context)
                            }
                        }
                    }
                    // typeLiveData is set to null after this block, even when no new adapter was
                    // created.
                    fragment.repository.typeLiveData.value = null
                }

            }
        }

    }
}
