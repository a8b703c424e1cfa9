/*
 * Turns scroll events into next-page loads or, for one screen, a one-time header animation plus a
 * restartable slider timer. The constructor's kind picks the branch and the type that target is
 * cast to: 0 for FragmentViewAllTransaction, 1 for ActivityBudgetTransaction, 2 for
 * ActivityPremiumTwo, and any other value for FragmentPeldeVia. A target of a different type
 * throws ClassCastException on the first scroll. The paging branches share one pattern: detect
 * that the view is at the bottom while moving down, compare a current-page field on target with a
 * limit field, increment the current page first, then request that page.
 */
package app.payee.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import app.databinding.ContentScrollBinding
import app.databinding.ListBinding
import app.subscription.PremiumAnimationRunnable
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import app.viewmodel.loadFilteredData
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo

/**
 * Holds no state of its own; every page counter and flag it reads or changes lives on target.
 */
class PagingScrollListener(private val target: Any, private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (kind) {
            0 -> {
                val viewAllTransaction = target as FragmentViewAllTransaction
                // The scroll view's last child marks the end of the content; its bottom edge is
                // the reference for the test below.
                val bottomView: View = (viewAllTransaction.binding as ListBinding).scrollView.getChildAt(
                    (viewAllTransaction.binding as ListBinding).scrollView.childCount - 1
                )
                // This is zero only when the viewport's lower edge sits exactly on that child's
                // bottom. For example, bottom 2400, height 800 and scrollY 1600 give 0, while one
                // pixel short gives 1 and nothing loads.
                val diff: Int = bottomView.bottom - (scrollY + (viewAllTransaction.binding as ListBinding).scrollView.height)
                // Requiring scrollY to have grown keeps upward scrolls, and repeated events at the
                // same position, from requesting pages.
                if (diff == 0 && scrollY > oldScrollY) {
                    // When isLoading is true, the request carries every filter currently selected
                    // in the sheet; otherwise only the account id, or nothing at all, is sent.
                    if (viewAllTransaction.isLoading) {
                        // This is null when the argument is absent, and String?.equals then
                        // matches neither literal below, so that case falls through to the
                        // selected label ids.
                        val filterAccountView = viewAllTransaction.arguments?.getString("filterAccountView")
                        // Both fixed values map to the account id sent twice. Otherwise the label
                        // adapter's selection is used, and a missing adapter gives an empty list.
                        val folders = if (filterAccountView.equals(
                                "DashboardCreatedAccountClick",
                                false
                            )
                        ) listOf(
                            viewAllTransaction.accountId,
                            viewAllTransaction.accountId
                        )
                        else if (filterAccountView.equals(
                                "null",
                                false
                            )
                        ) listOf(
                            viewAllTransaction.accountId,
                            viewAllTransaction.accountId
                        )
                        else viewAllTransaction.labelFilterAdapter?.getSelectedIds()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it } ?: emptyList()

                        // Each filter follows the same rule: a single selection is sent as two
                        // copies, so [7] becomes [7, 7], and longer lists pass unchanged. A null
                        // adapter or state yields null, which is replaced by an empty list in the
                        // call.
                        val paymentTypes = viewAllTransaction.categoryFilterAdapter?.getSelectedPaymentTypes()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                        val selectedLabels = viewAllTransaction.typeFilterAdapter?.getSelectedLabelIds()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                        val selectedCurrencies = viewAllTransaction.currencyFilterAdapter?.getSelectedOptions()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                        val selectedPaymentCurrencies = viewAllTransaction.paymentFilterAdapter?.getSelectedCurrencyIds()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                        val recordTypes = viewAllTransaction.accountsFilterState?.getSelectedRecordTypes()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                        val status = viewAllTransaction.labelsFilterState?.getAllSelectedIds()
                            ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                        // Here sortMode serves as the last requested page and totalPages as the
                        // limit. Once they are equal, no further request is made.
                        val sortMode = viewAllTransaction.sortMode
                        val pageIndex = viewAllTransaction.totalPages
                        if (sortMode < pageIndex){
                            // The counter is incremented before the call, so the request asks for
                            // the page after the last one loaded; for example, sortMode 2 with
                            // totalPages 5 requests page 3.
                            viewAllTransaction.sortMode ++
                            viewAllTransaction.repository?.loadFilteredData(
                                viewAllTransaction.sortMode,
                                if (viewAllTransaction.selectedSortField?.isNotEmpty() == true) {
                                    // A blank or null sort field and a blank or null direction are
                                    // both passed as null.
                                    viewAllTransaction.selectedSortField
                                } else {
                                    null
                                },
                                if (viewAllTransaction.selectedSortDirection?.isNotEmpty() == true) {
                                    viewAllTransaction.selectedSortDirection
                                } else {
                                    null
                                },
                                folders,
                                status ?: emptyList(),
                                selectedLabels ?: emptyList(),
                                selectedPaymentCurrencies ?: emptyList(),
                                selectedCurrencies ?: emptyList(),
                                recordTypes ?: emptyList(),
                                paymentTypes ?: emptyList()
                            )
                        }
                    }else {
                        // A non-empty account id limits the page to that account, again sent
                        // twice, with every other filter null. A null or empty id requests the
                        // page with no filters.
                        if (viewAllTransaction.accountId?.isNotEmpty() == true){
                            val sortMode = viewAllTransaction.sortMode
                            val pageIndex = viewAllTransaction.totalPages
                            // Load the next page of data when the user reaches the bottom
                            if (sortMode < pageIndex){
                                viewAllTransaction.sortMode ++
                                viewAllTransaction.repository?.loadFilteredData(viewAllTransaction.sortMode, null, null, listOf(viewAllTransaction.accountId, viewAllTransaction.accountId), null, null, null, null, null, null)
                            }
                        }else {
                            val sortMode = viewAllTransaction.sortMode
                            val pageIndex = viewAllTransaction.totalPages
                            // Load the next page of data when the user reaches the bottom
                            if (sortMode < pageIndex){
                                viewAllTransaction.sortMode ++
                                viewAllTransaction.repository?.loadFilteredData(viewAllTransaction.sortMode)
                            }
                        }
                    }
                }
            }
            // Bottom here uses measured heights and >=, so reaching or overshooting the end while
            // scrolling down qualifies. For example, content 3000 and view 1000 trigger from
            // scrollY 2000.
            1 -> {
                if ((view as NestedScrollView).getChildAt(view.childCount - 1) != null && scrollY > oldScrollY && scrollY >= view.getChildAt(
                    view.childCount - 1
                ).measuredHeight - view.measuredHeight) {
                    val budgetTransaction = target as ActivityBudgetTransaction
                    val viewModel = budgetTransaction.viewModel
                    val budgetKey = budgetTransaction.budgetId
                    // pageIndexA acts as the current page and pageIndexB as the limit. The page is
                    // advanced before loadByKey is called with the budget id.
                    val keyA = viewModel.pageIndexA
                    if (keyA < viewModel.pageIndexB){
                        viewModel.pageIndexA = keyA + 1
                        viewModel.loadByKey(budgetKey)
                    }
                }
            }
            2 -> {
                val premiumTwo = target as ActivityPremiumTwo
                // sliderStarted lets the header fade run only on the first scroll event; nothing
                // here resets it.
                if (!premiumTwo.sliderStarted) {
                    premiumTwo.sliderStarted = true

                    // The header fades out and slides down by its own height over 300 ms, and
                    // PremiumAnimationRunnable with kind 1 runs when it ends. A header that is
                    // already hidden is left alone.
                    if ((premiumTwo.binding as ContentScrollBinding).header.root.visibility == View.VISIBLE) {
                        (premiumTwo.binding as ContentScrollBinding).header.root.animate().alpha(0f)
                            .translationY((premiumTwo.binding as ContentScrollBinding).header.root.height.toFloat())
                            .setDuration(300)
                            .withEndAction(PremiumAnimationRunnable(premiumTwo, 1))
                            .start()
                    }
                }
                // This runs on every scroll. Removing and then reposting the callback restarts its
                // countdown, so it fires only after scrolling has paused for sliderDelayMillis.
                premiumTwo.run {
                    // Reset the handler to remove any pending runnables
                    handler.removeCallbacks(onPageChangeCallback)
                    handler.postDelayed(onPageChangeCallback, sliderDelayMillis)
                }
            }
            else -> {
                 // This is the same bottom test as kind 1, with a null check on the last child so
                 // that an empty scroll view never triggers a load.
                 val child = (view as NestedScrollView).getChildAt(view.childCount - 1)

                 // Scroll is at the bottom and user is scrolling down
                 val reachedBottom = child != null &&
                 scrollY > oldScrollY &&
                 scrollY >= child.measuredHeight - view.measuredHeight

                if (reachedBottom){
                    val peldeVia = target as FragmentPeldeVia
                    val pageIndex = peldeVia.currentPage
                    // firstPage acts as the page limit and is compared against currentPage.
                    val totalPages = peldeVia.firstPage
                    // Load the next page of data when the user reaches the bottom
                    if (pageIndex < totalPages){
                        peldeVia.currentPage ++
                        val data = peldeVia.currentPage
                        // After the increment, showcaseShown picks the route: either loadPage with
                        // the new page, or a PeldeViaFilterRequest built from that page and 10,
                        // sent to the repository's filterPlannedPayments.
                        if (peldeVia.showcaseShown){
                            peldeVia.loadPage(data)
                        } else{
                            peldeVia.repository?.filterPlannedPayments(
                                PeldeViaFilterRequest(
                                    peldeVia.currentPage,
                                    10,
                                )
                            )
                        }

                    }
                }
            }
        }
    }
}
