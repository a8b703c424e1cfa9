/*
 * Shows one budget's details: its amount, per-period rate, date range, spending progress and
 * category list. Every path ends in bindBudget. A budget already assigned to the field is bound in
 * setupListeners, and later ones arrive through repository.budgetDetailLiveData. The previous and
 * next arrows and the action button only send requests to the repository. Any budget that comes
 * back is drawn through the same observer, so the arrows and the bound fields always follow the
 * last emission.
 */
package app.budget.ui2

import app.adapter.MultiViewAdapter
import app.base.AnalyticsViewBindingFragment
import app.databinding.BudgetDetailBinding
import app.observers.StringUtils
import app.util3.ExpenseUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BudgetDetailFragment : AnalyticsViewBindingFragment<BudgetDetailBinding>() {

    /**
     * The budget currently on screen, replaced on each bind. The arrow clicks read its prevBudget
     * and nextBudget, so it has to be the budget last bound.
     */
    @JvmField var budget: BudgetSetUpData? = null
    /**
     * Id of the bound budget, used by the action button. While it is null, clicking the button
     * sends nothing.
     */
    var budgetId : String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BudgetDetailBinding {
        return BudgetDetailBinding.inflate(inflater, container, false)
    }


    override fun setupListeners() {
        // Binds a budget that was assigned before the view existed; if none was set, the screen
        // waits for the live data.
        budget?.let { bindBudget(it) }
        requireBinding().swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.pie_chart_light_grey))
        // The refresh gesture only stops the spinner; it requests no new data.
        requireBinding().swipeRefresh.setOnRefreshListener { requireBinding().swipeRefresh.isRefreshing = false }
    }

    override fun setupViews() {
        repository.budgetDetailLiveData.observe(viewLifecycleOwner,
            Observer { budgetLiveData ->
                // Early return if null
                val budget = budgetLiveData ?: return@Observer
                // Null emissions are dropped above, so only a real value reaches the cast.
                bindBudget(budget as BudgetSetUpData)
            }
        )
    }

    override fun setupListeners22() {
        // Closes the budget by its stored id; the result is not observed here.
        requireBinding().actionButton.setOnClickListener { budgetId?.let { repository.closeBudget(it) } }

        // Previous budget
        requireBinding().ivPrevious.setOnClickListener { budget?.prevBudget?.let { repository.getBudgetDetail(it) } }

        // Next budget
        requireBinding().ivNext.setOnClickListener { budget?.nextBudget?.let { repository.getBudgetDetail(it) } }
    }


    @Suppress("IMPLICIT_CAST_TO_ANY", "DEPRECATION")
    fun bindBudget(budget: BudgetSetUpData?) {
        // A null budget changes nothing, so the previous budget and its id stay bound.
        budget?.let { budgetData ->
            budgetId = budgetData._id
            // Stored before anything is drawn, so arrow clicks made after this call use this
            // budget's neighbours.
            this.budget = budgetData
            val period = budgetData.period
            val appCurrency = preferenceStore.getBaseCurrencyItem().symbol
            val maxValue = budgetData.maxAmount
            val formattedBudgetAmount = ExpenseUtils.formatWholeAmount(maxValue)
            val totalBudget = maxValue.toDouble()
            val totalSpent = budgetData.spendAmount

            // Get binding reference to avoid repeated calls
            val binding = requireBinding()
            val isPreviousPresent = budgetData.prevBudget != null
            val isNextPresent = budgetData.nextBudget != null
            // Use direct references to buttons
            val nextBudget = binding.ivNext
            val previousBudget = binding.ivPrevious

            // Handle visibility of buttons based on conditions
            previousBudget.visibility = View.VISIBLE
            // Both arrows are reset to visible first because the same views are rebound; otherwise
            // an arrow hidden for one budget would stay hidden for the next. INVISIBLE keeps each
            // arrow's space in the layout.
            nextBudget.visibility = View.VISIBLE
            if (!isPreviousPresent && !isNextPresent) {
                // Both buttons hidden when no previous or next budget
                previousBudget.setVisibility(View.INVISIBLE)
                nextBudget.setVisibility(View.INVISIBLE)
            } else if (!isNextPresent) {
                nextBudget.visibility = View.INVISIBLE
            } else if (!isPreviousPresent) {
                previousBudget.visibility = View.INVISIBLE
            }


            // Calculate values
            val dailyBudget = ExpenseUtils.toDailyAmount(maxValue.toDouble(), period)
            // "0.00" always prints two decimals and a leading zero: 70 gives "70.00", 0.5 gives
            // "0.50".
            val formattedDailyBudget = DecimalFormat("0.00").format(dailyBudget)
            val periodLabel = ExpenseUtils.getPeriodLabel(period)

            // Budget amount text
            val budgetAmountText = "$appCurrency $formattedBudgetAmount"
            binding.tvBudgetAmount.setText(budgetAmountText)

            // The daily line is built from the currency symbol, the two-decimal rate and the
            // period label, each separated by a space.
            val dailyBudgetText = "$appCurrency $formattedDailyBudget $periodLabel"
            binding.tvDailyBudget.setText(dailyBudgetText)

            // Date formatting
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The trailing 'Z' is matched as literal text, so UTC must be set here. The output
            // formats keep the default time zone, so the displayed day is the local one.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"))

            val lastDate = budgetData.createdAt
            // A missing or malformed date falls back to the defaults below
            val date = try {
                // A null createdAt becomes "", which cannot be parsed and lands in the catch.
                inputFormat.parse(lastDate ?: "")
            } catch (e: ParseException) {
                null
            }

            val outputFormat = SimpleDateFormat("dd-MM", Locale.getDefault())
            // When parsing failed, the range text starts with "Invalid Date", while the calendars
            // below count from today.
            val formattedDate = date?.let { outputFormat.format(it) } ?: "Invalid Date"

            // Date range text depends on the budget period (case-insensitive)
            if (period.equals("WEEKLY", ignoreCase = true)) {
                // Without a parsed date the week starts today; start plus 6 days spans 7 days
                // inclusive. Each half takes the year of its own date.
                val calendar = Calendar.getInstance().apply { time = date ?: Date() }
                val startYear = calendar.get(Calendar.YEAR)
                calendar.add(Calendar.DAY_OF_YEAR, 6) // Add 6 days
                val sunday = outputFormat.format(calendar.time)
                binding.tvDateRange.text = "$formattedDate-$startYear To $sunday-${calendar.get(Calendar.YEAR)}"
            } else if (period.equals("MONTHLY", ignoreCase = true)) {
                // The monthly range ends one month after the start, so a start on day 15 ends on
                // day 15 of the next month. Both years are read after the month is added.
                val calendar = Calendar.getInstance().apply { time = date ?: Date() }
                calendar.add(Calendar.MONTH, 1) // Add 1 month
                val sunday = outputFormat.format(calendar.time)
                binding.tvDateRange.text = "$formattedDate-${calendar.get(Calendar.YEAR)} To $sunday-${calendar.get(Calendar.YEAR)}"
            } else if (period.equals("YEARLY", ignoreCase = true)) {
                // The yearly range ignores createdAt and uses the current year: "Jan N To Jan
                // N+1".
                val calendar = Calendar.getInstance()
                val text =  "Jan " + calendar.get(Calendar.YEAR)
                calendar.add(Calendar.YEAR, 1)
                binding.tvDateRange.text = "$text To Jan ${calendar.get(Calendar.YEAR)}"

            }else {
                // Any other period shows a fixed string resource.
                binding.tvDateRange.text = getString(R.string.month_to_month)
            }

            // Calculate progress percentage
            val percent = if (totalBudget != 0.0) (totalSpent / totalBudget) else 0.0
            var progress = percent * 100

            // Progress update logic
            val circle = binding.progressSeekBar
            // Worked example: 150 spent of 200 gives 75, which is shown as is; 300 spent of 200
            // gives 150, which is capped at 100.
            if (progress <= 100) {
                circle.setProgress(progress.toFloat())
            } else {
                progress = 100.0
                circle.setProgress(progress.toFloat())
            }

            // Budget amount display
            val formattedSpentAmount = ExpenseUtils.formatAmount(totalSpent)
            val spentBudget = "$appCurrency $formattedSpentAmount"
            binding.tvSpentAmount.setText(spentBudget)

            val outPutLabel = when {
                // This is an exact, case-sensitive match, unlike the period checks above.
                // "ONE_TIME" becomes "Life Time", while "WEEKLY" is lowercased to "weekly" before
                // capitalizeFirst.
                period == "ONE_TIME" -> period.replace("ONE_TIME", "Life Time")
                else -> StringUtils.capitalizeFirst(period.lowercase(Locale.ROOT))
            }
            binding.tvPeriod.setText(outPutLabel)

            // The total line reuses the same text as tvBudgetAmount.
            binding.tvTotalBudget.setText(budgetAmountText)

            val headCategory = budgetData.headCategories

            // Attach the category adapter only when there are categories
            val signatureCat = appCurrency
            // With no categories, rvCategories is left without an adapter.
            if (headCategory.isNotEmpty()) {
                // The period label and currency symbol go to every category row. The check
                // callback is empty, so toggling a row sends nothing.
                val adapter = MultiViewAdapter(headCategory, signatureCat, outPutLabel, { category, isChecked, budgeId -> })
                binding.rvCategories.setAdapter(adapter)
            } else {
                // Clears the rows left from a previously bound budget.
                binding.rvCategories.setAdapter(null)
            }
        }
    }


}
