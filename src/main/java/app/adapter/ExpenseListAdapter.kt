/*
 * Backs many different RecyclerView lists with one adapter whose integer type, fixed by the chosen
 * constructor, decides the row layout, how rows are bound, and what the three slots data, payload
 * and state hold. getItemCount, onCreateViewHolder and onBindViewHolder each switch on that type,
 * so a new kind of list needs a constructor and a branch in all three. Checkbox filter lists keep
 * tapped positions in a LinkedHashSet in state. toggleSelection in the companion flips one
 * position, rebinds the rows and reports the picks, and the getSelected members turn positions
 * back into the strings held in data. Payee, label, account and planned-payment lists keep their
 * rows in ArrayLists that filter, appendData, addDataItems, replaceData and clearAll edit before
 * notifying RecyclerView, and most layouts are bound by looking up each child view, throwing with
 * the first missing id's name.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter2.AccountAccessListener
import app.currencies.CurrencyViewHolder
import app.adapter2.SharingListAdapter
import app.adapter2.SimpleAccountMemberViewHolder
import app.adapters.AccountViewHolder
import app.adapters.ActionClickListener
import app.adapters.ClickListener
import app.adapters.RecordViewHolder
import app.budget.listeners.DashboardCallback
import app.budget.listeners.PeldeViaCallback
import app.budget.ui.AccountCheckedListener
import app.budget.ui.BudgetItemViewHolder
import app.budget.ui.SectionViewHolder
import app.databinding.ItemBudgetCategoryBinding as CheckImageRowBinding
import currency.CurrencyItemHolder
import app.currency.CurrencyStateObserver
import app.dashboard.adapter.ClickDispatcher
import app.dashboard.budget.DashboardViewHolder
import app.dashboard.report.RecurringDebitViewHolder
import app.databinding.CheckRowBinding
import app.databinding.CheckTextRowBinding
import app.databinding.CheckableItemBinding
import app.databinding.ImageTextPairBinding
import app.databinding.ProgressCardBinding
import app.databinding.SettingsBinding2
import app.databinding.TextPairItemBinding
import app.databinding.AccountRowBinding as IconRowBinding
import app.payee.ui.CallbackHandler
import app.payee.ui.ViewAllTransactionCallback
import app.planner.adapter.GetPeldeViaViewHolder
import app.planner.adapter.PeldeViaOverviewViewHolder
import app.planner.adapter.PeldeViaScheduleTypeViewHolder
import app.planner.adapter.RepeatClickListener
import app.planner.adapter.ScheduleTypeOptionViewHolder
import app.planner.adapter.ScheduleTypeRowViewHolder
import app.planner.adapter.ScheduleTypeViewHolder
import app.peldevia.PeldeViaViewCallback
import app.databinding.AccountRowBinding
import app.observers.StringUtils
import app.util3.AccountTypeToken
import app.util3.ExpenseUtils
import app.util3.PreferenceStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpCategory
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.quaviRia.model.AddMemberAccount
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedId
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone

// Adapter shared by several lists; [type] selects the layout, the binding and what
// [data], [payload] and [state] hold.
class ExpenseListAdapter private constructor(
    @JvmField val type: Int,
    @JvmField var data: Any?,
    @JvmField val payload: Any?,
    @JvmField var state: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same object as state, under the name the screens and click dispatchers read: the
     * selected positions, the shown rows or the currency callback, by type.
     */
    val selection: Any?
        get() = state

    /**
     * The shown rows of the account list (type 12, the same object as state) and the row callback
     * of the lists that keep it in payload.
     */
    val items: Any?
        get() = state
    /**
     * For types 0, 1, 2, 3, 6, 8, 9, 11, 12, 13 and 14, payload is the callback passed to the
     * constructor. For the other types it holds a row list or a text value, so a reader must know
     * the type before casting what this returns.
     */
    val callback: Any?
        get() = payload

    /**
     * Type 2 payees: data keeps the full list that filter searches, payload the click callback,
     * and state a separate mutable copy that is counted and bound. Filtering replaces state
     * without ever narrowing data.
     */
    constructor(
        onItemClick: (List<Payee>) -> Unit,
        payeeList: List<Payee>
    ) : this(2, payeeList, onItemClick, payeeList.toMutableList())

    /** Type 2 as built by the payee screens' callbacks, with the list as they receive it. */
    constructor(onItemClick: app.payee.ui.PayeeListCallback, payeeList: List<*>) : this(2, payeeList, onItemClick, payeeList.toMutableList())
    /**
     * Same type 2 setup for the second PayeeListCallback class; the parameter's class is all that
     * separates these two overloads.
     */
    constructor(onItemClick: app.payee.ui2.PayeeListCallback, payeeList: List<*>) : this(2, payeeList, onItemClick, payeeList.toMutableList())

    /** The shown rows (state) as a list, for the empty views of the payee screens. */
    @JvmName("selectionList")
    fun getSelection(): List<*>? = state as? List<*>

    /** Type 4: shows a member's accounts (the rows read payload); each row's spinner starts at its permission. */
    fun setSelection(accounts: List<AddMemberAccount>) {
        (payload as ArrayList<Any?>).clear()
        (payload as ArrayList<Any?>).addAll(accounts)
        // Type 4 counts and binds rows from payload, which is cleared and refilled in place rather
        // than replaced, so the list made by the Context constructor stays the one read. Any row
        // may have changed, so the whole list is rebound.
        notifyDataSetChanged()
    }

    /**
     * Type 5, currencies. data and payload are the same list, and state holds the
     * currency click callback.
     */
    constructor(
        sections: ArrayList<CurrencyItem>,
        onItemClicked: (CurrencyItem) -> Unit
    ) : this(5, sections, sections, onItemClicked)

    /**
     * Type 16 keeps the same currency list in data and payload as type 5, but holds a
     * CurrencyStateObserver in state. Its rows use a two-text layout with no checkbox and pass
     * this adapter and the item to ClickListener with code 8.
     */
    internal constructor(
        sections: ArrayList<CurrencyItem>,
        onItemClicked: CurrencyStateObserver
    ) : this(16, sections, sections, onItemClicked)

    /**
     * Type 11 schedule-type options: the strings in data, the PeldeViaCallback in payload, and an
     * empty LinkedHashSet of picked positions in state. The third argument's type, Int here, is
     * what picks this overload over the Byte and Char ones that take the same list and callback.
     */
    constructor(
        typeList: ArrayList<String>,
        onOptionSelected: PeldeViaCallback,
        value: Int
    ) : this(11, typeList, onOptionSelected, LinkedHashSet<Int>())

    /**
     * Type 0 payment-type filter. Picks start empty, and because a LinkedHashSet keeps insertion
     * order, getSelectedPaymentTypes returns the strings in the order they were first ticked.
     */
    constructor(
        paymentTypes: List<String>,
        paymentTypeSelected: ViewAllTransactionCallback
    ) : this(0, paymentTypes, paymentTypeSelected, LinkedHashSet<Int>())

    /**
     * Type 1 record-type filter; a Byte third argument separates this overload from the type 0 and
     * type 3 constructors, which take the same list and callback types.
     */
    constructor(
        recordTypes: List<String>,
        onOptionSelected: ViewAllTransactionCallback,
        value: Byte
    ) : this(1, recordTypes, onOptionSelected, LinkedHashSet<Int>())

    /**
     * Type 3 filter options; a Char third argument selects this overload, and its rows show each
     * option string unchanged.
     */
    constructor(
        options: List<String>,
        onOptionSelected: ViewAllTransactionCallback,
        value: Char
    ) : this(3, options, onOptionSelected, LinkedHashSet<Int>())

    /**
     * Type 8 repeat list. A Byte third argument with a PeldeViaCallback lands here rather than on
     * type 11 (Int) or type 9 (Char).
     */
    constructor(
        repeatList: ArrayList<String>,
        onOptionSelected: PeldeViaCallback,
        value: Byte
    ) : this(8, repeatList, onOptionSelected, LinkedHashSet<Int>())

    /**
     * Type 9 tab list. A Char third argument with a PeldeViaCallback selects this overload; picks
     * start as an empty LinkedHashSet like the other filters.
     */
    constructor(
        tabDataList: ArrayList<String>,
        onOptionSelected: PeldeViaCallback,
        value: Char
    ) : this(9, tabDataList, onOptionSelected, LinkedHashSet<Int>())

    /**
     * Type 13 labels: data keeps the given list and state a copy, which the rows, the divider
     * check and getItemCount all read.
     */
    constructor(
        labels: List<LabelItem>,
        onItemClick: CallbackHandler
    ) : this(13, labels, onItemClick, labels.toMutableList())

    /**
     * Type 6 sorting options, with no third argument. toggleSelection reports picks through
     * getSelectedSortings, which reads data the way this type stores it.
     */
    constructor(
        sortingList: ArrayList<String>,
        onSortingItemSelected: PeldeViaCallback
    ) : this(6, sortingList, onSortingItemSelected, LinkedHashSet<Int>())

    /**
     * Type 4 member accounts: data is the Context each row uses to build its spinner adapter,
     * payload the account list that setSelection refills, and state starts as an empty
     * LinkedHashMap.
     */
    constructor(context: Context) : this(4, context, ArrayList<AddMemberAccount>(), LinkedHashMap<Any, Any>())

    /**
     * Type 18, handled by the else branches: data holds the spending rows, payload the currency
     * symbol, and state the total that each row's share is measured against. A null total gives
     * every row 0 %.
     */
    constructor(
        spendingList: List<SpendingList>,
        symbol: String,
        totalAmount: Long?
    ) : this(18, spendingList, symbol, totalAmount)

    /**
     * Type 14 selectable accounts. toMutableList makes a shallow copy, so state holds the same
     * AccountListData objects as accountList and isChecked changes made through state show in
     * both. payload receives true from selectAll and false from deselectAll.
     */
    constructor(
        accountList: List<AccountListData>,
        onAllSelectionChanged: (Boolean) -> Unit
    ) : this(14, accountList, onAllSelectionChanged, accountList.toMutableList())

    /**
     * Type 12 account list: data is the PreferenceStore read on each bind for saved permissions,
     * payload the click function, and state an empty ArrayList that getItemCount counts and
     * appendData grows.
     */
    constructor(
        sharedPreferencesHelper: PreferenceStore,
        onItemClicked: Function1<Int?, Unit?>
    ) : this(12, sharedPreferencesHelper, onItemClicked, ArrayList<AccountListData>())

    /**
     * Type 15 budget categories: data holds the categories, payload the currency symbol and state
     * the period name. A null period adds no prefix to the limit line.
     */
    constructor(
        symbol: String,
        period: String?,
        budgetSetUpCategory: List<BudgetSetUpCategory>
    ) : this(15, budgetSetUpCategory, symbol, period)

    /**
     * Type 17 budget rows: data holds the DashboardCallback, payload an empty list that
     * bindBudgetSetUp and getItemCount read, and state the text put before each amount, which
     * starts as an empty string.
     */
    constructor(
        callback: DashboardCallback
    ) : this(17, callback, ArrayList<BudgetSetUpData>(), "")

    /**
     * Type 10 payment schedule: data holds the planned payment entries, payload the currency icon
     * text printed before each amount, and state the PeldeViaViewCallback.
     */
    constructor(
        paymentPlannedIdData: List<PaymentPlannedId>,
        currencyIcon: String,
        onItemClick: PeldeViaViewCallback
    ) : this(10, paymentPlannedIdData, currencyIcon, onItemClick)

    /**
     * Type 7 planned payments: data is the click function, payload the list that rows are counted
     * and bound from, and state a second list that replaceData, addDataItems and clearAll keep
     * alongside it.
     */
    constructor(
        onItemClick: (PeldeViaData) -> Unit
    ) : this(7, onItemClick, ArrayList<PeldeViaData>(), ArrayList<PeldeViaData>())

    override fun getItemCount(): Int {
        // The count must come from the same list that the matching bind branch reads. Types 2, 12,
        // 13 and 14 use the shown copy in state, types 4, 7 and 17 use payload, and the remaining
        // types use data, which for each of them is a List.
        return when (type) {
            2, 12, 13, 14 -> (state as ArrayList<*>).size
            4, 7, 17 -> (payload as ArrayList<*>).size
            else -> (data as List<*>).size
        }
    }

    /**
     * Adds a page of rows to the end of state, so it suits the types whose state is an ArrayList
     * of rows (2, 7, 12, 13 and 14). Only the new range is announced: with 20 rows shown and 10
     * added, positions 20 to 29 are inserted and rows 0 to 19 stay bound.
     */
    fun appendData(newDataList: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val items = state as ArrayList<Any?>
        // Taken before addAll, since afterwards size already includes the new rows and the
        // announced range would start past them.
        val start = items.size
        val count = newDataList.size
        items.addAll(newDataList)
        notifyItemRangeInserted(start, count)
    }

    /** Type 7: a later page of planned payments goes after the rows of both lists. */
    fun addDataItems(newData: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val shown = payload as ArrayList<Any?>
        // Type 7 counts and binds from payload, so the insert position comes from payload's size
        // before the append. state gets the same rows next, so both lists stay equal in length.
        val start = shown.size
        shown.addAll(newData)
        @Suppress("UNCHECKED_CAST")
        (state as ArrayList<Any?>).addAll(newData)
        // With 15 rows shown and a page of 15, positions 15 to 29 are reported as inserted and the
        // first 15 rows are not rebound.
        notifyItemRangeInserted(start, newData.size)
    }

    /**
     * Empties both the payload and the state list, so it applies to type 7, where both are
     * ArrayLists; afterwards getItemCount for that type is 0.
     */
    fun clearAll() {
        (payload as ArrayList<*>).clear()
        (state as ArrayList<*>).clear()
        // Every row is gone, so there is no narrower range to report.
        notifyDataSetChanged()
    }

    /**
     * Type 14: ticks every account in state, then tells the callback in payload that all are
     * selected.
     */
    fun selectAll() {
        val accounts = state as ArrayList<*>
        // The flags live on the shared AccountListData objects, so the rebind below reads them
        // back through state.
        for (item in accounts) {
            (item as AccountListData).isChecked = true
        }
        // Rebinds every row so each checkbox shows its new flag. The bind sets isChecked with the
        // listener removed, so this rebind does not set off a per-row AccountCheckedListener call.
        notifyItemRangeChanged(0, accounts.size)
        (payload as (Boolean) -> Unit).invoke(true)
    }

    /**
     * Type 14: the inverse of selectAll. It clears every isChecked flag in state, rebinds all rows
     * and passes false to the payload callback.
     */
    fun deselectAll() {
        val accounts = state as ArrayList<*>
        for (item in accounts) {
            (item as AccountListData).isChecked = false
        }
        // Same full-range rebind as selectAll, so each checkbox is redrawn unticked.
        notifyItemRangeChanged(0, accounts.size)
        (payload as (Boolean) -> Unit).invoke(false)
    }

    /**
     * Type 2 payee search: builds a new shown list from data and swaps it into state, so the full
     * list in data is never narrowed and a later query always searches everything.
     */
    fun filter(query: String) {
        val payees = data as List<*>
        // An empty query shows every payee again as a fresh copy. Otherwise the match is a
        // case-insensitive substring of the name, so "an" keeps "Anna" and "Dan". A payee with a
        // null name never matches a non-empty query.
        val filteredList = if (query.length == 0) {
            payees.toMutableList()
        } else {
            payees.filter { (it as Payee).name?.contains(query, ignoreCase = true) == true }.toMutableList()
        }
        state = filteredList
        // getItemCount and the type 2 bind both read state, so the swap alone changes what is
        // shown. Rows may have moved anywhere, hence the full rebind.
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows in both payload and state with newData, as setItems does for type 7; the
     * two stay separate list objects with the same contents. Both are cleared before either is
     * refilled, so newData has to be a list other than these two.
     */
    fun replaceData(newData: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val all = payload as ArrayList<Any?>
        all.clear()
        @Suppress("UNCHECKED_CAST")
        val shown = state as ArrayList<Any?>
        shown.clear()
        all.addAll(newData)
        shown.addAll(newData)
        // Row count and contents may both have changed, so the whole list is rebound.
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedPaymentTypes(): ArrayList<String> {
        // Maps each picked position, in the order it was added, to the string at that position in
        // data. With data ["a", "b", "c"] and taps on row 2 then row 0, the result is ["c", "a"];
        // no picks give an empty list.
        return (state as LinkedHashSet<Int>).map { position ->
            ((data as List<*>)[position] as String)
        } as ArrayList<String>
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedRecordTypes(): ArrayList<String> {
        // Type 1's picks, turned back into record-type strings the same way as the payment types.
        return (state as LinkedHashSet<Int>).map { position ->
            ((data as List<*>)[position] as String)
        } as ArrayList<String>
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedOptions(): ArrayList<String> {
        // Type 3's picks as option strings, in the order they were ticked.
        return (state as LinkedHashSet<Int>).map { position ->
            ((data as List<*>)[position] as String)
        } as ArrayList<String>
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedSortings(): ArrayList<String> {
        // Reads data through an ArrayList cast, as types 6, 8, 9 and 11 are built. toggleSelection
        // calls this for every list it updates, so it must keep working for each type that
        // toggles.
        return (state as LinkedHashSet<Int>).map { position ->
            ((data as ArrayList<*>)[position] as String)
        } as ArrayList<String>
    }

    /**
     * Type 8's picked repeat strings. As a getter it maps the current picks again on every read,
     * so it always reflects the set as it is now.
     */
    @Suppress("UNCHECKED_CAST")
    val selectedRepeats: ArrayList<String>
        get() = (state as LinkedHashSet<Int>).map { position ->
            ((data as ArrayList<*>)[position] as String)
        } as ArrayList<String>

    /**
     * Type 9's picked tab strings, computed anew on each read from the positions in state.
     */
    @Suppress("UNCHECKED_CAST")
    val selectedTabs: ArrayList<String>
        get() = (state as LinkedHashSet<Int>).map { position ->
            ((data as ArrayList<*>)[position] as String)
        } as ArrayList<String>

    /**
     * The planned-payment filters read the sort list's picks as its labels and the type list's
     * picks as its spending items.
     */
    val selectedLabels: ArrayList<String>
        get() = getSelectedSortings()
    /**
     * Same mapping as getSelectedTypes, under the name used for spending items.
     */
    val selectedSpendingItems: ArrayList<String>
        get() = getSelectedTypes()

    // Rebinds every row after the selection was changed from outside the list.
    fun notifySelectionChanged() = notifyDataSetChanged()

    /**
     * Same full rebind as notifySelectionChanged, for callers that changed the rows themselves.
     */
    fun refresh() = notifyDataSetChanged()

    // The planned-payment list (type 7) is filled the same way as replaceData.
    fun setItems(newData: List<Any?>) = replaceData(newData)

    /**
     * Maps the picked positions through data as an ArrayList of strings, like getSelectedSortings.
     * A position past data's last index throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSelectedTypes(): ArrayList<String> {
        return (state as LinkedHashSet<Int>).map { position ->
            ((data as ArrayList<*>)[position] as String)
        } as ArrayList<String>
    }

    /**
     * Type 14: returns a new list of the accounts in state whose isChecked is true, in list order.
     * With none ticked it is empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCheckedAccounts(): List<AccountListData> {
        return (state as ArrayList<AccountListData>).filter { it.isChecked }
    }

    /**
     * Binds a type 17 budget row. It shows the name, the signed maximum, an amount per period, a
     * period label, the amount spent and a percentage bar. The row comes from payload and the
     * currency text from the holder's adapter state.
     */
    private fun bindBudgetSetUp(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DashboardViewHolder
        // Rows come from payload, the same list getItemCount counts for type 17.
        val budgetData = (payload as ArrayList<*>)[position] as BudgetSetUpData
        val binding = holder.binding
        (binding.nameText as AppCompatTextView).text = budgetData.name
        val maxAmount = budgetData.maxAmount
        val period = budgetData.period
        val spendAmount = budgetData.spendAmount
        val builder = StringBuilder()
        // A negative maximum is written as a leading "- " and then its absolute value. So -500
        // shows as "- ", the symbol, then formatAmount(500). removePrefix drops any minus that
        // formatAmount still puts in front.
        if (maxAmount < 0L) {
            builder.append("- ")
        }
        val adapter = holder.adapter
        val maxText = builder.append(adapter.state as String).append(" ")
            .append(ExpenseUtils.formatAmount(Math.abs(maxAmount)).removePrefix("-"))
            .toString()
        (binding.amountText as AppCompatTextView).text = maxText
        // ExpenseUtils.perPeriodAmount derives a figure from the maximum and the period. The line
        // puts it, with two decimals, between the symbol and ExpenseUtils.periodSuffix(period).
        val perPeriod = ExpenseUtils.perPeriodAmount(maxAmount, period)
        // "0.00" always prints two decimals and a leading zero, so 0.5 becomes "0.50" and 0
        // becomes "0.00".
        val perPeriodText = DecimalFormat("0.00").format(perPeriod)
        val perPeriodLine = (adapter.state as String) + " " + perPeriodText + " " + ExpenseUtils.periodSuffix(period)
        (binding.detailText as AppCompatTextView).text = perPeriodLine
        // ONE_TIME gets a fixed label. Every other period is lowercased before
        // StringUtils.capitalizeFirst.
        val periodLabel = if (period == "ONE_TIME") {
            // Only the exact value ONE_TIME reaches this branch, so the replace always yields
            // "Life Time".
            period.replace("ONE_TIME", "Life Time")
        } else {
            StringUtils.capitalizeFirst(period.lowercase(Locale.ROOT))
        }
        (binding.statusText as AppCompatTextView).text = periodLabel
        // The spent amount is formatted as stored, without the sign handling used for the maximum.
        val spendText = (adapter.state as String) + " " + ExpenseUtils.formatAmount(spendAmount)
        (binding.headlineText as AppCompatTextView).text = spendText
        // A budget without a maximum counts as 0 % spent.
        val percent = if (maxAmount != 0L) spendAmount * 100 / maxAmount else 0L
        val progress = binding.contentView as LinearProgressIndicator
        // Long division truncates before the cast: 333 spent of a 1000 maximum gives 33, and 1999
        // of 1000 gives 199, which the badge prints in full.
        progress.progress = percent.toInt()
        (binding.badgeView as AppCompatTextView).text = "$percent%"
        val itemView = holder.itemView
        // Colour bands: 50 or less, negatives included, uses the first colour; 51 to 80 the
        // second; 81 and above the danger colour. 33 % lands in the first band, 75 % in the second
        // and 199 % in the third.
        progress.setIndicatorColor(
            if (percent <= 50L) itemView.context.getColor(2131099772)
            else if (51L <= percent && percent < 81L) itemView.context.getColor(2131100467)
            else itemView.context.getColor(R.color.color_text_danger)
        )
        // ClickListener with code 10 gets the adapter and this row's BudgetSetUpData object rather
        // than a position.
        itemView.setOnClickListener(ClickListener(10, adapter, budgetData))
        // bindingAdapterPosition is compared with payload's last index, so only the final row
        // hides its divider. A recycled row bound anywhere else gets VISIBLE again.
        if (holder.bindingAdapterPosition == (adapter.payload as ArrayList<*>).size - 1) {
            (binding.divider as View).visibility = View.GONE
        } else {
            (binding.divider as View).visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            // Type 0 payment-type row: the photo is hidden and only a cleaned-up label, a checkbox
            // and a divider are shown.
            0 -> {
                holder as FilterDetailViewHolder
                val paymentType = (data as List<*>)[position] as String
                val binding = holder.binding
                binding.photo.visibility = View.GONE
                // Underscores become spaces and only the first character is upper-cased, so
                // "bank_transfer" shows as "Bank transfer"; the rest of the text keeps its case.
                val text = paymentType.replace("_", " ").replaceFirstChar { it.uppercase() }
                val titleText = binding.label
                titleText.text = text
                titleText.isSelected = true
                val adapter = holder.adapter
                // Ticked when the row's adapter position is in the LinkedHashSet in state, the
                // same integers toggleSelection adds and removes.
                binding.checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                // Only the row at data's last index hides its divider; the else branch resets rows
                // recycled from the end.
                if (holder.bindingAdapterPosition == (adapter.data as List<*>).size - 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
                // The whole row is the touch target. ClickDispatcher with code 6 gets the adapter
                // and the holder rather than a fixed position.
                binding.rootLayout.setOnClickListener(ClickDispatcher(6, adapter, holder))
            }
            1 -> {
                // Type 1 record-type row: same layout as type 0, but the string from data is shown
                // as given, with no underscore or case changes.
                holder as FilterDetailItemViewHolder
                val recordType = (data as List<*>)[position] as String
                val binding = holder.binding
                binding.photo.visibility = View.GONE
                binding.label.text = recordType
                val adapter = holder.adapter
                binding.checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                if (holder.bindingAdapterPosition == (adapter.data as List<*>).size - 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
                // ClickDispatcher code 7 sets these clicks apart from type 0's code 6, though both
                // pass the adapter and the holder.
                binding.rootLayout.setOnClickListener(ClickDispatcher(7, adapter, holder))
            }
            2 -> {
                holder as PayeeViewHolder
                // Type 2 binds from state, the possibly filtered list, so position indexes the
                // shown payees rather than data.
                val payee = (state as ArrayList<*>)[position] as Payee
                val binding = holder.binding
                binding.titleText.text = payee.name
                val mobile = payee.mobile
                // The second line is shown only for a non-null mobile and hidden otherwise, which
                // also resets a recycled row that had one.
                if (mobile != null) {
                    val mobileText = binding.subtitleText
                    mobileText.visibility = View.VISIBLE
                    mobileText.text = mobile.toString()
                } else {
                    binding.subtitleText.visibility = View.GONE
                }
                // Code 9 with the Payee object itself, so the click carries that payee even after
                // filter has changed positions.
                holder.itemView.setOnClickListener(ClickDispatcher(9, holder.adapter, payee))
            }
            3 -> {
                holder as FilterOptionViewHolder
                val option = (data as List<*>)[position] as String
                val binding = holder.binding
                binding.label.text = option
                binding.label.isSelected = true
                val adapter = holder.adapter
                binding.checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                // Code 10 with the adapter and the holder, as for types 0 and 1.
                binding.rootLayout.setOnClickListener(ClickDispatcher(10, adapter, holder))
                if (holder.bindingAdapterPosition == (adapter.data as List<*>).size - 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
            }
            4 -> {
                holder as SimpleAccountMemberViewHolder
                // Type 4 member-account row: the account title and a permission spinner whose
                // starting index comes from the account's permission string.
                val account = (payload as ArrayList<*>)[position] as AddMemberAccount
                val binding = holder.binding
                (binding.titleText as AppCompatTextView).text = account.account.title
                // Index order matters here: the when below maps permission strings to these
                // positions, with 0 No Access, 1 Admin Access, 2 Track And Read and 3 Read Only.
                val list = listOf("No Access", "Admin Access", "Track And Read", "Read Only")
                // data is the Context for type 4. A new ArrayAdapter is built on every bind, using
                // the row layout from the given resource id and the platform's simple dropdown
                // item for the open list.
                val spinnerAdapter = ArrayAdapter(data as Context, 2131558510, list)
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                (binding.permissionSpinner as Spinner).adapter = spinnerAdapter
                // READONLY gives 3, ADMIN_ACCESS 1 and TRACK_AND_READ 2. Any other value,
                // including a null or unknown permission, starts the spinner at 0.
                val selection = when (account.permission) {
                    "READONLY" -> 3
                    "ADMIN_ACCESS" -> 1
                    "TRACK_AND_READ" -> 2
                    else -> 0
                }
                val spinner = binding.permissionSpinner as Spinner
                spinner.setSelection(selection)
                // Replaced on each bind with a listener built for this row's account, so a
                // recycled spinner does not keep the previous account's listener.
                spinner.onItemSelectedListener = AccountAccessListener(this, account, 1)
            }
            5 -> {
                holder as CurrencyViewHolder
                // Type 5 currency row: the code as title, the currency name as subtitle, and a
                // checkbox that mirrors item.isSelected. The bind reads the flag but never changes
                // it.
                val item = (data as List<*>)[position] as CurrencyItem
                val binding = holder.binding
                binding.titleText.text = item.code
                binding.subtitleText.text = item.currency
                binding.checkBox.isChecked = item.isSelected
                // Code 21 passes the CurrencyItem itself rather than the holder.
                binding.rootView.setOnClickListener(ClickDispatcher(21, holder.adapter, item))
            }
            6 -> {
                holder as PeldeViaScheduleTypeViewHolder
                // Type 6 sorting row: the checkbox comes from the picks in state, a row click goes
                // through ClickDispatcher code 22, and the separator is hidden only on the last
                // row.
                val item = (data as ArrayList<*>)[position] as String
                val binding = holder.binding
                binding.labelText.isSelected = true
                binding.labelText.text = item
                val adapter = holder.adapter
                binding.checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                holder.itemView.setOnClickListener(ClickDispatcher(22, adapter, holder))
                binding.separator.visibility =
                    if (holder.bindingAdapterPosition == (adapter.data as ArrayList<*>).size - 1) View.GONE else View.VISIBLE
            }
            7 -> {
                holder as GetPeldeViaViewHolder
                // Type 7 planned-payment row, read from payload. It shows an icon, title,
                // category, optional note, nested labels, a due-date line and a signed amount.
                val paymentData = (payload as ArrayList<*>)[position] as PeldeViaData
                val adapter = holder.adapter
                val binding = holder.binding
                // The last row's divider is INVISIBLE rather than GONE, so it keeps its space but
                // is not drawn.
                if (holder.bindingAdapterPosition == (adapter.payload as ArrayList<*>).size - 1) {
                    (binding.divider as View).visibility = View.INVISIBLE
                } else {
                    (binding.divider as View).visibility = View.VISIBLE
                }
                val itemView = holder.itemView
                val category = paymentData.category
                // The icon address is built by appending the category icon to a fixed base. Glide
                // shows the same drawable while loading and on error, and DiskCacheStrategy.ALL
                // keeps both the fetched data and the decoded image on disk.
                Glide.with(itemView.context)
                    .load("https://cdn.example/" + category?.icon)
                    .placeholder(2131230946)
                    .error(2131230946)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.badgeView as ShapeableImageView)
                (binding.headlineText as AppCompatTextView).text = paymentData.title
                (binding.nameText as AppCompatTextView).text = paymentData.category?.title
                val note = paymentData.note
                val noteText = binding.detailText as AppCompatTextView
                // Shown only for a non-null, non-empty note, with "Note: " in front; otherwise the
                // view is removed from layout.
                if (note != null && note.length > 0) {
                    noteText.visibility = View.VISIBLE
                    noteText.text = "Note: " + paymentData.note
                } else {
                    noteText.visibility = View.GONE
                }
                val labels = paymentData.labels
                // A non-empty label list gets a new SharingListAdapter with code 3 on every bind;
                // a null or empty list hides the nested list.
                if (!labels.isNullOrEmpty()) {
                    val labelList = binding.contentView as RecyclerView
                    labelList.visibility = View.VISIBLE
                    labelList.adapter = SharingListAdapter(3, paymentData.labels)
                } else {
                    (binding.contentView as RecyclerView).visibility = View.GONE
                }
                val nextPaymentDate = paymentData.nextPaymentDate
                val dueText = binding.statusText as AppCompatTextView
                if (nextPaymentDate != null) {
                    // java.time is used only from API 26. On older devices this branch is skipped
                    // and the due text is not set for a non-null date.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val today = LocalDate.now()
                        val tomorrow = today.plusDays(1)
                        // The pattern quotes T and Z, so Z is read as a literal and not as a zone.
                        // Setting UTC makes the parsed instant right, and atZone(systemDefault)
                        // then gives the local calendar day, which can differ from the UTC day
                        // near midnight.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        val dueDate = format.parse(nextPaymentDate)?.toInstant()
                            ?.atZone(ZoneId.systemDefault())?.toLocalDate()
                        if (dueDate != null) {
                            // Today and tomorrow get fixed texts in one colour; later days count
                            // forward and earlier days backward. With today the 10th, the 13th
                            // shows "Due Date in 3 Days" and the 8th shows "-2 Days Overdue".
                            if (dueDate.isEqual(today)) {
                                dueText.text = "Due Date Today"
                                dueText.setTextColor(Color.parseColor("#FF7A4E"))
                            } else if (dueDate.isEqual(tomorrow)) {
                                dueText.text = "Due Date Tomorrow"
                                dueText.setTextColor(Color.parseColor("#FF7A4E"))
                            } else if (dueDate.isAfter(today)) {
                                dueText.text = "Due Date in " + ChronoUnit.DAYS.between(today, dueDate) + " Days"
                                dueText.setTextColor(Color.parseColor("#0E6EFF"))
                            } else if (dueDate.isBefore(today)) {
                                dueText.text = "-" + ChronoUnit.DAYS.between(dueDate, today) + " Days Overdue"
                                dueText.setTextColor(Color.parseColor("#FF0000"))
                            } else {
                                dueText.text = itemView.context.getString(R.string.no_data_found_new)
                            }
                        } else {
                            // A parse that yields no date clears the text.
                            dueText.text = ""
                        }
                    }
                } else {
                    // A missing next payment date shows the no-data string instead of a due line.
                    dueText.text = itemView.context.getString(R.string.no_data_found_new)
                }
                // Only the type EXPENSE gets "- " and the danger colour. Every other type, null
                // included, gets "+ " and the other colour. The amount is printed as stored, after
                // the account's currency symbol.
                val sign = if (paymentData.type == "EXPENSE") "- " else "+ "
                val colorRes = if (paymentData.type == "EXPENSE") R.color.color_text_danger else 2131099772
                val symbol = paymentData.account?.currency?.symbol
                val amountText = binding.amountText as AppCompatTextView
                amountText.text = sign + symbol + " " + paymentData.amount
                amountText.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
                // Code 23 with this row's PeldeViaData.
                itemView.setOnClickListener(ClickDispatcher(23, adapter, paymentData))
            }
            8 -> {
                // Type 8 repeat row: the checkbox and the whole row each get their own
                // RepeatClickListener, told apart by the last argument, 0 for the box and 1 for
                // the row.
                holder as ScheduleTypeViewHolder
                val item = (data as ArrayList<*>)[position] as String
                val binding = holder.binding
                binding.labelText.text = item
                val adapter = holder.adapter
                val checkBox = binding.checkBox
                checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                checkBox.setOnClickListener(RepeatClickListener(adapter, holder, 0))
                holder.itemView.setOnClickListener(RepeatClickListener(adapter, holder, 1))
                binding.separator.visibility =
                    if (holder.bindingAdapterPosition == (adapter.data as ArrayList<*>).size - 1) View.GONE else View.VISIBLE
            }
            9 -> {
                // Type 9 tab row: same binding as type 8, plus the label's selected flag.
                holder as ScheduleTypeOptionViewHolder
                val item = (data as ArrayList<*>)[position] as String
                val binding = holder.binding
                binding.labelText.isSelected = true
                binding.labelText.text = item
                val adapter = holder.adapter
                val checkBox = binding.checkBox
                checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                checkBox.setOnClickListener(RepeatClickListener(adapter, holder, 0))
                holder.itemView.setOnClickListener(RepeatClickListener(adapter, holder, 1))
                binding.separator.visibility =
                    if (holder.bindingAdapterPosition == (adapter.data as ArrayList<*>).size - 1) View.GONE else View.VISIBLE
            }
            10 -> {
                holder as PeldeViaOverviewViewHolder
                // Type 10 schedule entry: the payment date in long form, the amount after the
                // currency icon text, and a detail line chosen by status.
                val paymentPlannedId = (data as List<*>)[position] as PaymentPlannedId
                // Input dates are UTC ISO text. The display pattern dd MMMM yyyy gives a two-digit
                // day, the full month name in the device language and a four-digit year.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val paymentDate = format.parse(paymentPlannedId.paymentDate)
                val displayFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                // A null parse result shows "Invalid Date" instead of a date.
                val formattedDate = paymentDate?.let { displayFormat.format(it) } ?: "Invalid Date"
                val binding = holder.binding
                (binding.primaryText as AppCompatTextView).text = formattedDate
                val adapter = holder.adapter
                val amount = paymentPlannedId.amount
                val amountText = binding.secondaryView as AppCompatTextView
                amountText.text = (adapter.payload as String) + " " + amount
                val status = paymentPlannedId.status
                val dateText = binding.primaryText as AppCompatTextView
                val icon = binding.iconView as AppCompatImageView
                val detailText = binding.detailText as AppCompatTextView
                val itemView = holder.itemView
                // CONFIRMED: the detail reads "Paid " plus the paid date in the same long form,
                // the icon is hidden, and the date, detail and amount share one colour.
                if (status == "CONFIRMED") {
                    val paidDate = format.parse(paymentPlannedId.paidDate)
                    val paidFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    val paid = paidDate?.let { paidFormat.format(it) } ?: "Invalid Date"
                    detailText.text = "Paid " + paid
                    icon.visibility = View.GONE
                    dateText.setTextColor(ContextCompat.getColor(itemView.context, R.color.ta_app_color))
                    detailText.setTextColor(ContextCompat.getColor(itemView.context, R.color.ta_app_color))
                    amountText.setTextColor(ContextCompat.getColor(itemView.context, R.color.ta_app_color))
                } else if (status == "CANCELLED") {
                    val string = itemView.context.getString(R.string.planned_payment_detail_got_cancelled)
                    // CANCELLED: the cancelled string is shown with every question mark removed
                    // and the icon hidden; only the detail uses the danger colour.
                    detailText.text = string.replace("?", "")
                    icon.visibility = View.GONE
                    dateText.setTextColor(ContextCompat.getColor(itemView.context, R.color.ta_app_color))
                    detailText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_danger))
                    amountText.setTextColor(ContextCompat.getColor(itemView.context, R.color.ta_app_color))
                } else {
                    // Any other status, null included, shows the icon and a due line worked out
                    // like the type 7 row, but with "In" capitalised. Again this runs only from
                    // API 26.
                    icon.visibility = View.VISIBLE
                    val dueDateString = paymentPlannedId.paymentDate
                    if (Build.VERSION.SDK_INT >= 26) {
                        val today = LocalDate.now()
                        val tomorrow = today.plusDays(1)
                        val dueFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        dueFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val dueDate = dueFormat.parse(dueDateString)?.toInstant()
                            ?.atZone(ZoneId.systemDefault())?.toLocalDate()
                        if (dueDate != null) {
                            if (dueDate.isEqual(today)) {
                                detailText.text = "Due Date Today"
                                detailText.setTextColor(Color.parseColor("#FF7A4E"))
                            } else if (dueDate.isEqual(tomorrow)) {
                                detailText.text = "Due Date Tomorrow"
                                detailText.setTextColor(Color.parseColor("#FF7A4E"))
                            } else if (dueDate.isAfter(today)) {
                                // With today the 10th and the payment due the 17th, this reads
                                // "Due Date In 7 Days".
                                detailText.text = "Due Date In " + ChronoUnit.DAYS.between(today, dueDate) + " Days"
                                detailText.setTextColor(Color.parseColor("#0E6EFF"))
                            } else if (dueDate.isBefore(today)) {
                                detailText.text = "-" + ChronoUnit.DAYS.between(dueDate, today) + " Days Overdue"
                                detailText.setTextColor(Color.parseColor("#FF0000"))
                            } else {
                                detailText.text = itemView.context.getString(R.string.no_data_found_new)
                            }
                        }
                    }
                }
                // The divider check uses data, the list type 10 counts and binds.
                if (holder.bindingAdapterPosition == (adapter.data as List<*>).size - 1) {
                    (binding.divider as View).visibility = View.GONE
                } else {
                    (binding.divider as View).visibility = View.VISIBLE
                }
                // ItemClickListener gets the status along with the adapter, the entry and code 5.
                itemView.setOnClickListener(ItemClickListener(status, adapter, paymentPlannedId, 5))
            }
            11 -> {
                // Type 11 schedule-type row, bound like types 8 and 9, with separate box and row
                // listeners.
                holder as ScheduleTypeRowViewHolder
                val item = (data as ArrayList<*>)[position] as String
                val binding = holder.binding
                binding.labelText.isSelected = true
                binding.labelText.text = item
                val adapter = holder.adapter
                val checkBox = binding.checkBox
                checkBox.isChecked = (adapter.state as LinkedHashSet<*>).contains(holder.bindingAdapterPosition)
                checkBox.setOnClickListener(RepeatClickListener(adapter, holder, 0))
                holder.itemView.setOnClickListener(RepeatClickListener(adapter, holder, 1))
                binding.separator.visibility =
                    if (holder.bindingAdapterPosition == (adapter.data as ArrayList<*>).size - 1) View.GONE else View.VISIBLE
            }
            12 -> {
                holder as AccountViewHolder
                // Type 12 account row, read from state.
                val accountData = (state as ArrayList<*>)[position] as AccountListData
                val adapter = holder.adapter
                // Saved permissions are read from shared preferences on every bind under
                // savePermissionAccount and parsed by Gson with the type from AccountTypeToken. A
                // missing key gives a null string, Gson returns null for it, and the list falls
                // back to empty.
                val saved = (adapter.data as PreferenceStore).preferences.getString("savePermissionAccount", null)
                val token: TypeToken<*> = AccountTypeToken()
                val savedList: List<Any?>? = Gson().fromJson(saved, token.type)
                val permissions = savedList ?: emptyList()
                val binding = holder.binding
                binding.subtitle.text = accountData.title
                val builder = StringBuilder()
                val balance = accountData.balance
                val amountText = binding.title
                val itemView = holder.itemView
                // A null balance counts as 0. Below zero, the text starts with "- " and uses the
                // danger colour, and the amount is the absolute value, so -1250 prints as "- ",
                // the symbol, then formatAmount(1250).
                if ((balance ?: 0L) < 0L) {
                    builder.append("- ")
                    amountText.setTextColor(itemView.context.getColor(R.color.color_text_danger))
                } else {
                    amountText.setTextColor(itemView.context.getColor(2131099772))
                }
                builder.append(accountData.currency.symbol).append(" ")
                val currentBalance = accountData.balance
                amountText.text = builder.append(
                    ExpenseUtils.formatAmount(if (currentBalance != null) Math.abs(currentBalance) else 0L)
                ).toString()
                // Unlike the type 7 icon, this load sets no placeholder or error drawable.
                Glide.with(itemView.context)
                    .load("https://cdn.example/" + accountData.accountType.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.image)
                // ActionClickListener code 0 receives the permissions read for this bind, together
                // with the holder, the account and the adapter.
                binding.rootLayout.setOnClickListener(ActionClickListener(0, permissions, holder, accountData, adapter))
            }
            13 -> {
                holder as RecordViewHolder
                // Type 13 label row from state: the title, a colour swatch, and a hidden checkbox.
                val item = (state as ArrayList<*>)[position] as LabelItem
                val binding = holder.binding
                binding.label.text = item.title
                val color = item.color
                // Color.parseColor reads the stored colour text. A null colour sets 0, a fully
                // transparent background, so a recycled swatch does not keep its old colour.
                binding.photo.setBackgroundColor(if (color != null) Color.parseColor(color) else 0)
                // INVISIBLE hides the checkbox but keeps its space in the row.
                binding.checkBox.visibility = View.INVISIBLE
                val adapter = holder.adapter
                holder.itemView.setOnClickListener(ClickDispatcher(27, adapter, item))
                // The divider check uses state, the list type 13 counts and binds.
                if (holder.bindingAdapterPosition == (adapter.state as ArrayList<*>).size - 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
            }
            14 -> {
                holder as BudgetItemViewHolder
                // Type 14 account row with a checkbox bound to isChecked.
                val accountData = (state as ArrayList<*>)[position] as AccountListData
                val binding = holder.binding
                (binding.titleText as AppCompatTextView).text = accountData.title
                val symbol = accountData.currency.symbol
                val balance = accountData.balance
                // A null balance is shown as formatAmount(0).
                val text = symbol + " " + ExpenseUtils.formatAmount(balance ?: 0L)
                val amountText = binding.amountText as AppCompatTextView
                amountText.text = text
                val itemView = holder.itemView
                // The colour is chosen from the finished text: any "-" in it, whether from the
                // formatted amount or the symbol, picks the danger colour.
                if (text.contains("-")) {
                    amountText.setTextColor(itemView.context.getColor(R.color.color_text_danger))
                } else {
                    amountText.setTextColor(itemView.context.getColor(2131099772))
                }
                Glide.with(itemView.context)
                    .load("https://cdn.example/" + accountData.accountType.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.iconImage as ShapeableImageView)
                val checkBox = binding.checkBox as MaterialCheckBox
                // Clearing the listener first stops CompoundButton from calling a recycled row's
                // old listener when isChecked changes here. The new listener is attached only
                // after the state is set.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = accountData.isChecked
                // AccountCheckedListener gets the holder, this account and the adapter.
                checkBox.setOnCheckedChangeListener(AccountCheckedListener(holder, accountData, holder.adapter))
            }
            15 -> {
                holder as SectionViewHolder
                // Type 15 category row: the category icon and title, spent and remaining amounts,
                // and a limit line whose form depends on spendLimitType.
                val category = (data as List<*>)[position] as BudgetSetUpCategory
                val itemView = holder.itemView
                val binding = holder.binding
                Glide.with(itemView.context)
                    .load("https://cdn.example/" + category.category.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.iconImage as ShapeableImageView)
                // The symbol and period are read from parentAdapter, with payload holding the
                // symbol and state the nullable period.
                val adapter = holder.parentAdapter
                val spend = ExpenseUtils.formatAmount(category.spendAmount)
                val symbol = adapter.payload as String
                val spendLine = symbol + " " + spend
                val remainingLine = symbol + " " + ExpenseUtils.formatAmount(category.remainingAmount)
                (binding.titleText as AppCompatTextView).text = category.category.title
                (binding.spendText as AppCompatTextView).text = spendLine
                binding.remainingText.text = remainingLine
                val totalText = binding.totalText as AppCompatTextView
                val limitText = binding.limitText
                val progress = binding.progressIndicator as LinearProgressIndicator
                val percentText = binding.percentText
                val period = adapter.state as String?
                var periodLabel: String? = null
                // A recycled row may come from the overspent band: it starts without its label and in the first band's colours.
                binding.remainingLabel.text = ""
                progress.setIndicatorColor(itemView.context.getColor(2131099772))
                percentText.setTextColor(itemView.context.getColor(2131099772))
                percentText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EFFAF0"))
                // Three values are handled. LIMIT draws a real percentage; NONE and NO_LIMIT show
                // 0 % and a total text taken from a string resource.
                when (category.spendLimitType) {
                    "LIMIT" -> {
                        val max = ExpenseUtils.formatAmount(category.maxAmount)
                        if (period != null) {
                            periodLabel = StringUtils.capitalizeFirst(period.lowercase(Locale.ROOT))
                        }
                        // With a period the line starts with the capitalised period and ": ";
                        // without one it starts straight at the symbol.
                        limitText.text = periodLabel?.plus(": ").orEmpty() + symbol + " " + max
                        totalText.text = symbol + " " + max
                        val spent = category.spendAmount.toDouble()
                        val maxAmount = category.maxAmount.toDouble()
                        // A zero maximum gives 0 % instead of dividing by zero. Spent 750 of 1000
                        // gives 75.0, shown as "75.00%" with progress 75.
                        val percent = (if (maxAmount != 0.0) spent / maxAmount else 0.0) * 100
                        val percentLabel = DecimalFormat("0.00").format(percent)
                        val progressValue = percent.toInt()
                        progress.progress = progressValue
                        percentText.text = percentLabel + "%"
                        // Bands use the truncated value: 0 to 50 gets the first colour, 51 to 80
                        // the second, and anything else, 81 and up or below 0, marks the row
                        // Overspent in the danger colour. 75 lands in the middle band.
                        if (progressValue >= 0 && progressValue < 51) {
                            progress.setIndicatorColor(itemView.context.getColor(2131099772))
                            percentText.setTextColor(itemView.context.getColor(2131099772))
                            percentText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EFFAF0"))
                        } else if (51 <= progressValue && progressValue < 81) {
                            progress.setIndicatorColor(itemView.context.getColor(2131100467))
                            percentText.setTextColor(itemView.context.getColor(2131100467))
                            percentText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFF6E7"))
                        } else {
                            binding.remainingLabel.text = "Overspent: "
                            progress.setIndicatorColor(itemView.context.getColor(R.color.color_text_danger))
                            percentText.setTextColor(itemView.context.getColor(R.color.color_text_danger))
                            percentText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFEDED"))
                        }
                    }
                    "NONE" -> {
                        if (period != null) {
                            periodLabel = StringUtils.capitalizeFirst(period.lowercase(Locale.ROOT))
                        }
                        // NONE: the limit line ends in "None", and both progress and percent are
                        // 0.
                        limitText.text = periodLabel?.plus(": ").orEmpty() + "None"
                        totalText.text = itemView.context.getString(2132017658)
                        progress.progress = 0
                        percentText.text = "0 %"
                    }
                    "NO_LIMIT" -> {
                        if (period != null) {
                            periodLabel = StringUtils.capitalizeFirst(period.lowercase(Locale.ROOT))
                        }
                        // NO_LIMIT: same as NONE, but the line ends in "No Limit" and a different
                        // total string is used.
                        limitText.text = periodLabel?.plus(": ").orEmpty() + "No Limit"
                        totalText.text = itemView.context.getString(2132017638)
                        progress.progress = 0
                        percentText.text = "0 %"
                    }
                }
                // The divider check uses data, the list type 15 counts and binds.
                if (holder.bindingAdapterPosition == (adapter.data as List<*>).size - 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
            }
            16 -> {
                // Type 16 currency row: the texts are placed the other way round from type 5, with
                // the code as subtitle and the currency name as title, and there is no checkbox.
                holder as CurrencyItemHolder
                val item = (data as List<*>)[position] as CurrencyItem
                val binding = holder.itemCurrencyBinding
                binding.subtitleText.text = item.code
                binding.titleText.text = item.currency
                // ClickListener code 8 receives this adapter directly, together with the
                // CurrencyItem.
                holder.itemView.setOnClickListener(ClickListener(8, this, item))
            }
            17 -> bindBudgetSetUp(holder, position)
            else -> {
                holder as RecurringDebitViewHolder
                // Type 18 spending row: an icon, the title, a signed amount, and a bar showing the
                // row's share of the total in state.
                val spendItem = (data as List<*>)[position] as SpendingList
                val binding = holder.binding
                (binding.primaryText as AppCompatTextView).isSelected = true
                val titleText = binding.detailText as AppCompatTextView
                titleText.isSelected = true
                val itemView = holder.itemView
                Glide.with(itemView.context)
                    .load("https://cdn.example/" + spendItem.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.iconView as ShapeableImageView)
                titleText.text = spendItem.title
                val amount = spendItem.amount
                val builder = StringBuilder()
                // A null amount counts as 0; a negative one gets "- " before the symbol and its
                // absolute value after.
                if ((amount ?: 0L) < 0L) {
                    builder.append("- ")
                }
                val adapter = holder.adapter
                val amountLine = builder.append(adapter.payload as String).append(" ")
                    .append(ExpenseUtils.formatAmount(if (amount != null) Math.abs(amount) else 0L))
                    .toString()
                (binding.primaryText as AppCompatTextView).text = amountLine
                val spent = spendItem.amount?.toDouble() ?: 0.0
                val total = (adapter.state as Long?)?.toDouble() ?: 0.0
                // The share of the total is truncated and capped at 100: 300 of 1200 gives 25, and
                // 1500 of 1200 gives 125, which is capped to 100. A null or zero total gives 0.
                val percent = ((if (total != 0.0) spent / total else 0.0) * 100).toInt().coerceAtMost(100)
                val progress = binding.secondaryView as LinearProgressIndicator
                progress.progress = percent
                // Only 0 to 100 picks a colour: up to 50 the first, 51 to 80 the second, and 81 to
                // 100 the danger colour. A negative share matches no band.
                if (percent >= 0 && percent < 51) {
                    progress.setIndicatorColor(itemView.context.getColor(2131099772))
                } else if (51 <= percent && percent < 81) {
                    progress.setIndicatorColor(itemView.context.getColor(2131100467))
                } else if (81 <= percent && percent < 101) {
                    progress.setIndicatorColor(itemView.context.getColor(R.color.color_text_danger))
                }
                // The divider check uses data, the list type 18 counts and binds.
                if (holder.bindingAdapterPosition == (adapter.data as List<*>).size - 1) {
                    (binding.divider as View).visibility = View.GONE
                } else {
                    (binding.divider as View).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is not consulted; the adapter's type alone picks the layout and the holder, so
        // every row in one adapter shares a layout.
        return when (type) {
            0 -> {
                // Types 0, 1 and 3 share CheckableItemBinding and differ only in holder class.
                // Each bind branch casts to the holder made here, so the two must change together.
                val binding = CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                FilterDetailViewHolder(this, binding)
            }
            1 -> {
                val binding = CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                FilterDetailItemViewHolder(this, binding)
            }
            2 -> {
                // Type 2 builds its binding by hand. Each required child is looked up in turn, and
                // missingId always names the one being checked, so the exception below reports the
                // first absent view.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_account_item, parent, false)
                var missingId = R.id.iv_simple_item_view_handler
                // The handler image and the linear layout are only checked for presence; the
                // binding keeps just the two texts.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_simple_item_view_handler) != null) {
                    missingId = R.id.ll_offer_item_mainView_handler
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_offer_item_mainView_handler) != null) {
                        missingId = R.id.tv_simple_item_view_handler
                        val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple_item_view_handler)
                        if (nameText != null) {
                            missingId = R.id.tv_simple_item_view_update_handler
                            val mobileText = ViewBindings.findChildViewById<AppCompatTextView>(
                                view,
                                R.id.tv_simple_item_view_update_handler
                            )
                            if (mobileText != null) {
                                val binding = TextPairItemBinding(view as ConstraintLayout, nameText, mobileText, 2)
                                return PayeeViewHolder(this, binding)
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns missingId into
                // its package:type/name text for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val binding = CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                FilterOptionViewHolder(this, binding)
            }
            4 -> {
                // Type 4's holder takes only the binding, with no adapter reference, unlike most
                // holders here.
                val binding = AccountRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                SimpleAccountMemberViewHolder(binding)
            }
            5 -> {
                // Type 5 reuses the account_item layout: its checkbox, title and balance texts
                // hold the selection, the code and the currency name.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.account_item, parent, false)
                var missingId = R.id.checkbox
                val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.checkbox)
                if (checkBox != null) {
                    missingId = R.id.tv_account_item_title
                    val codeText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_account_item_title)
                    if (codeText != null) {
                        missingId = R.id.tv_account_item_balance
                        val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_account_item_balance)
                        if (nameText != null) {
                            val binding = CheckTextRowBinding(view as ConstraintLayout, checkBox, codeText, nameText, 1)
                            return CurrencyViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val binding = CheckRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                PeldeViaScheduleTypeViewHolder(this, binding)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.planned_payment_schedule_item, parent, false)
                // Type 7 needs nine views. The two LinearLayouts are only checked; the other seven
                // go into SettingsBinding2.
                var missingId = R.id.iv_account_item_logo
                val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_account_item_logo)
                if (icon != null) {
                    missingId = R.id.ll_txnslist_row1
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_txnslist_row1) != null) {
                        missingId = R.id.ll_planned_payment_row1
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_planned_payment_row1) != null) {
                            missingId = R.id.rv_planned_payment_schedule_label
                            val labelList = ViewBindings.findChildViewById<RecyclerView>(
                                view,
                                R.id.rv_planned_payment_schedule_label
                            )
                            if (labelList != null) {
                                missingId = R.id.tv_planned_next_payment_date
                                val nextDateText = ViewBindings.findChildViewById<AppCompatTextView>(
                                    view,
                                    R.id.tv_planned_next_payment_date
                                )
                                if (nextDateText != null) {
                                    missingId = R.id.tv_planned_payment_schedule_amount
                                    val amountText = ViewBindings.findChildViewById<AppCompatTextView>(
                                        view,
                                        R.id.tv_planned_payment_schedule_amount
                                    )
                                    if (amountText != null) {
                                        missingId = R.id.tv_planned_payment_schedule_category
                                        val categoryText = ViewBindings.findChildViewById<AppCompatTextView>(
                                            view,
                                            R.id.tv_planned_payment_schedule_category
                                        )
                                        if (categoryText != null) {
                                            missingId = R.id.tv_planned_payment_schedule_note
                                            val noteText = ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.tv_planned_payment_schedule_note
                                            )
                                            if (noteText != null) {
                                                missingId = R.id.tv_planned_payment_schedule_title
                                                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(
                                                    view,
                                                    R.id.tv_planned_payment_schedule_title
                                                )
                                                if (titleText != null) {
                                                    missingId = R.id.v_planned_payment_schedule_divider
                                                    val divider = ViewBindings.findChildViewById<View>(
                                                        view,
                                                        R.id.v_planned_payment_schedule_divider
                                                    )
                                                    if (divider != null) {
                                                        val binding = SettingsBinding2(
                                                            view as ConstraintLayout,
                                                            icon,
                                                            labelList,
                                                            nextDateText,
                                                            amountText,
                                                            categoryText,
                                                            noteText,
                                                            titleText,
                                                            divider,
                                                            3
                                                        )
                                                        return GetPeldeViaViewHolder(this, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as the other hand-built bindings: the message names the first
                // view that could not be found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            8 -> {
                val binding = CheckRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ScheduleTypeViewHolder(this, binding)
            }
            9 -> {
                val binding = CheckRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ScheduleTypeOptionViewHolder(this, binding)
            }
            10 -> {
                // Type 10 checks six views; the LinearLayout is only checked, and the other five
                // go into IconRowBinding.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.planned_payment_item, parent, false)
                var missingId = 2131362548
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362548)
                if (icon != null) {
                    missingId = 2131362607
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362607) != null) {
                        missingId = R.id.tv_planned_payment_detail
                        val detailText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_planned_payment_detail)
                        if (detailText != null) {
                            missingId = R.id.tv_planned_payment_overview_amount
                            val amountText = ViewBindings.findChildViewById<AppCompatTextView>(
                                view,
                                R.id.tv_planned_payment_overview_amount
                            )
                            if (amountText != null) {
                                missingId = R.id.tv_planned_payment_overview_date
                                val dateText = ViewBindings.findChildViewById<AppCompatTextView>(
                                    view,
                                    R.id.tv_planned_payment_overview_date
                                )
                                if (dateText != null) {
                                    missingId = R.id.v_planned_payment_schedule_divider
                                    val divider = ViewBindings.findChildViewById<View>(
                                        view,
                                        R.id.v_planned_payment_schedule_divider
                                    )
                                    if (divider != null) {
                                        val binding = IconRowBinding(
                                            view as ConstraintLayout,
                                            icon,
                                            detailText,
                                            amountText,
                                            dateText,
                                            divider,
                                            5
                                        )
                                        return PeldeViaOverviewViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            11 -> {
                val binding = CheckRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ScheduleTypeRowViewHolder(this, binding)
            }
            12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account_logo, parent, false)
                val layout = view as ConstraintLayout
                // Type 12 checks the arrow image without keeping it; the icon, amount and title go
                // into ImageTextPairBinding.
                var missingId = R.id.accountImg
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.accountImg)
                if (icon != null) {
                    missingId = R.id.accountArrow
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.accountArrow) != null) {
                        missingId = R.id.accountAmount
                        val amountText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.accountAmount)
                        if (amountText != null) {
                            missingId = R.id.accountTitle
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.accountTitle)
                            if (titleText != null) {
                                val binding = ImageTextPairBinding(layout, icon, amountText, titleText, 0)
                                return AccountViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            13 -> {
                // Type 13 uses CheckableItemBinding's alternate inflate with RecordViewHolder,
                // whose bind hides the checkbox.
                val binding = CheckableItemBinding.inflateAlternate(LayoutInflater.from(parent.context), parent)
                RecordViewHolder(this, binding)
            }
            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.budget_item, parent, false)
                // Type 14 needs the checkbox, icon, title and value; all four go into the binding.
                var missingId = R.id.budgetItemCheckbox
                val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.budgetItemCheckbox)
                if (checkBox != null) {
                    missingId = R.id.budgetItemImg
                    val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.budgetItemImg)
                    if (icon != null) {
                        missingId = R.id.budgetItemTitle
                        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.budgetItemTitle)
                        if (titleText != null) {
                            missingId = R.id.budgetItemValue
                            val valueText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.budgetItemValue)
                            if (valueText != null) {
                                val binding = CheckImageRowBinding(
                                    view as ConstraintLayout,
                                    checkBox,
                                    icon,
                                    titleText,
                                    valueText,
                                    3
                                )
                                return BudgetItemViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            15 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.budget_single_section_item, parent, false)
                // Type 15 has the longest chain: twelve lookups, of which the total balance text
                // and one further text are only checked, and the other ten go into
                // ProgressCardBinding.
                var missingId = R.id.budgetItemCategoryImg
                val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.budgetItemCategoryImg)
                if (icon != null) {
                    missingId = R.id.budgetItemCategoryTitle
                    val categoryTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.budgetItemCategoryTitle)
                    if (categoryTitle != null) {
                        missingId = R.id.budgetItemPercentage
                        val percentage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.budgetItemPercentage)
                        if (percentage != null) {
                            missingId = R.id.budgetItemProgressbar
                            val indicator = ViewBindings.findChildViewById<LinearProgressIndicator>(
                                view,
                                R.id.budgetItemProgressbar
                            )
                            if (indicator != null) {
                                missingId = R.id.budgetItemSpendBalance
                                val spendBalance = ViewBindings.findChildViewById<AppCompatTextView>(
                                    view,
                                    R.id.budgetItemSpendBalance
                                )
                                if (spendBalance != null) {
                                    missingId = R.id.budgetItemSpendValue
                                    val spendValue = ViewBindings.findChildViewById<AppCompatTextView>(
                                        view,
                                        R.id.budgetItemSpendValue
                                    )
                                    if (spendValue != null) {
                                        missingId = R.id.budgetItemTotalBalance
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.budgetItemTotalBalance
                                            ) != null
                                        ) {
                                            missingId = R.id.budgetItemTotalValue
                                            val totalValue = ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.budgetItemTotalValue
                                            )
                                            if (totalValue != null) {
                                                missingId = R.id.budgetItemTypeTitle
                                                val typeTitle = ViewBindings.findChildViewById<AppCompatTextView>(
                                                    view,
                                                    R.id.budgetItemTypeTitle
                                                )
                                                if (typeTitle != null) {
                                                    missingId = 2131363164
                                                    val extraText = ViewBindings.findChildViewById<AppCompatTextView>(
                                                        view,
                                                        2131363164
                                                    )
                                                    if (extraText != null) {
                                                        missingId = 2131363322
                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                                view,
                                                                2131363322
                                                            ) != null
                                                        ) {
                                                            missingId = R.id.v_planned_payment_schedule_divider
                                                            val divider = ViewBindings.findChildViewById<View>(
                                                                view,
                                                                R.id.v_planned_payment_schedule_divider
                                                            )
                                                            if (divider != null) {
                                                                val binding = ProgressCardBinding(
                                                                    view as ConstraintLayout,
                                                                    icon,
                                                                    categoryTitle,
                                                                    percentage,
                                                                    indicator,
                                                                    spendBalance,
                                                                    spendValue,
                                                                    totalValue,
                                                                    typeTitle,
                                                                    extraText,
                                                                    divider
                                                                )
                                                                return SectionViewHolder(this, binding)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            16 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pair_item_layout, parent, false)
                // Type 16 needs just the two texts.
                var missingId = R.id.tv_account_item_title
                val codeText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_account_item_title)
                if (codeText != null) {
                    missingId = R.id.tv_account_item_balance
                    val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_account_item_balance)
                    if (nameText != null) {
                        val binding = TextPairItemBinding(view as ConstraintLayout, codeText, nameText, 0)
                        return CurrencyItemHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            17 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.budget_single_section_item1, parent, false)
                // Type 17: the first image is only checked, and the other eight views go into
                // SettingsBinding2.
                var missingId = 2131362447
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362447) != null) {
                    missingId = 2131362449
                    val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362449)
                    if (nameText != null) {
                        missingId = 2131362798
                        val indicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, 2131362798)
                        if (indicator != null) {
                            missingId = 2131363148
                            val firstText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363148)
                            if (firstText != null) {
                                missingId = 2131363154
                                val secondText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363154)
                                if (secondText != null) {
                                    missingId = 2131363160
                                    val thirdText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363160)
                                    if (thirdText != null) {
                                        missingId = 2131363162
                                        val fourthText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363162)
                                        if (fourthText != null) {
                                            missingId = 2131363165
                                            val fifthText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363165)
                                            if (fifthText != null) {
                                                missingId = R.id.v_planned_payment_schedule_divider
                                                val divider = ViewBindings.findChildViewById<View>(
                                                    view,
                                                    R.id.v_planned_payment_schedule_divider
                                                )
                                                if (divider != null) {
                                                    val binding = SettingsBinding2(
                                                        view as ConstraintLayout,
                                                        nameText,
                                                        indicator,
                                                        firstText,
                                                        secondText,
                                                        thirdText,
                                                        fourthText,
                                                        fifthText,
                                                        divider,
                                                        2
                                                    )
                                                    return DashboardViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Every type not listed above gets the recurring layout; among the constructors
                // that is only type 18.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recurring_item_layout, parent, false)
                var missingId = R.id.iv_recurring_expense_logo
                val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_recurring_expense_logo)
                if (icon != null) {
                    missingId = R.id.pb_recurring_expense
                    val indicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.pb_recurring_expense)
                    if (indicator != null) {
                        missingId = R.id.tv_recurring_expense_amount
                        val amountText = ViewBindings.findChildViewById<AppCompatTextView>(
                            view,
                            R.id.tv_recurring_expense_amount
                        )
                        if (amountText != null) {
                            missingId = R.id.tv_recurring_expense_title
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(
                                view,
                                R.id.tv_recurring_expense_title
                            )
                            if (titleText != null) {
                                missingId = R.id.v_planned_payment_schedule_divider
                                val divider = ViewBindings.findChildViewById<View>(
                                    view,
                                    R.id.v_planned_payment_schedule_divider
                                )
                                if (divider != null) {
                                    val binding = IconRowBinding(
                                        view as ConstraintLayout,
                                        icon,
                                        indicator,
                                        amountText,
                                        titleText,
                                        divider,
                                        4
                                    )
                                    return RecurringDebitViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    companion object {
        @JvmStatic
        fun toggleSelection(adapter: ExpenseListAdapter, position: Int) {
            @Suppress("UNCHECKED_CAST")
            val selected = adapter.state as LinkedHashSet<Int>
            if (selected.contains(position)) {
                selected.remove(position)
            } else {
                selected.add(position)
            }
            // Every row is rebound, since each row's ticked state is derived from the set.
            adapter.notifyDataSetChanged()
            // Every list that toggles through here reports via getSelectedSortings. That needs
            // data to be an ArrayList of strings and payload a PeldeViaCallback.
            val list = adapter.getSelectedSortings()
            (adapter.payload as PeldeViaCallback).invoke(list)
        }
    }
}
