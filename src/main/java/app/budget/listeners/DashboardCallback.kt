/*
 * Dispatches dashboard callbacks: each instance is built for one `caseIndex`, and `invoke` casts
 * the incoming value to the type that case expects, then updates the `FragmentDashboard` it holds.
 * Cases act only through that fragment's shared state: its `MainPagerBinding` views,
 * `preferenceStore`, `repository` state holders, adapters and carousel scroll fields. Several
 * cases persist a derived value to preferences before or alongside updating the screen, so later
 * readers see the same formatted totals. Case 1 builds more instances of this class (indices 11
 * and 12) as slide-click handlers for the carousel adapters. Cases 14, 16 and 17 write null back
 * into a repository state after handling it.
 */
package app.budget.listeners

import app.adapter2.MultiTypeAdapter
import app.payee.ui.CallbackHandler
import app.databinding.MainPagerBinding
import app.databinding.SettingsBinding2
import app.kotlin.Utils
import app.rating.StarClickListener
import app.util3.DialogFactory
import app.util3.ExpenseUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.dashboard.model.ImageSlidesModel
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.quaviRia.model.GroupListResponse
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.AccountResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.widget.BudgetSmallWidgetProvider
import org.json.JSONObject
import kotlin.math.abs

/**
 * The case is fixed at construction, so one instance never switches roles. A value of the wrong
 * type fails the cast with a ClassCastException rather than being ignored; only the casts written
 * with a nullable type and an elvis return accept null.
 */
