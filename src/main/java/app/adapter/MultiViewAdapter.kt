package app.adapter

import app.databinding.ButtonRowBinding
import app.databinding.ButtonRowBinding2
import app.databinding.CheckableRowBinding
import app.databinding.ChartButtonBinding
import app.databinding.EventRecordBuilder
import app.databinding.PieChartBinding
import app.databinding.RecyclerCardBinding
import app.databinding.TextInputRowBinding

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.dashboard.model.CashFlowItem
import com.pellemex.expensemanager.dashboard.model.DashboardItem
import com.pellemex.expensemanager.dashboard.model.DateTransactionGroup
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.settings.model.AccountListData

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

import app.util3.ExpenseUtils
import app.util3.PreferenceStore
import app.adapter2.AccountAccessListener
import app.adapter2.AccountMemberViewHolder
import app.adapter3.ItemViewHolder
import app.adapter3.LabelCheckListener
import app.adapter3.SessionListener
import app.budget.ui.AmountTextWatcher
import app.budget.ui.CategoryAmountViewHolder
import app.budget.ui.ChildAdapterViewHolder
import app.budget.ui.EditorActionHandler
import app.budget.ui.PlaceholderViewHolder
import app.payee.ui.ClickDispatcher
import app.adapters.ClickListener
import app.dashboard.adapter2.AddCashFlowListener
import app.dashboard.adapter2.AddExpenseInsightsListener
import app.dashboard.adapter2.CardViewHolder
import app.dashboard.adapter2.HeaderViewHolder
import app.dashboard.adapter2.ListItemViewHolder
import app.dashboard.adapter2.RowViewHolder
import app.dashboard.adapter2.SectionViewHolder
import app.dashboard.adapter2.SummaryViewHolder
import app.viewmodel.WalletViewModel
import app.callbacks.OnItemClickedListener
import app.databinding.ItemSubCategoryBinding
import app.databinding.SimpleItemBinding

