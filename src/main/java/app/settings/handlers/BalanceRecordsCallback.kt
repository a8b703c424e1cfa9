/*
 * Routes one incoming value to the settings screen according to the branch fixed at construction.
 * The branches open a custom dialog, react to an action flag, render the balance-records state
 * (trend chart, recent records list and total), apply a selected account, respond to a grant flag,
 * and report a generic action state. Each branch casts its argument to the one type it expects, so
 * an instance must only be invoked with that type. Most branches end by posting null or false to
 * the view-model field they consumed. Branch 4 builds a branch 0 instance and hands it to isAlive,
 * so one branch leads to the other.
 */
package app.settings.handlers

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import app.actions.ActivityAction
import app.adapters.ClickListener as FragmentDialogClickListener
import app.databinding.SettingsBinding2
import app.dialogs.DialogDismissListener
import app.updates.AccountListUpdate
import app.util3.ExpenseUtils
import app.util3.SettingsDefaults
import app.util3.isAlive
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.SaveAccount
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.model.UiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A function object whose behaviour is selected by branch. Values 0 to 4 pick a dedicated case,
 * and any other value falls through to the generic action-state handler.
 */
class BalanceRecordsCallback(
    val fragment: FragmentAccountBalanceRecords,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (branch) {
            0 -> {
                // The cast is unchecked, so invoking a branch 0 instance with anything other than
                // an Activity throws.
                val context = obj as Activity
                val binding = SettingsBinding2.inflate(fragment.layoutInflater)

                val dialog = Dialog(context, R.style.TransparentDialogTheme).apply {
                    setContentView(binding.getRoot())
                    // Back presses and outside taps can't close the dialog, so closing it depends
                    // on the click handlers wired below, which are given the dialog.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }

                val displayMetrics = context.resources.displayMetrics
                // A 20 dp margin on each side, converted to pixels. For example, at density 3 this
                // is 60 px, so a 1080 px wide screen gives a 960 px dialog.
                val widthReduction = (20 * displayMetrics.density).toInt()
                dialog.window?.setLayout(
                    displayMetrics.widthPixels - (widthReduction * 2),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val ratingViews = listOf(
                    binding.subtitleLabel,
                    binding.bodyLabel,
                    binding.actionLabel,
                    binding.settingsRef,
                    binding.completionRef
                )
                // Each of the five views gets its own listener carrying its position (0 to 4) and
                // the whole list, so a listener can see and change its siblings.
                ratingViews.forEachIndexed { index, view ->
                    (view as View).setOnClickListener(
                        DialogItemClickListener(fragment, index, binding, ratingViews, 0)
                    )
                }

                (binding.titleLabel as View).setOnClickListener(FragmentDialogClickListener(4, fragment, dialog))

                (binding.seekBar as View).setOnClickListener(DialogDismissListener(fragment, dialog, 2))

                (binding.seekBarSecondary as View).setOnClickListener(DialogDismissListener(fragment, dialog, 3))

                dialog.show()
            }

            1 -> {
                // A nullable cast, so null is accepted and simply ignored along with false.
                val isExpense = obj as Boolean?
                if (isExpense == true) {
                    isAlive(fragment, ActivityAction(22))
                    // Posting false after handling means a later observation of this field does
                    // nothing here.
                    fragment.viewModel.activityActionRequested.postValue(false)
                }
            }

            2 -> {
                // Null is a valid value here and is skipped entirely, which is also what the reset
                // at the end of this branch relies on.
                val status = obj as UiState<*>?
                if (status != null) {
                    when (status) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }

                        is UiState.Success -> {
                            val dashboardAnalyticsData = status.data as DashboardAnalyticsData
                            val balanceTrends = dashboardAnalyticsData.BALANCE_TREND
                            val lastRecords = dashboardAnalyticsData.LAST_RECORD
                            val totalBalance = dashboardAnalyticsData.TOTAL_BALANCE

                            // An empty trend list leaves whatever chart is already drawn
                            // unchanged.
                            if (balanceTrends.isNotEmpty()) {
                                // The fill runs from the opaque line colour at the top to 0.1
                                // alpha at the bottom.
                                val gradientColor = AAGradientColor.linearGradient(
                                    AALinearGradientDirection.ToBottom,
                                    "rgba(183, 114, 255,1)",
                                    "rgba(183, 114, 255,0.1)"
                                )

                                val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
                                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                // Each year-month-day date string is shown as month-day. If
                                // parsing fails, the raw string is kept, so one bad entry still
                                // yields a label and the categories stay aligned with the
                                // balances.
                                val dates = balanceTrends.map { item ->
                                    try {
                                        // The elvis fallback only guards the platform-typed
                                        // result. A null parse would label the point with the
                                        // current day.
                                        val date = inputFormat.parse(item.date) ?: Date()
                                        dateFormat.format(date)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        item.date
                                    }
                                }.toTypedArray()
                                // The balances are typed as Any so the array matches the series
                                // data parameter.
                                val balances = balanceTrends.map<TorvaLio, Any> { it.balance }.toTypedArray()
                                val model = AAChartModel()
                                    .chartType(AAChartType.Area)
                                    .axesTextColor("#000000")
                                    .yAxisGridLineWidth(1)
                                    .yAxisAllowDecimals(true)
                                    .categories(dates)
                                    .dataLabelsEnabled(false)
                                    .xAxisGridLineWidth(0)
                                    .xAxisLabelsEnabled(true)
                                    .markerRadius(2)
                                    .yAxisLabelsEnabled(true)
                                    .yAxisTitle("")
                                    .markerRadius(6)
                                    .markerSymbol(AAChartSymbolType.Circle)
                                    .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
                                    .legendEnabled(false)
                                    .series(
                                        arrayOf(
                                            AASeriesElement()
                                                .threshold(0)
                                                .data(balances)
                                                .lineWidth(2)
                                                .color("rgba(183, 114, 255,1)")
                                                .fillColor(gradientColor)
                                        )
                                    )

                                fragment.binding.editor.chartView.aa_drawChartWithChartModel(model)
                            }

                            // With records present, the list replaces the empty-state layout and
                            // the currency symbol comes from the first record.
                            if (lastRecords.isNotEmpty()) {
                                fragment.binding.picker.emptyLayout.visibility  = View.GONE
                                fragment.binding.picker.recordsRecyclerView.visibility = View.VISIBLE
                                fragment.binding.picker.recordsHeaderText.visibility = View.VISIBLE
                                // If the first record has no account title, the title already on
                                // the fragment is kept.
                                fragment.accountTitle = lastRecords.firstOrNull()?.account?.title ?: fragment.accountTitle
                                // If the first record has no currency, the symbol falls back to
                                // empty, unlike the no-records branch, which uses the base
                                // currency.
                                fragment.filterText = lastRecords.firstOrNull()?.currency?.symbol ?: ""

                                fragment.binding.label.text = fragment.accountTitle

                                // The adapter is nullable, so the list is skipped silently if it
                                // hasn't been created yet.
                                fragment.transactionAdapter?.submitList(dashboardAnalyticsData.LAST_RECORD)
                            }else {
                                fragment.binding.label.text = fragment.accountTitle
                                // filterText is set in both branches before the total is built
                                // below, which reads it.
                                fragment.filterText = fragment.preferenceStore.getBaseCurrencyItem().symbol

                                fragment.binding.picker.emptyLayout.visibility  = View.VISIBLE
                                fragment.binding.picker.recordsRecyclerView.visibility = View.GONE
                                fragment.binding.picker.recordsHeaderText.visibility = View.GONE

                            }

                            fragment.binding.editor.totalBalanceText.text = StringBuilder()
                                .apply {
                                    // A null total is treated as zero, so no minus sign is
                                    // written.
                                    if ((totalBalance ?: 0L) < 0L) append("- ")
                                    append("${fragment.filterText} ")
                                    // the sign is already written above, so the formatted minus is dropped
                                    append(
                                        ExpenseUtils.formatWholeAmount(totalBalance ?: 0L).removePrefix(
                                            "-"
                                        )
                                    )
                                }
                                .toString()
                            // The progress dialog is dismissed only after all views are updated.
                            fragment.run { dismissDialog() }
                        }

                        is UiState.Error -> {
                            fragment.run { dismissDialog() }
                            // The connectivity message is matched exactly and gets its own dialog
                            // instead of a toast-style error.
                            if (status.message == fragment.getString(R.string.internet_connection_error_msg)) {
                                fragment.run {
                                    errorLogDialog()
                                }

                            } else if (status.message.contains(fragment.getString(R.string.backup_error_msg))) {
                                fragment.run { showErrorOnce(fragment.getString(R.string.support_email_error_public_msg)) }
                            } else {
                                fragment.run { showErrorOnce(status.message) }
                            }
                        }
                    }
                    // Clearing the state after every non-null value stops the same result from
                    // being rendered again. The null it posts is ignored by the check above.
                    fragment.viewModel.balanceRecordsState.postValue(null)
                }
            }

            3 -> {
                // Null means there is nothing to apply. A non-null account updates the title both
                // on the fragment and in the label.
                val account = obj as SaveAccount?
                if (account != null) {
                    fragment.accountTitle = account.title
                    fragment.binding.label.text = fragment.accountTitle
                    // The stored account is updated through preferenceStore with an
                    // AccountListUpdate (case 16) bound to this fragment and account.
                    fragment.preferenceStore.updateAccountFromObject(AccountListUpdate(16, fragment, account))
                    // Resetting the selection to null keeps this update from repeating when the
                    // value is next observed.
                    fragment.viewModel.selectedAccount.postValue(null)
                }
            }

            4 -> {
                // A non-null cast, so a null argument throws instead of being treated as false.
                val isGranted = obj as Boolean
                if (isGranted) {
                    // Observers are set up only when the flag is true. A false value leaves the
                    // screen without them.
                    fragment.setupObservers()
                    // The branch 0 dialog is reached only when selectedIndex has reached the
                    // stored app counter and the in-app status is true. Otherwise nothing more
                    // happens.
                    if (SettingsDefaults.selectedIndex >= fragment.preferenceStore.getAppCounter()) {
                        if (fragment.preferenceStore.getInAppStatus()) {
                            isAlive(fragment, BalanceRecordsCallback(fragment, 0))
                        }
                    }
                }
            }

            else -> {
                // Any branch value other than 0 to 4 lands here and handles the general action
                // state.
                val status = obj as UiState<*>?
                if (status != null) {
                    when (status) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }

                        is UiState.Success -> {
                            fragment.run { dismissDialog() }
                            // On success, the payload must be a String. It is shown as a message,
                            // and then both update flags are raised.
                            fragment.run { showErrorOnce(status.data as String) }
                            fragment.viewModel.dataUpdated.postValue(true)
                            fragment.viewModel.recordsUpdated.postValue(true)
                        }

                        is UiState.Error -> {
                            fragment.run { dismissDialog() }
                            // Unlike branch 2, there is no backup-message substitution here. Every
                            // non-connectivity error is shown as is.
                            if (status.message == fragment.getString(R.string.internet_connection_error_msg)) {
                                fragment.run {
                                    errorLogDialog()
                                }
                            } else {
                                fragment.run { showErrorOnce(status.message) }
                            }
                        }
                    }
                    // The action state is cleared after every non-null value, matching the reset
                    // used for the balance records.
                    fragment.viewModel.actionState.postValue(null)
                }
            }
        }
    }
}
