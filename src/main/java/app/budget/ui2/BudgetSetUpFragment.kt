/*
 * Shows one budget and reloads it through the shared repository: name, maximum and daily amounts,
 * period range, rollover prompt and two lists of head categories. setupViews ties repository
 * LiveData to text views and to BudgetStateHandler instances. setupListeners registers with
 * EventBus, builds both adapters and fills the views from budgetData, so budgetData has to be set
 * before it runs or only the progress adapter and swipe refresh are wired. Swipe refresh, a failed
 * update, a matching EventBus event and the previous and next arrows all reload through
 * repository.fetchBudget. The companion keeps id lists and totals for the whole process, and two
 * of those totals are stored on BudgetLimitSheet.
 */
package app.budget.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.AnalyticsViewBindingFragment
import app.budget.ui.BudgetHeadCategoryAdapter
import app.budget.ui.CategoryProgressAdapter
import app.budget.listeners.FunctionObserver
import app.databinding.BudgetSetUpBinding
import app.util3.ExpenseUtils
import budget.ui.BudgetLimitSheet
import com.google.android.material.snackbar.Snackbar
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetHeadSubCategoryUpdate
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BudgetSetUpFragment : AnalyticsViewBindingFragment<BudgetSetUpBinding>() {

    /**
     * Set from outside the fragment; setupListeners and the previous and next arrows read the
     * budget from here.
     */
    @JvmField var budgetData: BudgetSetUpData? = null
    var categoryAdapter: BudgetHeadCategoryAdapter? = null
    var headCategoryAdapter: CategoryProgressAdapter? = null
    /**
     * Copied from budgetData in setupListeners; every reload of the current budget passes this id.
     */
    @JvmField var budgetId: String? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): BudgetSetUpBinding = BudgetSetUpBinding.inflate(inflater, parent, false)

    override fun setupViews() {

        // BudgetStateHandler's kinds: 0 sends an edited head category, 1 is its result, 2 the
        // rollover answer's result (both reload the budget), 3 the loaded budget.
        repository.editHeadCategoryRequest.observe(viewLifecycleOwner, FunctionObserver(BudgetStateHandler(this, 0)))
        repository.editHeadCategoryState.observe(viewLifecycleOwner, FunctionObserver(BudgetStateHandler(this, 1)))
        repository.budgetActionState.observe(viewLifecycleOwner, FunctionObserver(BudgetStateHandler(this, 2)))
        repository.budgetSetUpState.observe(viewLifecycleOwner, FunctionObserver(BudgetStateHandler(this, 3)))

        // Replaces the rollover text that setupListeners builds from rollover.generatedAmount.
        repository.rolloverAmount.observe(viewLifecycleOwner) {
            binding.rolloverAmountText.text = repository.rolloverAmount.value
        }

        repository.newResult.observe(viewLifecycleOwner) {
            binding.newResultText.text = repository.newResult.value
        }

        repository.rolloverEnabled.observe(viewLifecycleOwner) {
            // A null value counts as disabled.
            binding.rolloverLayout.isEnabled = repository.rolloverEnabled.value ?: false
        }

        // The refresh spinner stops on both outcomes. A null value takes the failure branch, which
        // reloads the budget so the screen shows the stored state again.
        repository.budgetUpdated.observe(viewLifecycleOwner) { aBoolean ->
            binding.swipeRefreshLayout.isRefreshing = false
            if (aBoolean == true) {
                val snackbar = Snackbar.make(
                    requireView(),
                    "Budget Updated Successfully!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            } else {
                repository.fetchBudget(budgetId)
                val snackbar = Snackbar.make(
                    requireView(),
                    "Something Went Wrong!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }
        }
    }

    override fun setupListeners() {
        // Needed so onBudgetHeadSubCategoryUpdate receives events.
        EventBus.getDefault().register(this)
        // A tap on a row passes that head category to a BudgetStateHandler of kind 4.
        headCategoryAdapter = CategoryProgressAdapter(true, preferenceStore) { budgetHeadCategory ->
            BudgetStateHandler(this, 4).invoke(budgetHeadCategory)
        }
        binding.categoryProgressRecyclerView.adapter = headCategoryAdapter
        budgetData?.let { budgetData ->
            budgetId = budgetData._id
            val period = budgetData.period
            val currency = preferenceStore.getBaseCurrencyItem().symbol

            // The currency symbol and the amount are joined by one space, as in the daily and
            // rollover texts.
            val avgExpense = currency + " " + ExpenseUtils.formatWholeAmount(budgetData.maxAmount)
            val aa = "0.00"
            // "0.00" always gives two decimals, a leading zero and no grouping: 0.5 gives "0.50"
            // and 1234.5 gives "1234.50".
            val decimalFormat = DecimalFormat(aa)
            // The daily figure comes from ExpenseUtils for this period, and the period label is
            // added after it.
            val d = ExpenseUtils.toDailyAmount(budgetData.maxAmount.toDouble(), period)
            var res = currency + " " + decimalFormat.format(d)
            res = res + " " + ExpenseUtils.getPeriodLabel(period)

            binding.dailyAmountText.text = res
            // The shared lists are emptied first, so a reloaded budget does not keep the ids of
            // the one shown before. A head category with no headCategory is skipped together with
            // all its categories.
            headCategoryIds.clear()
            categoryIds.clear()
            for (headCat in budgetData.headCategories) {
                if (headCat.headCategory != null) {
                    headCategoryIds.add(headCat.headCategory._id)
                    for (cat in headCat.categories) {
                        categoryIds.add(cat.category._id)
                    }
                }
            }
            // The match is exact and case-sensitive. While the answer is pending, the rollover
            // prompt takes the place of the summary.
            if (budgetData.rollover.userResponse == "PENDING") {
                binding.rolloverLayout.visibility = View.VISIBLE
                binding.summaryLayout.visibility = View.GONE
                val amount = currency + " " + ExpenseUtils.formatWholeAmount(budgetData.rollover.generatedAmount)
                binding.rolloverAmountText.text = amount
            } else {
                binding.rolloverLayout.visibility = View.GONE
                binding.summaryLayout.visibility = View.VISIBLE
            }
            binding.budgetNameText.text = budgetData.name
            binding.maxAmountText.text = avgExpense
            if (budgetData.headCategories.isEmpty()) {
                binding.categoriesText.visibility = View.GONE
            } else {
                binding.categoriesText.visibility = View.VISIBLE
            }

            // INVISIBLE hides an arrow but keeps its space in the layout.
            if (budgetData.prevBudget == null && budgetData.nextBudget == null) {
                binding.previousBudgetImage.visibility = View.INVISIBLE
                binding.nextBudgetImage.visibility = View.INVISIBLE
            } else if (budgetData.nextBudget == null) {
                binding.nextBudgetImage.visibility = View.INVISIBLE
            } else if (budgetData.prevBudget == null) {
                binding.previousBudgetImage.visibility = View.INVISIBLE
            }

            val string = budgetData.createdAt
            // Reads an ISO timestamp in UTC with milliseconds and a literal trailing Z.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // a missing or unparseable creation date leaves the date unset
            val date: Date? = try {
                // A null createdAt is parsed as an empty string, which throws ParseException and
                // so ends as null.
                sdf.parse(string ?: "")
            } catch (e: ParseException) {
                null
            }
            // Only day and month are formatted; each branch adds the year from the calendar
            // itself.
            val simpleDateFormat = SimpleDateFormat("dd-MM", Locale.getDefault())
            var str = "Invalid Date"
            if (date != null) {
                str = simpleDateFormat.format(date)
            }
            // A week ends six days after the start. Both ends take the year of the end date, so a
            // week that crosses a year boundary shows the new year on both ends. With no parsed
            // date the range starts today, but the start text reads "Invalid Date".
            if (period.equals("WEEKLY", ignoreCase = true)) {
                val calendar = Calendar.getInstance()
                calendar.time = date ?: Date()
                calendar.add(Calendar.DAY_OF_YEAR, 6)
                val updatedDate = simpleDateFormat.format(calendar.time)
                val rs = "$str-${calendar[Calendar.YEAR]} To $updatedDate-${calendar[Calendar.YEAR]}"
                binding.periodText.text = rs
                binding.newResultText.text = "New result : $rs"
            } else if (period.equals("MONTHLY", ignoreCase = true)) {
                val calendar = Calendar.getInstance()
                calendar.time = date ?: Date()
                calendar.add(Calendar.MONTH, 1)
                val updatedDate = simpleDateFormat.format(calendar.time)
                val rs = "$str-${calendar[Calendar.YEAR]} To $updatedDate-${calendar[Calendar.YEAR]}"
                binding.periodText.text = rs
                binding.newResultText.text = "New result : $str To $updatedDate  ${calendar[Calendar.YEAR]}"
            } else if (period.equals("YEARLY", ignoreCase = true)) {
                val calendar = Calendar.getInstance()
                val janDate = "Jan " + calendar[Calendar.YEAR]
                calendar.add(Calendar.YEAR, 1)
                val updatedDate = "Jan " + calendar[Calendar.YEAR]
                val rs = "$janDate To $updatedDate"
                binding.newResultText.text = "New result : $rs"
                binding.periodText.text = rs
            } else {
                binding.periodText.text = getString(R.string.once)
            }

            // The total is set before the list is submitted, so the rows measure progress against
            // the budget maximum.
            headCategoryAdapter?.totalAmount = budgetData.maxAmount
            headCategoryAdapter?.submitList(budgetData.headCategories)
            // A new adapter is built on each pass for this budget. Its symbol and callbacks are
            // set after it is attached.
            categoryAdapter = BudgetHeadCategoryAdapter(repository, budgetData)
            binding.headCategoryRecyclerView.adapter = categoryAdapter
            categoryAdapter?.symbol = currency
            categoryAdapter?.onHeadClick = BudgetSetUpPresenter(this)
            categoryAdapter?.onTransactionClick = FragmentHolder(this)
        }
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccentBlue))
        // Reloads the budget whose id is stored in budgetId, not the one a previous or next arrow
        // may have fetched since.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            repository.fetchBudget(budgetId)
        }
    }

    override fun setListeners() {

        // The three text and button listeners differ only in the index they give
        // BudgetSetUpClickListener. The non-null assertion relies on Android passing the clicked
        // view.
        binding.categoriesText.setOnClickListener { v: View? ->
            BudgetSetUpClickListener(this, 0).onClick(v!!)
        }

        binding.primaryButton.setOnClickListener { v: View? ->
            BudgetSetUpClickListener(this, 1).onClick(v!!)
        }

        binding.secondaryButton.setOnClickListener { v: View? ->
            BudgetSetUpClickListener(this, 2).onClick(v!!)
        }

        // Uses the neighbour ids stored on budgetData. When there is no neighbour, null is passed
        // to fetchBudget.
        binding.previousBudgetImage.setOnClickListener { v: View? ->
            repository.fetchBudget(budgetData?.prevBudget)
        }

        binding.nextBudgetImage.setOnClickListener { v: View? ->
            repository.fetchBudget(budgetData?.nextBudget)
        }
    }

    /**
     * Delivered on the main thread, so the repository call and any UI work it starts run there.
     * Events whose flag is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBudgetHeadSubCategoryUpdate(isUpdateHeadSubCategory: BudgetHeadSubCategoryUpdate) {
        if (isUpdateHeadSubCategory.isUpdateHeadSubCategory) {
            repository.fetchBudget(budgetId)
        }
    }

    /**
     * These fields are static, so every instance of the fragment and any other screen that uses
     * them share the same values for the life of the process.
     */
    companion object {
        // ids of the head categories and categories of the shown budget
        val headCategoryIds = ArrayList<String>()
        val categoryIds = ArrayList<String>()
        var lastSyncTime: Long = 0
        // Running totals of the category limits, recomputed by the amount editors on each pass.
        var totalCategoryAmount: Long = 0
        // The first-time category totals live on BudgetLimitSheet; these read and write the same values.
        var totalSpent: Int
            get() = BudgetLimitSheet.totalSpent
            set(value) { BudgetLimitSheet.totalSpent = value }
        var remainingAmount: Int
            get() = BudgetLimitSheet.remainingAmount
            set(value) { BudgetLimitSheet.remainingAmount = value }
        val selectedCategories = ArrayList<String>()
    }
}