/**
 * The four untyped fields change meaning with adapterType, and each cast in this class assumes
 * that the constructor for the current type filled them. Reading a field with another type's cast
 * throws ClassCastException at bind time, not at construction.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects which kind of list this adapter instance serves
    val adapterType: Int
    /**
     * Type 1: the access labels in spinner order; 2: the AccountType list, which starts empty; 3:
     * the WalletViewModel; 4: the spent-amount label text, which may be null; 5 and 6: the
     * PreferenceStore that the button updaters query.
     */
    var source: Any? = null
    /**
     * Type 0: a mutable ArrayList of DateTransactionGroup; 1: the AccountListData rows; 2: the
     * SessionListener; 3: one BudgetSetUpHeadCategory, whose categories are the rows; 4: the head
     * categories; 5 and 6: the chart items.
     */
    val items: Any
    /**
     * Type 0: the current user id as a String; 1: the Context for the spinner adapters; 2: the
     * PreferenceStore; 3: an empty String, which category rows read as their currency; 4: the
     * currency symbol; 5 and 6: the widget type read from preferences at construction.
     */
    var payload: Any? = ""
    /**
     * Type 1: a map from account _id to access label; 2: the checked AccountType or null; 3: the
     * BudgetSetUpData or null; 4: the OnItemClickedListener.
     */
    var selection: Any? = null

    /**
     * Type 0: the current user's id (kept in payload), the row click handler and the row
     * long-click handler that TransactionCallback hands each transaction to.
     */
    var uId: Any?
        get() = payload
        set(value) { payload = value }
    var listener: Any? = null
    var onDashboardTransactionLongClickListener: Any? = null

    /**
     * Types 5 and 6: the screen's handlers that the widget-style buttons report to.
     */
    @set:JvmName("assignCashFlowInterface") var cashFlowInterface: Any? = null
    @set:JvmName("assignExpenseInsightsInterface") var expenseInsightsInterface: Any? = null

    /**
     * Takes a non-null callback, whereas assigning the property directly also accepts null.
     */
    fun setCashFlowInterface(callback: Any) {
        cashFlowInterface = callback
    }

    fun setExpenseInsightsInterface(callback: Any) {
        expenseInsightsInterface = callback
    }

    /**
     * Type 0 starts with an empty ArrayList so that appendItems and clearItems can mutate it, and
     * with an empty user id until uId is assigned.
     */
    constructor() : super() {
        adapterType = 0
        payload = ""
        this.items = ArrayList<DateTransactionGroup>()
    }

    /**
     * Type 1 starts with an empty access map, so every member shows "No Access" until entries are
     * stored under its _id.
     */
    @SuppressLint("UseKtx")
    constructor(context: Context, itemList: List<AccountListData>) : super() {
        adapterType = 1
        payload = context
        this.items = itemList
        // The order here is the order of the spinner entries, so the index found for a stored
        // label selects the same entry.
        source = listOf("No Access", "Admin Access", "Track And Read", "Read Only")
        selection = mutableMapOf<String, String>()
    }

    /**
     * The SessionListener is kept in items, and the rows come from source, which stays empty until
     * setAccountTypes supplies the list.
     */
    constructor(sharedPreferencesHelper: PreferenceStore, listener: SessionListener) : super() {
        adapterType = 2
        payload = sharedPreferencesHelper
        this.items = listener
        source = emptyList<AccountType>()
        selection = null
    }

    /**
     * Row count and view types come from budgetSetUpHeadCategory.categories, and payload stays an
     * empty String, which category rows later show as their currency.
     */
    constructor(budgetSetUpHeadCategory: BudgetSetUpHeadCategory, walletViewModel: WalletViewModel, budgetSetUpData: BudgetSetUpData?) : super() {
        adapterType = 3
        this.items = budgetSetUpHeadCategory
        source = walletViewModel
        selection = budgetSetUpData
        payload = ""
    }

    /**
     * Type 4 keeps the currency symbol in payload and puts the spent-amount label in source, where
     * bind prefixes it to each row's limit text.
     */
    constructor(
        budgetRemainHeadCategory: List<BudgetSetUpHeadCategory>,
        symbol: String,
        spentAmount: String?,
        onItemClicked: OnItemClickedListener
    ): super() {
        adapterType = 4
        this.items = budgetRemainHeadCategory
        payload = symbol
        source = spentAmount
        selection = onItemClicked
    }

    /**
     * The viewType argument becomes adapterType directly, so any value other than 6 reads the
     * cash-flow widget type yet binds through whatever branch that number selects elsewhere. Only
     * 5 takes the cash-flow layouts.
     */
    constructor(items: List<*>,
                sharedPreferencesHelper: PreferenceStore,
                viewType: Int
    ) : super() {
            adapterType = viewType
            when (viewType) {
                6 -> {
                    this.items = items
                    source = sharedPreferencesHelper
                    // The preference is read once here. A missing or null value becomes an empty
                    // String, which matches none of "One", "Two" or "Three", so no expense-insight
                    // button shows as activated.
                    payload = sharedPreferencesHelper.preferences.getString("expenseInsightsWidgetType","") ?: ""
                }

                else -> {
                    this.items = items
                    source = sharedPreferencesHelper
                    payload = sharedPreferencesHelper.getCashFlowWidgetType()
                }
            }
    }

    /**
     * Type 2 counts source rather than items, and types 1 and 5 or more use the size of the items
     * list.
     */
    override fun getItemCount(): Int {
        return when (adapterType) {
            0 -> (items as ArrayList<*>).size
            2 -> (source as List<*>).size
            // The extra row is the add button. Three categories give four rows, and no categories
            // gives one row, which holds only the button; both branches compute 1 +
            // categories.size.
            3 -> {
                val item = items as BudgetSetUpHeadCategory
                if (item.categories.isNotEmpty()) {
                    1 + item.categories.size
                } else {
                    1
                }
            }

            4 -> (items as List<*>).size
            5 -> (items as List<*>).size
            6 -> (items as List<*>).size
            else -> (items as List<*>).size
        }
    }

    /**
     * Types 0, 1, 2 and 4 use a single view type, which the base class reports as 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when(adapterType){
            3 -> {
                val item = items as BudgetSetUpHeadCategory
                // The row just past the last category gets type 1, the add button. With three
                // categories, positions 0 to 2 are type 0 and position 3 is type 1.
                if (position == item.categories.size) 1 else 0
            }
            5 -> {
                val item = (items as List<CashFlowItem>)[position]
                when (item) {
                    is CashFlowItem.FirstChartItem -> 0
                    is CashFlowItem.SecondChartItem -> 1
                    is CashFlowItem.ThreeChartItem -> 2
                }
            }
            6 -> {
                // The numbering here differs from type 5: FirstChartItem maps to 2
                // (SectionViewHolder), SecondChartItem to 0 (RowViewHolder) and ThreeChartItem to
                // 1 (HeaderViewHolder). It must stay aligned with the else branch of
                // onCreateViewHolder.
                val item = (items as List<DashboardItem>)[position]
                when (item) {
                    is DashboardItem.FirstChartItem -> 2
                    is DashboardItem.SecondChartItem -> 0
                    is DashboardItem.ThreeChartItem -> 1
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                val viewHolder = holder as TransactionDateViewHolder
                // A null group leaves the recycled row showing whatever it last displayed.
                val item = (items as ArrayList<DateTransactionGroup?>)[position]
                item?.let {
                    viewHolder.binding.run {
                        // Step 1: Calculate total income and expense
                        var totalIncome = 0L
                        var totalExpense = 0L
                        it.transaction.forEach { transaction ->
                            when (transaction.type) {
                                "INCOME" -> totalIncome += transaction.amount
                                "EXPENSE" -> totalExpense += transaction.amount
                            }
                        }

                        // Step 2: Calculate the difference
                        val netTotal = totalIncome - totalExpense

                        // Step 3: Set the total amount text
                        val currencySymbol = it.transaction.firstOrNull()?.account?.currency?.symbol ?: ""
                        // The date text must begin in yyyy-MM-dd form, or parse throws
                        // ParseException. The output uses a two-digit day, the month abbreviated
                        // in the default locale, and a four-digit year.
                        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val outputFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                        val parsedDate = inputFormat.parse(it.date.toString())
                        subtitleText.text = outputFormat.format(parsedDate!!)
                        // A negative total is shown as "- " followed by the formatted absolute
                        // value. For -300 that is "- " plus the symbol plus
                        // formatWholeAmount(300), while +300 omits the dash.
                        if(netTotal.toString().contains("-", false)){
                            titleText.text = "- $currencySymbol ${ExpenseUtils.formatWholeAmount(netTotal.toString().replace("-","").toLong())}"
                        } else{
                            titleText.text = "$currencySymbol ${ExpenseUtils.formatWholeAmount(netTotal)}"
                        }
                        // Kind 0 handles clicks and kind 1 handles long clicks, and both receive
                        // the adapter the holder was created with, so they can reach that
                        // adapter's handler fields.
                        val onItemClick = TransactionCallback(viewHolder.adapter,0)
                        val onItemLongClick = TransactionCallback(viewHolder.adapter,1)
                        val adapter = TransactionAdapter(onItemClick,onItemLongClick)
                        // Here items resolves to the binding's nested RecyclerView and not this
                        // adapter's items field, because members of the run receiver are looked up
                        // first. A fresh TransactionAdapter is built for every bind.
                        items.adapter = adapter
                        adapter.setTransactions(it.transaction)
                        // payload must hold a String at this point. The constructor leaves it as
                        // "" until uId is assigned.
                        adapter.currentUserId = viewHolder.adapter.payload as String
                    }
                }
            }
            1 -> {
                val viewHolder = holder as AccountMemberViewHolder
                val item = (items as List<AccountListData>)[position]
                viewHolder.binding.run {
                    titleText.text = item.title
                    val owner = viewHolder.adapter
                    // A member with no entry in the map falls back to "No Access", the first label
                    // in source.
                    val access = (owner.selection as Map<String, String>)[item._id] ?: "No Access"
                    val accessTypes = owner.source as List<String>
                    val index = accessTypes.indexOf(access)
                    // The spinner layout is given by its numeric resource id, and the Context
                    // comes from payload, so only the Context constructor of type 1 can bind these
                    // rows.
                    val spinnerAdapter = ArrayAdapter(owner.payload as Context, 2131558510, accessTypes)
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    permissionSpinner.adapter = spinnerAdapter
                    permissionSpinner.setSelection(index)
                    // The listener gets the owner adapter and this row's item. A new one replaces
                    // the listener of the previous item bound to this recycled row.
                    permissionSpinner.onItemSelectedListener = AccountAccessListener(owner, item, 0)
                }
            }
            2 -> {
                val viewHolder = holder as ItemViewHolder
                // Rows come from source, which setAccountTypes fills. isSelected depends on equals
                // between AccountType values, so only the type stored in selection is checked.
                val item = (source as List<AccountType>)[position]
                val isSelected = (item == selection)
                viewHolder.binding.run {
                    label.text = item.title
                    val baseUrl = "https://assets.example/"
                    // The icon path is appended to a fixed base address. DiskCacheStrategy.ALL
                    // keeps both the downloaded and the transformed image on disk for later binds.
                    Glide.with(viewHolder.itemView.context)
                        .load(baseUrl + item.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(icon)
                    // The listener is removed before isChecked is set, so restoring the state of a
                    // recycled row doesn't fire the previous item's listener. The new listener is
                    // attached only afterwards.
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = isSelected
                    checkBox.setOnCheckedChangeListener(LabelCheckListener(viewHolder, item, 0))
                    // The divider is hidden only under the last row. With four account types that
                    // is position 3, and positions 0 to 2 keep it visible.
                    if (viewHolder.bindingAdapterPosition == (viewHolder.owner.source as List<*>).size - 1) {
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                // Determine if it's a category item or the add button
                if (holder is CategoryAmountViewHolder) {
                    val binding = holder.binding
                    // Safe from out-of-range access only because category holders are created for
                    // positions below categories.size.
                    val item = (items as BudgetSetUpHeadCategory).categories[position]
                    binding.run {
                        titleText.text = item.category.title
                        val baseUrl = "https://assets.example/"
                        val image = item.category.icon
                        Glide.with(holder.itemView.context)
                            .load(baseUrl + image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(avatar)
                        // Only LIMIT fills the field, using maxAmount and the currency from the
                        // parent adapter's payload. NO_LIMIT and NONE clear the field and set a
                        // hint, and any other value leaves the row as it was.
                        (inputField.tag as? TextWatcher)?.let { inputField.removeTextChangedListener(it) }
                        when(item.spendLimitType){
                            "NO_LIMIT" -> {
                                subtitleText.text = ""
                                inputField.setText("")
                                inputField.hint = holder.itemView.context.getString(R.string.no_limit)
                            }
                            "NONE" -> {
                                subtitleText.text = ""
                                inputField.setText("")
                                inputField.hint = holder.itemView.context.getString(R.string.none)
                            }
                            "LIMIT" -> {
                                val amount = item.maxAmount.toString()
                                // The parent adapter's payload is cast to String here. In the type
                                // 3 constructor it is "", so the currency label stays empty unless
                                // payload is reassigned.
                                val currency = holder.parentAdapter.payload as String
                                subtitleText.text = currency
                                inputField.hint = ""
                                inputField.setText(amount)
                            }
                        }
                        // The old watcher was removed before setText above and the new one is
                        // added only after it, so filling the field for this item doesn't run a
                        // watcher tied to another item. The tag keeps the watcher for removal on
                        // the next bind.
                        val amountWatcher = AmountTextWatcher(holder, item, holder.parentAdapter, 6)
                        inputField.addTextChangedListener(amountWatcher)
                        inputField.tag = amountWatcher
                        inputField.setOnEditorActionListener(EditorActionHandler(holder, 2))
                    }
                } else if (holder is ChildAdapterViewHolder) {
                    val binding = holder.binding
                    binding.run {
                        // The add button gets a listener built from the parent adapter and this
                        // holder, replacing whatever listener the recycled row had.
                        btnAction.setOnClickListener(ClickListener(2, holder.parentAdapter, holder))
                    }
                }
            }
            4 -> {
                val viewHolder = holder as PlaceholderViewHolder
                // Each row pairs a head category's spend and remaining amounts with its limit.
                // payload gives the currency symbol and source gives the label placed before the
                // limit.
                val item = (items as List<BudgetSetUpHeadCategory>)[position]
                Glide.with(viewHolder.itemView.context)
                    .load("https://assets.example/" + item.headCategory?.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.binding.code)
                // Both amounts are formatted with the currency symbol from payload in front, for
                // example the symbol, a space and formatWholeAmount(450).
                val budgetSpendAmount = ExpenseUtils.formatWholeAmount(item.spendAmount)
                val budgetSpendText = "${viewHolder.parentAdapter.payload as String} $budgetSpendAmount"
                val remainingAmount = ExpenseUtils.formatWholeAmount(item.remainingAmount)
                val budgetRemainText = "${viewHolder.parentAdapter.payload as String} $remainingAmount"
                viewHolder.binding.run {
                    productId.text = item.headCategory?.title
                    priority.text = budgetSpendText
                    autoMetadata.text = budgetRemainText
                    // A recycled row may come from the red band: it starts without its label and in the first band's colours.
                    uptimeMillis.text = ""
                    payloadBytes.setIndicatorColor(holder.itemView.context.getColor(R.color.green))
                    encodedPayload.setTextColor(holder.itemView.context.getColor(R.color.green))
                    encodedPayload.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EFFAF0"))
                    // NO_LIMIT and NONE show an empty bar at "0 %". An unrecognised type leaves
                    // the limit text and bar from the last bind but keeps the reset colours and
                    // empty label set above.
                    when(item.spendLimitType){
                        "NO_LIMIT" -> {
                            eventMillis.text = "${viewHolder.parentAdapter.source as String?}: No Limit"
                            payloadBytes.progress = 0
                            encodedPayload.text = "0 %"
                        }
                        "NONE" -> {
                            eventMillis.text = "${viewHolder.parentAdapter.source as String?}: None"
                            payloadBytes.progress = 0
                            encodedPayload.text = "0 %"
                        }
                        "LIMIT" -> {
                            val maxAmount = ExpenseUtils.formatWholeAmount(item.maxAmount)
                            eventMillis.text = "${viewHolder.parentAdapter.source as String?}: ${viewHolder.parentAdapter.payload as String} $maxAmount"
                            // With no spending the bar is empty and the band colours are left at
                            // the green reset, so the percentage is never computed.
                            if(item.spendAmount == 0L){
                                payloadBytes.progress = 0
                                encodedPayload.text = "0 %"
                            } else{
                                var percentage = 0.0
                                // A zero limit keeps percentage at 0.0, so spending against no
                                // limit shows "0.00%" in green instead of dividing by zero.
                                if (item.maxAmount.toDouble() != 0.0) {
                                    percentage =
                                        ((item.spendAmount.toDouble() / item.maxAmount.toDouble()) * 100)
                                }
                                // "0.00" keeps two decimals and a zero integer part, so 0.5
                                // formats as "0.50".
                                val df = DecimalFormat("0.00")
                                val result: String = df.format(percentage)
                                // The band is chosen from the truncated integer. For 450 of 1000,
                                // 45.0 gives "45.00%" and green; for 700 of 1000, 70 gives orange;
                                // for 900 of 1000, 90 gives red with "Overspent: ". 50.9 truncates
                                // to 50 and stays green, and a negative value falls to the red
                                // branch.
                                val percentage1 = percentage.toInt()
                                payloadBytes.progress = percentage1
                                encodedPayload.text = "$result%"
                                when (percentage1) {
                                    in 0..50 -> {
                                        payloadBytes.setIndicatorColor(holder.itemView.context.getColor(R.color.green))
                                        encodedPayload.setTextColor(holder.itemView.context.getColor(R.color.green))
                                        encodedPayload.backgroundTintList =
                                            ColorStateList.valueOf(Color.parseColor("#EFFAF0"))
                                    }

                                    in 51..80 -> {
                                        payloadBytes.setIndicatorColor(holder.itemView.context.getColor(R.color.orange))
                                        encodedPayload.setTextColor(holder.itemView.context.getColor(R.color.orange))
                                        encodedPayload.backgroundTintList =
                                            ColorStateList.valueOf(Color.parseColor("#FFF6E7"))
                                    }

                                    else -> {
                                        uptimeMillis.text = "Overspent: "
                                        payloadBytes.setIndicatorColor(holder.itemView.context.getColor(R.color.red))
                                        encodedPayload.setTextColor(holder.itemView.context.getColor(R.color.red))
                                        encodedPayload.backgroundTintList =
                                            ColorStateList.valueOf(Color.parseColor("#FFEDED"))
                                    }
                                }
                            }
                        }
                    }
                }
                // The click handler receives the limit type, the parent adapter, this item and the
                // fixed kind 10. A separate dispatcher with kind 29 handles the extension icon.
                viewHolder.itemView.setOnClickListener(
                    ItemClickListener(
                        item.spendLimitType,
                        viewHolder.parentAdapter,
                        item,
                        10
                    )
                )
                viewHolder.binding.extensionBytes.setOnClickListener(ClickDispatcher(viewHolder, 29))

            }
            5 -> {
                // Holder classes follow the view types 0, 1 and 2 from getItemViewType. Each
                // card's button reports its index 0, 1 or 2 to AddCashFlowListener and is then
                // styled by updateCashFlowButton.
                val item = (items as List<CashFlowItem>)[position]
                when (item) {
                    is CashFlowItem.FirstChartItem -> {
                        val viewType = holder as ListItemViewHolder
                        viewType.binding.run {
                            button.setOnClickListener(AddCashFlowListener(this@MultiViewAdapter, 0))
                            this@MultiViewAdapter.updateCashFlowButton(button,position)
                        }
                    }

                    is CashFlowItem.SecondChartItem -> {
                        val viewType = holder as CardViewHolder
                        // The column chart draws a fixed pair of values, 1000 for Income and 450
                        // for Expense. colorByPoint makes each column take the theme colour at its
                        // index, green for the first and red for the second.
                        val aaChartModel = AAChartModel()
                            .chartType(AAChartType.Column)
                            .animationType(AAChartAnimationType.EaseInQuad) // 设置动画类型
                            .animationDuration(2000) // 设置动画时长
                            .dataLabelsEnabled(false) // 关闭数据标签
                            .categories(arrayOf("Income", "Expense")) // 横轴
                            .colorsTheme(
                                arrayOf(
                                    "#3BC35D", "#F4061D"
                                )
                            )
                            .yAxisTitle("")
                            .axesTextColor("#898989")
                            .tooltipEnabled(false)
                            .legendEnabled(false)
                            .series( // 设置系列
                                arrayOf(
                                    AASeriesElement()
                                        .data(arrayOf(1000, 450))
                                        .colorByPoint(true), // 设置颜色根据数据点区分
                                )
                            )
                        viewType.binding.run {
                            this.chartView.aa_drawChartWithChartModel(aaChartModel)
                            button.setOnClickListener(AddCashFlowListener(this@MultiViewAdapter, 1))
                            this@MultiViewAdapter.updateCashFlowButton(button,position)
                        }
                    }

                    is CashFlowItem.ThreeChartItem -> {
                        val viewType = holder as SummaryViewHolder
                        viewType.binding.run {
                            // Both bars are set to fixed values, 70 and 30, and the true flag
                            // animates the change on the LinearProgressIndicator.
                            progressBar1.setProgress(70, true)
                            progressBar2.setProgress(30, true)
                            button2.setOnClickListener(AddCashFlowListener(this@MultiViewAdapter, 2))
                            this@MultiViewAdapter.updateCashFlowButton(button2,position)
                        }
                    }
                }
            }
            else -> {
                // Reached for type 6 and any adapterType without its own branch. Every card
                // reports its index to AddExpenseInsightsListener and is then styled by
                // updateDashboardButton.
                val item = (items as List<DashboardItem>)[position]
                when (item) {
                    is DashboardItem.FirstChartItem -> {
                        val viewType = holder as SectionViewHolder
                        viewType.binding.run {
                            // The pie is built from a fixed list of three entries. Each entry's
                            // amount becomes a PieEntry and its hex colour a slice colour at the
                            // same index, so entries and colors stay parallel. A null amount
                            // counts as 0.
                            val entries = ArrayList<PieEntry>()
                            val colors = ArrayList<Int>()
                            val spendingList = arrayListOf<SpendingList>()
                            spendingList.add(SpendingList("1", "Shopping", "#FF7A4E", 8000L, ""))
                            spendingList.add(SpendingList("2", "Housing", "#BC79FF", 4000L, ""))
                            spendingList.add(SpendingList("3", "Transportation", "#57CA60", 4000L, ""))
                            spendingList.forEach {
                                val title = it.title
                                val amt = it.amount?.toFloat() ?: 0f
                                val color = Color.parseColor(it.color)
                                entries.add(PieEntry(amt, title))
                                colors.add(color)
                            }
                            // Slice values are drawn outside their slices, with a black leader
                            // line whose two parts have lengths 0.4 and 0.6 and which starts at 80
                            // percent of the slice radius.
                            val dataSet = PieDataSet(entries, "")
                            dataSet.colors = colors
                            dataSet.setValueTextSize(14f)
                            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
                            dataSet.setValueLinePart1OffsetPercentage(80f)
                            dataSet.setValueLineWidth(1f)
                            dataSet.setValueLineColor(Color.BLACK)
                            dataSet.setValueLinePart1Length(.4f)
                            dataSet.setValueLinePart2Length(.6f)

                            val data = PieData(dataSet)
                            // Because setUsePercentValues is on, the 8000, 4000 and 4000 entries
                            // show as 50, 25 and 25 percent of their 16000 total, and
                            // PercentFormatter appends the percent sign.
                            data.setValueFormatter(PercentFormatter(pieChart))

                            pieChart.data = data
                            pieChart.setUsePercentValues(true)
                            pieChart.isDrawHoleEnabled = true
                            pieChart.setHoleColor(Color.TRANSPARENT)
                            pieChart.setTransparentCircleColor(Color.TRANSPARENT)
                            pieChart.setDrawCenterText(true)
                            // The hole takes 48 percent of the radius. Entry labels are turned
                            // off, so the slice names aren't drawn on the chart and only the
                            // percentages outside the slices remain.
                            pieChart.holeRadius = 48f
                            pieChart.setEntryLabelColor(Color.BLACK)
                            pieChart.setEntryLabelTextSize(12f)
                            pieChart.setDrawEntryLabels(false)
                            pieChart.transparentCircleRadius = 20f
                            pieChart.setDrawEntryLabels(false)

                            // on below line hide our description
                            pieChart.description?.isEnabled = false
                            // invalidate redraws the chart with the new data and settings, which
                            // are applied to a recycled view as well.
                            pieChart.invalidate() // refresh
                            button.setOnClickListener(AddExpenseInsightsListener(this@MultiViewAdapter, 0))
                            this@MultiViewAdapter.updateDashboardButton(button,position)
                        }
                    }

                    is DashboardItem.SecondChartItem -> {
                        val viewType = holder as RowViewHolder
                        // The column chart uses the same three categories, colours and values,
                        // 899, 200 and 400, as the pie of the ThreeChartItem card, with
                        // colorByPoint giving each column its own theme colour.
                        val aaChartModel = AAChartModel()
                            .chartType(AAChartType.Column)
                            .animationType(AAChartAnimationType.EaseInQuad) // 设置动画类型
                            .animationDuration(2000) // 设置动画时长
                            .dataLabelsEnabled(false) // 关闭数据标签
                            .categories(arrayOf("Clothes & Shoes", "Business Trip", "Housing")) // 横轴
                            .colorsTheme(
                                arrayOf(
                                    "#FF6363", "#FF7A4E", "#FF63F9"
                                )
                            )
                            .yAxisTitle("")
                            .axesTextColor("#898989")
                            .tooltipEnabled(false)
                            .legendEnabled(false)
                            .series( // 设置系列
                                arrayOf(
                                    AASeriesElement()
                                        .data(arrayOf(899, 200, 400))
                                        .colorByPoint(true), // 设置颜色根据数据点区分
                                )
                            )
                        viewType.binding.run {
                            this.chartView.aa_drawChartWithChartModel(aaChartModel)
                            button.setOnClickListener(AddExpenseInsightsListener(this@MultiViewAdapter, 1))
                            this@MultiViewAdapter.updateDashboardButton(button,position)
                        }
                    }

                    is DashboardItem.ThreeChartItem -> {
                        val viewType = holder as HeaderViewHolder
                        viewType.binding.run {
                            val entries = ArrayList<PieEntry>()
                            val colors = ArrayList<Int>()
                            val spendingList = arrayListOf<SpendingList>()
                            spendingList.add(SpendingList("1", "Clothes & Shoes", "#FF6363", 899L, ""))
                            spendingList.add(SpendingList("2", "Business Trip", "#FF7A4E", 200L, ""))
                            spendingList.add(SpendingList("3", "Housing", "#FF63F9", 400L, ""))
                            // As in the first pie, each amount becomes an entry with the colour at
                            // the same index. With percent values, 899, 200 and 400 of their 1499
                            // total show as about 60.0, 13.3 and 26.7 percent.
                            spendingList.forEach {
                                val title = it.title
                                val amt = it.amount?.toFloat() ?: 0f
                                val color = Color.parseColor(it.color)
                                entries.add(PieEntry(amt, title))
                                colors.add(color)
                            }
                            val dataSet = PieDataSet(entries, "")
                            dataSet.colors = colors
                            dataSet.setValueTextSize(14f)
                            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
                            dataSet.setValueLinePart1OffsetPercentage(80f)
                            dataSet.setValueLineWidth(1f)
                            dataSet.setValueLineColor(Color.BLACK)
                            dataSet.setValueLinePart1Length(.4f)
                            dataSet.setValueLinePart2Length(.6f)

                            val data = PieData(dataSet)
                            data.setValueFormatter(PercentFormatter(pieChart))

                            pieChart.data = data
                            pieChart.setUsePercentValues(true)
                            pieChart.isDrawHoleEnabled = true
                            pieChart.setHoleColor(Color.TRANSPARENT)
                            pieChart.setTransparentCircleColor(Color.TRANSPARENT)
                            pieChart.setDrawCenterText(true)
                            pieChart.holeRadius = 48f
                            pieChart.setEntryLabelColor(Color.BLACK)
                            pieChart.setEntryLabelTextSize(12f)
                            pieChart.setDrawEntryLabels(false)
                            pieChart.transparentCircleRadius = 20f
                            pieChart.setDrawEntryLabels(false)

                            // on below line hide our description
                            pieChart.description?.isEnabled = false
                            pieChart.invalidate() // refresh
                            // Index 2 goes to AddExpenseInsightsListener, and
                            // updateDashboardButton maps this item to the widget type "One".
                            button.setOnClickListener(AddExpenseInsightsListener(this@MultiViewAdapter, 2))
                            this@MultiViewAdapter.updateDashboardButton(button,position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every branch inflates a layout by numeric resource id without attaching it to the parent,
     * checks the required children with ViewBindings.findChildViewById and returns the holder for
     * the type. Some children are only checked for presence and are not kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (adapterType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558680, parent, false)
                // missingId is moved to the next id before each lookup, so when a lookup returns
                // null the NullPointerException names that view's resource entry rather than an
                // earlier one.
                var missingId = 2131362897
                val transactionList = ViewBindings.findChildViewById<View>(view, 2131362897) as RecyclerView?
                if (transactionList != null) {
                    missingId = 2131363432
                    val titleText = ViewBindings.findChildViewById<View>(view, 2131363432) as AppCompatTextView?
                    if (titleText != null) {
                        missingId = 2131363435
                        val subtitleText = ViewBindings.findChildViewById<View>(view, 2131363435) as AppCompatTextView?
                        if (subtitleText != null) {
                            missingId = 2131363549
                            if (ViewBindings.findChildViewById<View>(view, 2131363549) != null) {
                                // The fourth child was only required to exist and isn't passed to
                                // the binding. The holder also receives this adapter, which the
                                // transaction callbacks later read.
                                val binding = RecyclerCardBinding(view as ConstraintLayout, transactionList, titleText, subtitleText, 1)
                                return TransactionDateViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                // Unlike the other types, this one uses the binding's own inflate with the parent
                // and skips the lookup chain.
                val binding = ItemSubCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
                return AccountMemberViewHolder(this, binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558605, parent, false)
                // The same missingId chain applies here. The divider is kept as a plain View,
                // since bind changes only its visibility.
                var missingId = 2131361842
                val checkBox = ViewBindings.findChildViewById<View>(view, 2131361842) as MaterialCheckBox?
                if (checkBox != null) {
                    missingId = 2131362433
                    val icon = ViewBindings.findChildViewById<View>(view, 2131362433) as AppCompatImageView?
                    if (icon != null) {
                        missingId = 2131363111
                        val label = ViewBindings.findChildViewById<View>(view, 2131363111) as AppCompatTextView?
                        if (label != null) {
                            missingId = 2131363517
                            val divider = ViewBindings.findChildViewById<View>(view, 2131363517)
                            if (divider != null) {
                                val binding = CheckableRowBinding(view as ConstraintLayout, checkBox, icon, label, divider, 1)
                                return ItemViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                // View type 0 comes from category positions and builds the amount input row. Any
                // other value builds the add-button row.
                if (viewType == 0) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558621, parent, false)
                    var missingId = 2131362274
                    val inputField = ViewBindings.findChildViewById<View>(view, 2131362274) as TextInputEditText?
                    if (inputField != null) {
                        missingId = 2131362471
                        val avatar = ViewBindings.findChildViewById<View>(view, 2131362471) as ShapeableImageView?
                        if (avatar != null) {
                            missingId = 2131362503
                            // These two children must exist but are not handed to the binding.
                            if (ViewBindings.findChildViewById<View>(view, 2131362503) != null) {
                                missingId = 2131362595
                                if (ViewBindings.findChildViewById<View>(view, 2131362595) != null) {
                                    missingId = 2131363188
                                    val titleText = ViewBindings.findChildViewById<View>(view, 2131363188) as AppCompatTextView?
                                    if (titleText != null) {
                                        missingId = 2131363402
                                        val subtitleText = ViewBindings.findChildViewById<View>(view, 2131363402) as AppCompatTextView?
                                        if (subtitleText != null) {
                                            val binding = TextInputRowBinding(view as ConstraintLayout, inputField, avatar, titleText, subtitleText, 1)
                                            return CategoryAmountViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(2131558619, parent, false)
                    val addButton = ViewBindings.findChildViewById<View>(view, 2131361987) as MaterialButton?
                    if (addButton == null) {
                        // The add-button layout has a single required child, so its id is named
                        // directly rather than through missingId.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361987))
                    }
                    val binding = ButtonRowBinding(view as ConstraintLayout, addButton, 0)
                    return ChildAdapterViewHolder(this, binding)
                }
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558622, parent, false)
                var missingId = 2131362451
                val code = ViewBindings.findChildViewById<View>(view, 2131362451) as ShapeableImageView?
                if (code != null) {
                    missingId = 2131362452
                    val encodedPayload = ViewBindings.findChildViewById<View>(view, 2131362452) as AppCompatTextView?
                    if (encodedPayload != null) {
                        missingId = 2131362453
                        val eventMillis = ViewBindings.findChildViewById<View>(view, 2131362453) as AppCompatTextView?
                        if (eventMillis != null) {
                            missingId = 2131362454
                            val payloadBytes = ViewBindings.findChildViewById<View>(view, 2131362454) as LinearProgressIndicator?
                            if (payloadBytes != null) {
                                missingId = 2131362455
                                val uptimeMillis = ViewBindings.findChildViewById<View>(view, 2131362455) as AppCompatTextView?
                                if (uptimeMillis != null) {
                                    missingId = 2131362456
                                    val autoMetadata = ViewBindings.findChildViewById<View>(view, 2131362456) as AppCompatTextView?
                                    if (autoMetadata != null) {
                                        missingId = 2131362457
                                        if (ViewBindings.findChildViewById<View>(view, 2131362457) != null) {
                                            missingId = 2131362458
                                            val priority = ViewBindings.findChildViewById<View>(view, 2131362458) as AppCompatTextView?
                                            if (priority != null) {
                                                missingId = 2131362459
                                                val productId = ViewBindings.findChildViewById<View>(view, 2131362459) as AppCompatTextView?
                                                if (productId != null) {
                                                    missingId = 2131362548
                                                    val extensionBytes = ViewBindings.findChildViewById<View>(view, 2131362548) as AppCompatImageView?
                                                    if (extensionBytes != null) {
                                                        missingId = 2131362637
                                                        if (ViewBindings.findChildViewById<View>(view, 2131362637) != null) {
                                                            // This binding is filled field by field instead of
                                                            // through a constructor. The children at the two
                                                            // presence-only ids are checked but not stored.
                                                            val binding = EventRecordBuilder()
                                                            binding.root = view as ConstraintLayout
                                                            binding.code = code
                                                            binding.encodedPayload = encodedPayload
                                                            binding.eventMillis = eventMillis
                                                            binding.payloadBytes = payloadBytes
                                                            binding.uptimeMillis = uptimeMillis
                                                            binding.autoMetadata = autoMetadata
                                                            binding.priority = priority
                                                            binding.productId = productId
                                                            binding.extensionBytes = extensionBytes
                                                            return PlaceholderViewHolder(this, binding)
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

            // The view type numbers match the CashFlowItem mapping in getItemViewType, and any
            // other value throws IllegalArgumentException.
            5 -> when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558681, parent, false)
                    var missingId = 2131361992
                    val button = ViewBindings.findChildViewById<View>(view, 2131361992) as MaterialButton?
                    if (button != null) {
                        missingId = 2131362968
                        if (ViewBindings.findChildViewById<View>(view, 2131362968) != null) {
                            missingId = 2131362969
                            if (ViewBindings.findChildViewById<View>(view, 2131362969) != null) {
                                missingId = 2131363318
                                if (ViewBindings.findChildViewById<View>(view, 2131363318) != null) {
                                    missingId = 2131363449
                                    if (ViewBindings.findChildViewById<View>(view, 2131363449) != null) {
                                        val binding = ButtonRowBinding2(view as LinearLayout, button, 0)
                                        // These holders are built from the binding alone, without
                                        // this adapter. Bind reaches the adapter through
                                        // this@MultiViewAdapter.
                                        return ListItemViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                1 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558683, parent, false)
                    var missingId = 2131361806
                    val chartView = ViewBindings.findChildViewById<View>(view, 2131361806) as AAChartView?
                    if (chartView != null) {
                        missingId = 2131361992
                        val button = ViewBindings.findChildViewById<View>(view, 2131361992) as MaterialButton?
                        if (button != null) {
                            val binding = ChartButtonBinding(view as LinearLayout, chartView, button, 0)
                            return CardViewHolder(binding)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                2 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558682, parent, false)
                    var missingId = 2131361992
                    val button2 = ViewBindings.findChildViewById<View>(view, 2131361992) as MaterialButton?
                    if (button2 != null) {
                        missingId = 2131362802
                        val progressBar1 = ViewBindings.findChildViewById<View>(view, 2131362802) as LinearProgressIndicator?
                        if (progressBar1 != null) {
                            missingId = 2131362803
                            val progressBar2 = ViewBindings.findChildViewById<View>(view, 2131362803) as LinearProgressIndicator?
                            if (progressBar2 != null) {
                                missingId = 2131363125
                                if (ViewBindings.findChildViewById<View>(view, 2131363125) != null) {
                                    missingId = 2131363126
                                    if (ViewBindings.findChildViewById<View>(view, 2131363126) != null) {
                                        missingId = 2131363318
                                        if (ViewBindings.findChildViewById<View>(view, 2131363318) != null) {
                                            missingId = 2131363449
                                            if (ViewBindings.findChildViewById<View>(view, 2131363449) != null) {
                                                // Of the seven children checked, only the button and
                                                // the two progress bars go into the binding.
                                                val binding = SimpleItemBinding(10, view as LinearLayout, button2, progressBar1, progressBar2)
                                                return SummaryViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }

            else -> when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558686, parent, false)
                    var missingId = 2131361806
                    val chartView = ViewBindings.findChildViewById<View>(view, 2131361806) as AAChartView?
                    if (chartView != null) {
                        missingId = 2131361993
                        val button = ViewBindings.findChildViewById<View>(view, 2131361993) as MaterialButton?
                        if (button != null) {
                            val binding = ChartButtonBinding(view as LinearLayout, chartView, button, 1)
                            return RowViewHolder(binding)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                1 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558685, parent, false)
                    var missingId = 2131361993
                    val button = ViewBindings.findChildViewById<View>(view, 2131361993) as MaterialButton?
                    if (button != null) {
                        missingId = 2131362790
                        val pieChart = ViewBindings.findChildViewById<View>(view, 2131362790) as PieChart?
                        if (pieChart != null) {
                            val binding = PieChartBinding(view as LinearLayout, button, pieChart, 1)
                            return HeaderViewHolder(binding)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                2 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558684, parent, false)
                    var missingId = 2131361993
                    val button = ViewBindings.findChildViewById<View>(view, 2131361993) as MaterialButton?
                    if (button != null) {
                        missingId = 2131362790
                        val pieChart = ViewBindings.findChildViewById<View>(view, 2131362790) as PieChart?
                        if (pieChart != null) {
                            val binding = PieChartBinding(view as LinearLayout, button, pieChart, 0)
                            return SectionViewHolder(binding)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }
    }


    /**
     * items must be an ArrayList, which the type 0 constructor guarantees. Every row is removed at
     * once, so the whole list is redrawn instead of a range being notified.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearItems(){
        (items as ArrayList<*>).clear()
        notifyDataSetChanged()
    }

    /** Type 0: adds a page of date groups after the shown rows (the transaction list's paging). */
    fun appendItems(list: List<*>) {
        // start is taken before addAll so that the notified range begins at the first new row.
        // With 20 groups shown and 10 appended, rows 20 to 29 are reported as inserted.
        val start = (items as ArrayList<Any?>).size
        (items as ArrayList<Any?>).addAll(list)
        notifyItemRangeInserted(start, list.size)
    }


    @SuppressLint("NotifyDataSetChanged")
    // InviteDialogFragment rebinds the member rows once the list is laid out (TaskRunner kind 10).
    fun refresh() = notifyDataSetChanged()

    /**
     * For type 2 only, since payload must be the PreferenceStore. The stored account type title,
     * "Cash" when none is stored, picks the first type with the same title, and no title matching
     * leaves selection null so no row is checked.
     */
    fun setAccountTypes(list: List<AccountType>) {
        val defaultValue = "Cash"
        source = list
        val currencyCode = (payload as PreferenceStore).preferences.getString("isSelectAccountType", defaultValue) ?: defaultValue
        selection = list.find { it.title == currencyCode }
        // The full list and its selection are replaced, so every row is rebound.
        notifyDataSetChanged()
    }


    fun updateCashFlowButton(button: MaterialButton, position: Int) {
        // Each card class maps to the name stored as the cash-flow widget type, so the card whose
        // name equals payload is the chosen one.
        val cashFlowType = when ((items as List<CashFlowItem>)[position]) {
            is CashFlowItem.FirstChartItem -> "One"
            is CashFlowItem.SecondChartItem -> "Two"
            is CashFlowItem.ThreeChartItem ->  "Three"
        }
        // A missing "Cash Flow" entry in the widget list makes isVisible false, and every card
        // then shows the upgrade style.
        val cashFlowWidget = (source as PreferenceStore).getWidgetList().find { it.name == "Cash Flow" }
        val isVisible = cashFlowWidget?.isVisible == true


        // A card shows as activated only when its name equals the widget type read at construction
        // and the widget is visible. With payload "Two" and the widget visible, the
        // SecondChartItem card is activated and the other two show the upgrade style. A null
        // payload never matches.
        if (cashFlowType == payload as String? && isVisible) {
            button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.dark_grey1))
            button.icon = null
            button.text = button.context.getString(R.string.activated)

        } else {
            button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.theme_color))
            button.icon = ContextCompat.getDrawable(button.context, R.drawable.diamond)
            button.text = button.context.getString(R.string.upgrade)
        }
    }


    /**
     * Same rule as updateCashFlowButton, but with the "Expenses Insights" widget and a reversed
     * mapping: FirstChartItem is "Three" and ThreeChartItem is "One". A stored "One" therefore
     * activates the ThreeChartItem card.
     */
    fun updateDashboardButton(button: MaterialButton, position: Int) {
        val cashFlowType = when ((items as List<DashboardItem>)[position]) {
            is DashboardItem.FirstChartItem -> "Three"
            is DashboardItem.SecondChartItem -> "Two"
            is DashboardItem.ThreeChartItem ->  "One"
        }
        // Only the visibility of the "Expenses Insights" entry matters. If it is absent or hidden,
        // all three cards show the upgrade style whatever payload holds.
        val cashFlowWidget = (source as PreferenceStore).getWidgetList().find { it.name == "Expenses Insights" }
        val isVisible = cashFlowWidget?.isVisible == true


        if (cashFlowType == payload as String? && isVisible) {
            button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.dark_grey1))
            button.icon = null
            button.text = button.context.getString(R.string.activated)

        } else {
            button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.theme_color))
            button.icon = ContextCompat.getDrawable(button.context, R.drawable.diamond)
            button.text = button.context.getString(R.string.upgrade)
        }
    }



}
