/*
 * Builds a five-row summary list from values stored in preferenceStore: total balance, the top
 * expense category total, a report total, and overview income and balance. Amounts get the
 * currency symbol, and negatives get a leading "- ". The rows are built once in setupListeners, so
 * they show the stored values of that moment. Tapping "Credit" navigates to menu_credit; any other
 * row calls refreshBudgetAdapter. onStart turns overview refresh on before the base onStart runs.
 */
package com.pellemex.expensemanager.dashboard.fragment

import app.adapter2.MultiTypeAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.AnalyticsViewBindingFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.DashboardToolsItem
import app.databinding.ListContainerBinding
import app.util3.ExpenseUtils
import kotlin.math.abs

class FragmentStatics : AnalyticsViewBindingFragment<ListContainerBinding>() {

    /**
     * Null until setupListeners builds it.
     */
    private var expenseInsightsAdapter: MultiTypeAdapter? = null

    init {
        ArrayList<Any>()
    }

    override fun onStart() {
        repository.shouldRefreshOverView(true)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        val callback: (Activity) -> Unit = { activity ->
            activity.window.statusBarColor = ContextCompat.getColor(
                activity,
                R.color.colorPrimary
            )
        }
        val hostActivity = activity
        if (hostActivity != null && isAdded && !isRemoving) {
            try {
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    callback(hostActivity)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ListContainerBinding =
        ListContainerBinding.inflate(inflater, group, false)

    override fun setupListeners() {

        val symbol = preferenceStore.getCurrency().symbol
        // For negative totals, the "-" from formatAmount is stripped and "- " is put before the
        // symbol. If formatAmount(-1500) returned "-1,500" with symbol "$", the row would read "-
        // $ 1,500".
        val credit = if (preferenceStore.getTotalBalance() < 0L) {
            "- ${symbol} ${ExpenseUtils.formatAmount(preferenceStore.getTotalBalance()).removePrefix("-")}"
        } else {
            "${symbol} ${ExpenseUtils.formatAmount(preferenceStore.getTotalBalance())}"
        }

        // A stored "0" or a missing key gives "symbol 0 " with a trailing space; any other stored
        // string is shown as is, with no symbol added.
        val totalSpending =
            if ((preferenceStore.prefs.getString(
                    "isTopExpenseCategoryTotalBalance",
                    "0"
                ) ?: "0") == "0"
            ) "${symbol} 0 "
            else {
                preferenceStore.prefs.getString("isTopExpenseCategoryTotalBalance", "0") ?: "0"
            }

        val dayReport = preferenceStore.prefs.getString("reportTotal", "") ?: ""

        // mutableOverView may be null. income feeds the "Credit" row and balance feeds "Cash
        // Flow"; both fall back to 0.
        val balance = preferenceStore.mutableOverView?.income
        val total = preferenceStore.mutableOverView?.balance ?: 0L
        val getTotal = if (total < 0L) {
            "- ${symbol} ${ExpenseUtils.formatAmount(total).removePrefix("-")}"
        } else {
            "${symbol} ${ExpenseUtils.formatAmount(total)}"
        }

        // The sign comes from balance itself. removePrefix also covers abs(Long.MIN_VALUE), which
        // stays negative.
        val getBalance =
            "${
                if ((balance ?: 0L) < 0L) "- " else ""
            }${symbol} ${
                ExpenseUtils.formatAmount(
                    if (balance != null) abs(balance) else 0L
                ).removePrefix("-")
            }"

        // The label and value pairs cross names: "Balance" shows credit and "Credit" shows
        // getBalance.
        val itemTitleList = arrayListOf(
            DashboardToolsItem(2131231334, "Balance", credit),
            DashboardToolsItem(2131231336, "Spending", totalSpending),
            DashboardToolsItem(2131231335, "Credit", getBalance),
            DashboardToolsItem(2131231333, "Report - Income", dayReport),
            DashboardToolsItem(2131231332, "Cash Flow", getTotal)
        )

        // Only an exact "Credit" title navigates; every other row refreshes.
        expenseInsightsAdapter = MultiTypeAdapter(itemTitleList) { title, _ ->
            if (title == "Credit") androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.menu_credit) else refreshBudgetAdapter()
        }
        binding.recyclerView.adapter = expenseInsightsAdapter
        binding.recyclerView.setHasFixedSize(true)
    }

    override fun setupClickListeners() {}

    /**
     * Turns overview refresh off, then posts true; postValue lets observers receive it later on
     * the main thread.
     */
    fun refreshBudgetAdapter() {
        repository.shouldRefreshOverView(false)
        repository.updateBudgetAdapter.postValue(true)
    }
}