class DashboardCallback(
    val dashboard: FragmentDashboard,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    /**
     * Any index outside 0 to 19 falls through to the final branch, which expects an Activity and
     * reloads the dashboard.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null state or Loading does nothing. Success passes the account list, or an
                // empty list when the response or its data is null. Any other state only stops the
                // pull-to-refresh spinner.
                val state = value as UiState<*>? ?: return
                if (state is UiState.Loading) return
                if (state is UiState.Success) {
                    val response = state.data as AccountResponse?
                    dashboard.updateAccounts(response?.data ?: emptyList())
                } else {
                    val binding = dashboard.binding as MainPagerBinding
                    binding.refresher.isRefreshing = false
                }
            }

            1 -> {
                val data = value as JSONObject
                // Banners show only when `isShow` is true and the stored premium flag is false.
                // With no stored flag, the default of true counts as premium, so both frames are
                // hidden.
                val isShow = data.optBoolean("isShow")
                val isPremium = dashboard.preferenceStore.preferences
                    .getBoolean("isUserPremiumSubscribed", true)
                if (isShow && !isPremium) {
                    val dataArray = data.optJSONArray("data")
                    val binding = dashboard.binding as MainPagerBinding
                    // A missing or empty `data` array hides both banner frames, the same as the
                    // not-shown branch below.
                    if (dataArray == null || dataArray.length() == 0) {
                        binding.frameTop.visibility = View.GONE
                        binding.frameBottom.visibility = View.GONE
                    } else {
                        val topList = ArrayList<Any?>()
                        val bottomList = ArrayList<Any?>()
                        for (i in 0 until dataArray.length()) {
                            // Entries that are not JSON objects are skipped. `optString` gives an
                            // empty string for a missing key, so a slide can carry an empty URL.
                            // An entry without `index` reads as 0 and lands in the top list; index
                            // 2 or higher is dropped.
                            val obj = dataArray.optJSONObject(i) ?: continue
                            val url = obj.optString("bannerImageUrl")
                            val deepLink = obj.optString("bannerDataValue")
                            // "index" picks the carousel: 0 is the top one, 1 the bottom one
                            when (obj.optInt("index")) {
                                0 -> topList.add(ImageSlidesModel(url, deepLink))
                                1 -> bottomList.add(ImageSlidesModel(url, deepLink))
                            }
                        }
                        if (topList.isNotEmpty()) {
                            binding.frameTop.visibility = View.VISIBLE
                            // Slide taps in the top pager reach a new callback with case 11, which
                            // hands the slide to `onSlideSelected`.
                            val adapter = MultiTypeAdapter(topList, DashboardCallback(dashboard, 11))
                            binding.pagerTop.adapter = adapter
                            // Auto-scroll starts only with two or more slides. The fragment's
                            // existing handler is reused, or one is created on the main looper and
                            // stored, so later banner loads post on the same handler.
                            if (topList.size > 1) {
                                val handler = dashboard.autoScrollHandler ?: Handler(Looper.getMainLooper())
                                dashboard.autoScrollHandler = handler
                                val scroller =
                                    CarouselAutoScroller(dashboard, topList, 0)
                                dashboard.autoScroller = scroller
                                handler.post(scroller)
                            }
                        } else {
                            binding.frameTop.visibility = View.GONE
                        }
                        if (bottomList.isNotEmpty()) {
                            // Mirrors the top carousel, but slide taps go to a callback with case
                            // 12 instead of 11.
                            binding.frameBottom.visibility = View.VISIBLE
                            val adapter =
                                MultiTypeAdapter(bottomList, DashboardCallback(dashboard, 12))
                            binding.pagerBottom.adapter = adapter
                            // The bottom carousel posts on the top one's handler and writes the
                            // same autoScroller field, so when both scroll, that field refers to
                            // the bottom carousel.
                            if (bottomList.size > 1) {
                                val handler = dashboard.autoScrollHandler ?: Handler(Looper.getMainLooper())
                                dashboard.autoScrollHandler = handler
                                val scroller =
                                    CarouselAutoScroller(dashboard, bottomList, 1)
                                dashboard.autoScroller = scroller
                                handler.post(scroller)
                            }
                        } else {
                            binding.frameBottom.visibility = View.GONE
                        }
                    }
                } else {
                    val binding = dashboard.binding as MainPagerBinding
                    binding.frameTop.visibility = View.GONE
                    binding.frameBottom.visibility = View.GONE
                }
            }

            2 -> {
                val state = value as UiState<*>? ?: return
                if (state is UiState.Loading) return
                if (state is UiState.Success) {
                    // The cast is non-null, so a Success carrying null data throws here. Only a
                    // non-empty group list is scanned.
                    val response = state.data as GroupListResponse
                    if (response.data != null && response.data.isNotEmpty()) {
                        val groupCount = response.data.size
                        // Every member of every group is compared with the stored user id. Each
                        // match overwrites `permissionState`, so if the user appears in several
                        // groups, the last match decides the final value.
                        for (i in 0 until groupCount) {
                            val memberCount = response.data[i].members.size
                            for (j in 0 until memberCount) {
                                if (response.data[i].members[j].user == dashboard.preferenceStore.getUserId()) {
                                    // For an active member, the permission flag goes true, the
                                    // account header is hidden and the member's accounts are saved
                                    // as a Gson JSON string. For an inactive member, the flag goes
                                    // false and the header shows again; the saved accounts are
                                    // left as they were. A null `accountAdapter` skips only the
                                    // header step.
                                    if (response.data[i].members[j].isActive) {
                                        dashboard.repository.permissionState.setValue(true)
                                        with(dashboard.accountAdapter) {
                                            this?.showHeader = false
                                            this?.refresh()
                                        }
                                        val accounts =
                                            Gson().toJson(response.data[i].members[j].accounts)
                                        Utils.savePreference(
                                            dashboard.preferenceStore.preferences,
                                            "savePermissionAccount",
                                            accounts
                                        )
                                    } else {
                                        dashboard.repository.permissionState.setValue(false)
                                        with(dashboard.accountAdapter) {
                                            this?.showHeader = true
                                            this?.refresh()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                // Each flow is saved and then shown, in list order. An empty list changes nothing.
                val flows = value as List<CashFlow>
                for (flow in flows) {
                    dashboard.preferenceStore.saveCashFlow(flow)
                    dashboard.updateCashFlow(flow)
                }
            }

            4 -> {
                val trend = value as List<*>
                val binding = dashboard.binding as MainPagerBinding
                // The progress view is made visible before the trend is handed to `setTorvaLio`.
                binding.adapterA.progressView.visibility = View.VISIBLE
                dashboard.setTorvaLio(trend)
            }

            5 -> {
                val list = value as List<SpendingList>
                var total = 0L
                // Null amounts count as 0. For example, amounts 1200, null and -3000 give a total
                // of -1800.
                list.forEach { total += it.amount ?: 0L }
                val sb = java.lang.StringBuilder()
                // The sign goes before the currency symbol. `removePrefix` drops a leading minus
                // only if the formatter writes one, so -1800 with symbol "$" becomes "- $ "
                // followed by the formatted 1800, and the sign appears once.
                if (total < 0) sb.append("- ")
                sb.append(dashboard.preferenceStore.getBaseCurrencyItem().symbol)
                    .append(" ").append(ExpenseUtils.formatWholeAmount(total).removePrefix("-"))
                val editor = dashboard.preferenceStore.preferences.edit()
                editor.putString("isTopExpenseCategoryTotalBalance", sb.toString())
                // `commit` writes synchronously, so the total is stored before the list is
                // displayed.
                editor.commit()
                dashboard.updateTopExpenses(list)
            }

            6 -> {
                val summary = value as DashboardAnalyticsData
                dashboard.currencySymbol = dashboard.preferenceStore.getBaseCurrencyItem().symbol
                val binding = dashboard.binding as MainPagerBinding
                // This summary answers a refresh, so the spinner stops first, whatever sections it
                // contains.
                binding.refresher.isRefreshing = false
                // An empty trend leaves the chart and progress view as they were, instead of
                // clearing them.
                if (summary.BALANCE_TREND.isNotEmpty()) {
                    binding.adapterA.progressView.visibility = View.VISIBLE
                    dashboard.setTorvaLio(summary.BALANCE_TREND)
                }
                // Each section below toggles its empty layout against its list and title, and
                // passes data to its listener or adapter only when non-empty.
                if (summary.LAST_RECORD.isEmpty()) {
                    binding.presenterC.emptyLayout.visibility = View.VISIBLE
                    binding.presenterC.lastRecordList.visibility = View.GONE
                    binding.presenterC.lastRecordTitle.visibility = View.GONE
                } else {
                    binding.presenterC.emptyLayout.visibility = View.GONE
                    binding.presenterC.lastRecordList.visibility = View.VISIBLE
                    binding.presenterC.lastRecordTitle.visibility = View.VISIBLE
                    dashboard.lastRecordListener?.onDataChanged(summary.LAST_RECORD)
                }
                // A null `TOTAL_BALANCE` leaves both the label and the stored value untouched. The
                // screen gets the formatted text, while preferences keep the raw signed long.
                summary.TOTAL_BALANCE?.let { balance ->
                    val sb = java.lang.StringBuilder()
                    if (balance < 0) sb.append("- ")
                    sb.append(dashboard.currencySymbol).append(" ")
                        .append(
                            ExpenseUtils.formatWholeAmount(balance).removePrefix("-")
                        )
                    binding.adapterA.balanceText.text = sb.toString()
                    val editor = dashboard.preferenceStore.preferences.edit()
                    editor.putLong("isDashboardTotalBalance", balance)
                    editor.commit()
                }
                // Unlike case 15, the cash flow is both saved and shown here.
                summary.CASH_FLOW?.let { cashFlow ->
                    dashboard.preferenceStore.saveCashFlow(cashFlow)
                    dashboard.updateCashFlow(cashFlow)
                }
                // Here `container` takes the empty-state role: it shows when there are no costly
                // expenses and hides once the list is shown.
                if (summary.COSTLY_EXPENSES.isEmpty()) {
                    binding.listenerB.container.visibility = View.VISIBLE
                    binding.listenerB.list.visibility = View.GONE
                    binding.listenerB.title.visibility = View.GONE
                } else {
                    binding.listenerB.container.visibility = View.GONE
                    binding.listenerB.list.visibility = View.VISIBLE
                    binding.listenerB.title.visibility = View.VISIBLE
                    dashboard.costlyExpensesListener?.onDataChanged(summary.COSTLY_EXPENSES)
                }
                // Uses the same total and sign formatting as case 5. When spending is empty, the
                // three amount labels show the symbol and 0, and the stored top-expense string
                // keeps its previous value.
                if (summary.SPENDING.isNotEmpty()) {
                    var total = 0L
                    summary.SPENDING.forEach { total += it.amount ?: 0L }
                    val sb = java.lang.StringBuilder()
                    if (total < 0) sb.append("- ")
                    sb.append(dashboard.preferenceStore.getBaseCurrencyItem().symbol)
                        .append(" ").append(ExpenseUtils.formatWholeAmount(total).removePrefix("-"))
                    val editor = dashboard.preferenceStore.preferences.edit()
                    editor.putString("isTopExpenseCategoryTotalBalance", sb.toString())
                    editor.commit()
                    dashboard.updateTopExpenses(summary.SPENDING)
                } else {
                    val symbol = dashboard.preferenceStore.getBaseCurrencyItem().symbol
                    binding.settings.amountText.text = "$symbol 0 "
                    binding.presenterA.amountLabel.text = "$symbol 0 "
                    binding.presenterB.amountLabel.text = "$symbol 0 "
                }
                if (summary.PLANNED.isNotEmpty()) {
                    binding.listenerA.emptyLayout.visibility = View.GONE
                    binding.listenerA.plannedList.visibility = View.VISIBLE
                    binding.listenerA.plannedTitle.visibility = View.VISIBLE
                    dashboard.plannedAdapter?.let {
                        // Replaces the adapter contents, then notifies over the larger of the old
                        // and new counts. For example, 5 old items and 3 new ones notify positions
                        // 0 to 4.
                        val oldSize = it.itemCount
                        val newSize = summary.PLANNED.size
                        it.clearAll()
                        it.addDataItems(summary.PLANNED)
                        it.notifyItemRangeChanged(0, maxOf(oldSize, newSize))
                    }
                } else {
                    binding.listenerA.emptyLayout.visibility = View.VISIBLE
                    binding.listenerA.plannedList.visibility = View.GONE
                    binding.listenerA.plannedTitle.visibility = View.GONE
                }
                if (summary.BUDGET.isNotEmpty()) {
                    binding.adapterB.emptyLayout.visibility = View.GONE
                    binding.adapterB.budgetList.visibility = View.VISIBLE
                    binding.adapterB.budgetTitle.visibility = View.VISIBLE
                    dashboard.budgetAdapter?.let {
                        (it.callback as ArrayList<Any?>).clear()
                        (it.callback as ArrayList<Any?>).addAll(summary.BUDGET)
                        it.refresh()
                    }
                    // The currency symbol is set on `state` after the refresh call. The same
                    // budgets are then pushed to the home-screen widget through a new provider
                    // instance; `requireContext` throws if the fragment is no longer attached.
                    dashboard.budgetAdapter?.state =
                        dashboard.preferenceStore.getBaseCurrencyItem().symbol
                    val widget = BudgetSmallWidgetProvider()
                    val context = dashboard.requireContext()
                    widget.setLatestBudgets(context, summary.BUDGET)
                } else {
                    binding.adapterB.emptyLayout.visibility = View.VISIBLE
                    binding.adapterB.budgetList.visibility = View.GONE
                    binding.adapterB.budgetTitle.visibility = View.GONE
                }
            }

            7 -> {
                val rateActivity = value as Activity
                val dialogBinding = SettingsBinding2.inflate(dashboard.layoutInflater)
                // The dialog cannot be cancelled by the back key or an outside touch, so closing
                // it is left to the click listeners set below.
                val rateDialog = Dialog(rateActivity, 2132083004)
                rateDialog.setContentView(dialogBinding.getRoot())
                rateDialog.setCancelable(false)
                rateDialog.setCanceledOnTouchOutside(false)
                val displayMetrics = rateActivity.resources.displayMetrics
                // Leaves a 20dp margin on each side. At density 2.0 the margin is 40px, so a
                // 1080px-wide screen gives a 1000px dialog.
                val marginPx = (20 * displayMetrics.density).toInt()
                rateDialog.window?.setLayout(displayMetrics.widthPixels - marginPx * 2, -2)
                val starViews =
                    listOf(
                        dialogBinding.action,
                        dialogBinding.body,
                        dialogBinding.subtitle,
                        dialogBinding.settingsRef,
                        dialogBinding.completionRef
                    )
                // Each of the five star views gets a listener with its own position, 0 to 4, plus
                // the full list of stars and the dialog binding.
                starViews.forEachIndexed { index, iv ->
                    iv.setOnClickListener(StarClickListener(dashboard, index, dialogBinding, starViews, 1))
                }
                // The primary button, secondary button and close icon get listeners that differ
                // only in their last argument: 0, 1 and 2.
                dialogBinding.primaryButton.setOnClickListener(
                    RateDialogClickListener(dashboard, rateDialog, 0)
                )
                dialogBinding.secondaryButton.setOnClickListener(
                    RateDialogClickListener(dashboard, rateDialog, 1)
                )
                dialogBinding.closeIcon.setOnClickListener(
                    RateDialogClickListener(dashboard, rateDialog, 2)
                )
                rateDialog.show()
            }

            8 -> {
                val packageContext = value as Activity
                val binding = dashboard.binding as MainPagerBinding
                // A missing or empty stored name falls back to the generic greeting.
                if (dashboard.preferenceStore.preferences
                        .getString("isUserName", "").orEmpty().isEmpty()
                ) {
                    binding.title.text = "Hello User"
                } else {
                    binding.title.text =
                        "Hello ${dashboard.preferenceStore.preferences.getString("isUserName", "").orEmpty()}"
                }
                // Stored profile paths starting with "expense" live on the image host, others are full URLs
                if (dashboard.preferenceStore.getUserProfile().startsWith("expense")) {
                    // Loading through the application context ties the request to the app's
                    // lifecycle instead of the activity's. Both branches use the same placeholder
                    // and error image, with full disk caching.
                    Glide
                        .with(packageContext.applicationContext)
                        .load("https://media.example/${dashboard.preferenceStore.getUserProfile()}")
                        .placeholder(2131231152)
                        .error(2131231152)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.avatar)
                } else {
                    Glide
                        .with(packageContext.applicationContext)
                        .load(dashboard.preferenceStore.getUserProfile())
                        .placeholder(2131231152)
                        .error(2131231152)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.avatar)
                }
            }

            9 -> {
                val activity = value as Activity
                // Registers the fragment's update receiver for this action. From API 33 an export
                // flag must be given, so it goes through the fragment's context. If that context
                // is null, nothing is registered, but the dashboard still loads.
                val filter = IntentFilter("UPDATE_DASHBOARD_VIEWS")
                if (Build.VERSION.SDK_INT >= 33)
                    dashboard.context?.let {
                        it.registerReceiver(dashboard.dashboardUpdateReceiver, filter, Context.RECEIVER_EXPORTED)
                    }
                else
                    ContextCompat.registerReceiver(
                        activity,
                        dashboard.dashboardUpdateReceiver,
                        filter,
                        2
                    )
                dashboard.loadDashboard()
            }

            10 -> {
                val budget = value as BudgetSetUpData
                // Forwards the budget into the repository's `budgetUpdates` holder unchanged.
                dashboard.repository.budgetUpdates.setValue(budget)
            }

            11 -> {
                val data = value as ImageSlidesModel
                // Top-carousel taps, from the adapter built in case 1.
                dashboard.onSlideSelected(data)
            }

            12 -> {
                val data = value as ImageSlidesModel
                // Bottom-carousel taps go to the same `onSlideSelected` as the top carousel.
                dashboard.onSlideSelected(data)
            }

            13 -> {
                // The value must be an Activity. The dialog gets a `CallbackHandler` built with
                // the dashboard and 16.
                DialogFactory.showInputDialog(value as Activity, CallbackHandler(dashboard, 16))
            }

            14 -> {
                val message = value as String? ?: return
                // One specific string resource gets `showDialogOnce`; any other message is shown
                // as a one-time error. Either way, refresh stops and `accountState` is reset to
                // null.
                if (message == dashboard.getString(2132017480)) {
                    dashboard.showDialogOnce()
                } else {
                    dashboard.showErrorOnce(message)
                }
                val binding = dashboard.binding as MainPagerBinding
                binding.refresher.isRefreshing = false
                dashboard.repository.accountState.setValue(null)
            }

            15 -> {
                val event = value as DashboardAnalyticsData? ?: return
                // Only the cash flow is saved here; the screen is not updated with it.
                event.CASH_FLOW?.let {
                    dashboard.preferenceStore.saveCashFlow(it)
                }
                event.REPORT?.let { report ->
                    val income = report.INCOME?.total
                    val sb = java.lang.StringBuilder()
                    // The sign is written separately and the magnitude formatted from the absolute
                    // value. For example, income -250 gives "- ", the symbol, a space and the
                    // formatted 250, while a null income gives the symbol and a formatted 0.
                    // Stored under `reportTotal`.
                    if ((income ?: 0L) < 0) sb.append("- ")
                    sb.append(dashboard.preferenceStore.getBaseCurrencyItem().symbol)
                        .append(" ")
                        .append(ExpenseUtils.formatWholeAmount(if (income != null) abs(income) else 0L))
                    Utils.savePreference(
                        dashboard.preferenceStore.preferences,
                        "reportTotal",
                        sb.toString()
                    )
                }
            }

            16 -> {
                val state = value as UiState<*>? ?: return
                // Loading shows the progress dialog. Success dismisses it and requests the stored
                // user's data only when the response reports success. Error dismisses it and
                // routes the message as in case 14.
                when (state) {
                    is UiState.Loading -> dashboard.showDialog()
                    is UiState.Success -> {
                        dashboard.dismissDialog()
                        if ((state.data as ForgotPasswordResponse).success) {
                            dashboard.repository.requestUserData(dashboard.preferenceStore.getUserId())
                        }
                    }

                    is UiState.Error -> {
                        dashboard.dismissDialog()
                        val errorMessage = state.message
                        if (errorMessage == dashboard.getString(2132017480)) {
                            dashboard.showDialogOnce()
                        } else {
                            dashboard.showErrorOnce(errorMessage)
                        }
                    }

                    else -> Unit
                }
                // Every non-null state, Loading included, ends by resetting `forgotPasswordState`
                // to null.
                dashboard.repository.forgotPasswordState.setValue(null)
            }

            17 -> {
                val data = value as UiState<String>? ?: return
                // On success, the returned string is shown through `showErrorOnce` and
                // `totalState` is set to true. Any state other than Loading or Success is cast to
                // Error.
                if (data is UiState.Loading) {
                    dashboard.showDialog()
                } else if (data is UiState.Success) {
                    dashboard.dismissDialog()
                    dashboard.showErrorOnce(data.data)
                    dashboard.repository.totalState.setValue(true)
                } else {
                    dashboard.dismissDialog()
                    val errorMessage = (data as UiState.Error).message
                    if (errorMessage == dashboard.getString(2132017480)) {
                        dashboard.showDialogOnce()
                    } else {
                        dashboard.showErrorOnce(errorMessage)
                    }
                }
                // Every non-null state ends by resetting `sendState` to null.
                dashboard.repository.sendState.setValue(null)
            }

            18 -> {
                val showState = value as Boolean? ?: return
                // Only true hides the icon and both banner frames. False leaves their current
                // visibility alone.
                if (showState) {
                    val binding = dashboard.binding as MainPagerBinding
                    binding.icon3.visibility = View.GONE
                    binding.frameTop.visibility = View.GONE
                    binding.frameBottom.visibility = View.GONE
                }
            }

            19 -> {
                val newAccounts = value as List<*>
                // Passes the list unchanged, with no cast of its elements.
                dashboard.updateAccounts(newAccounts)
            }

            else -> {
                // The cast only asserts that the value is an Activity, which this branch does not
                // otherwise use, before reloading the dashboard.
                value as Activity
                dashboard.loadDashboard()
            }
        }
    }
}
