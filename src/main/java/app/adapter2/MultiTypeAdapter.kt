/*
 * Drives a RecyclerView in which every row of one adapter uses the same layout, picked by the
 * constructor. Each secondary constructor fixes viewType and fills items and listener.
 * onCreateViewHolder and onBindViewHolder both switch on that stored viewType, so each bind branch
 * gets the holder class that its matching create branch built. listener is one untyped slot whose
 * meaning changes with the type, and the bind branches read it by casting. addItems, updateList
 * and clearItems edit items first and then notify the RecyclerView.
 */
package app.adapter2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemClickListener
import app.adapter3.LabelCheckListener
import app.adapters.ClickListener
import app.adapters.LabelViewHolder
import app.adapters.OptionViewHolder
import app.adapters.TemplateViewHolder
import app.budget.callback.PremiumPlanOneHolder
import app.budget.listeners.ToolsMenuCallback
import app.budget.ui.BudgetHeadTransactionViewHolder
import app.budget.ui.BudgetListAdapter
import app.dashboard.adapter.DateRangeCallback
import app.dashboard.adapter.ClickDispatcher
import app.dashboard.adapter2.CouponCodeViewHolder
import app.dashboard.adapter2.StaticsViewHolder
import app.dashboard.adapter2.ToolsViewHolder
import app.databinding.AmountSectionBinding
import app.databinding.CheckableItemBinding
import app.databinding.CheckableRowBinding
import app.databinding.CouponCodeBinding
import app.databinding.ImageTextPairBinding
import app.databinding.NotificationItemBinding
import app.databinding.RecyclerCardBinding
import app.databinding.ShapeTextItemBinding
import app.databinding.SimpleItemBinding
import app.databinding.StaticsItemBinding
import app.databinding.TextItemBinding
import app.group.GroupPresenter
import app.kotlin.Utils
import app.reminder.adapter.AccountReminderViewHolder
import app.reminder.adapter.AllReminderViewHolder
import app.reminder.adapter.SwipeToRevealListener
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.budget.model.AllBudgetTransaction
import com.pellemex.expensemanager.dashboard.model.DashboardToolsItem
import com.pellemex.expensemanager.dashboard.model.ImageSlidesModel
import com.pellemex.expensemanager.quaviRia.model.AddMember
import com.pellemex.expensemanager.notification.model.AllNotificationData
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.TemplateData
import com.pellemex.expensemanager.subscription.model.PremiumPlanOne
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Fixed for the adapter's life and used to pick both the inflated layout and the bind branch.
     * Values 0 to 9 have their own branches, and every other number, including 10, falls to the
     * tools branch.
     */
    val viewType: Int
    /**
     * Each row's element is cast to the model of the current viewType, so an element of the wrong
     * type throws ClassCastException at bind. Constructors that receive a list keep the caller's
     * object, except the label adapter, which copies it. Edits made here therefore also reach the
     * caller's list.
     */
    @JvmField
    var items: MutableList<Any?>
    /**
     * Holds the GroupPresenter for 0, the set of selected row positions for 1 and the original
     * label list for 3. It holds a callback for 4 and 8, the pick handler from setEventCallback
     * for 5, the user id String for 6 and the ProgressCallback from setOnContinueClick for 7. For
     * 9 and 10 it holds the click callback. It stays null for notifications unless something sets
     * it.
     */
    @JvmField
    var listener: Any? = null


    // GroupAddMember
    constructor(members: ArrayList<Any?>, actionListener: GroupPresenter) {
        // Member rows, viewType 0; the presenter becomes the listener.
        this.viewType = 0
        this.items = members
        this.listener = actionListener
    }

    // Account Selection List
    constructor(accountList: MutableList<Any?>, selectedAccountIds: List<Any?>) {
        // Turns selected ids into row positions. For accounts with _id a, b, c and
        // selectedAccountIds [c, x], the set becomes {2}. Ids with no matching account are
        // dropped, and a repeated id adds its position only once. The set stores positions, not
        // ids, so it matches items only while their order is unchanged.
        this.viewType = 1
        this.items = accountList
        this.listener = mutableSetOf<Int>()
        (selectedAccountIds as List<String>).forEach { id ->
            val position = items.indexOfFirst { (it as AccountListData)._id == id }
            if (position != -1) {
                (listener as MutableSet<Int>).add(position)
            }
        }
    }


    // LABEL ADAPTER
    constructor(labels: List<Any?>) {
        // items is a new list made by toMutableList, so addItems and clearItems leave the list
        // kept in listener as it was.
        this.viewType = 3
        this.listener = labels
        this.items = labels.toMutableList()
    }

    // TEMPLATE LABEL ADAPTER
    constructor(callback: () -> Unit) {
        // Starts with no rows; they arrive later through addItems or updateList, and the callback
        // stays in listener.
        this.viewType = 4
        this.listener = callback
        this.items = ArrayList()
    }


    // TEMPLATE ADAPTER
    constructor() {
        // Leaves listener null until setEventCallback stores the pick handler.
        this.viewType = 5
        this.items = ArrayList()
    }

    // BUDGET PARENT TRANSACTION ADAPTER
    constructor(uId: String) {
        // The user id is read back as a String on each bind of viewType 6, where it is used to
        // build the nested BudgetListAdapter.
        this.viewType = 6
        this.listener = uId
        this.items = ArrayList()
    }

    // PREMIUM PLAN ONE (type 7) or NOTIFICATION LIST (any other type)
    constructor(viewType: Int, items: ArrayList<Any?>) {
        // The number is taken as given: 7 gives premium plan rows and 2 gives notification rows.
        // Any other value selects the branch of that number, or the tools branch for numbers
        // outside 0 to 9. listener starts null.
        this.viewType = viewType
        this.items = items
    }

    /** Type 7: the plan whose button was tapped goes to onClick (ClickListener 6 reports its position). */
    fun setOnContinueClick(onClick: (PremiumPlanOne) -> Unit) {
        // Replaces whatever listener held with a ProgressCallback. A reported position outside
        // items, such as RecyclerView.NO_POSITION (-1) or an index left over after the list
        // shrank, is ignored instead of being read.
        listener = app.budget.callback.ProgressCallback { position -> if (position in items.indices) onClick(items[position] as PremiumPlanOne) }
    }



    // DASHBOARD IMAGE SLIDES
    constructor(imageList: ArrayList<Any?>, onClick: (ImageSlidesModel) -> Unit) {
        // The lambda is passed, together with the bound slide, to ClickListener kind 11 on every
        // bind.
        this.viewType = 8
        this.items = imageList
        this.listener = onClick
    }


    // STATICS TOOLS
    constructor(staticsList: ArrayList<Any?>, onItemClicked: DateRangeCallback) {
        // Overloads that take a list and a handler are told apart by the handler's type:
        // GroupPresenter, DateRangeCallback or ToolsMenuCallback.
        this.viewType = 9
        this.items = staticsList
        this.listener = onItemClicked
    }



    // TOOLS ADAPTER
    constructor(toolList: ArrayList<Any?>, onItemClicked: ToolsMenuCallback) {
        // viewType 10 has no numbered branch of its own, so it is served by the else branch in
        // both create and bind.
        this.viewType = 10
        this.items = toolList
        this.listener = onItemClicked
    }

    // STATICS TOOLS as FragmentStatics builds it: the row click runs function (DateRangeCallback kind 1)
    constructor(staticsList: ArrayList<DashboardToolsItem>, function: (Any?, Any?) -> Any?) :
            this(staticsList as ArrayList<Any?>, DateRangeCallback(function, 1))

    // TOOLS ADAPTER as FragmentTools builds it: onClick(position, item) runs before the row's menu callback
    constructor(toolList: ArrayList<DashboardToolsItem>, onItemClicked: ToolsMenuCallback, onClick: (Int, DashboardToolsItem) -> Unit) :
            this(toolList as ArrayList<Any?>, onItemClicked) {
        // The delegated constructor runs the property initializers, including toolClick = null,
        // before this body runs. This assignment therefore comes last and is kept.
        toolClick = onClick
    }

    /** FragmentTools' row hook; ClickListener kind 13 calls it. */
    var toolClick: ((Int, DashboardToolsItem) -> Unit)? = null




    /**
     * Every element is one row; there are no header or footer positions, so position indexes items
     * directly.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Chooses the branch from this.viewType, not from the holder, then casts the holder to the
     * class that the same-numbered create branch built. Text, images and click listeners are set
     * again on every bind because holders are reused for other positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {

            0 -> {
                val viewHolder = holder as GroupMemberViewHolder
                val item = items[position] as AddMember

                viewHolder.binding.apply {
                    title.text = item.user.username
                    // The avatar is requested only when its path is non-null and non-empty.
                    if (!item.user.avatar.isNullOrEmpty() && item.user.avatar!!.isNotEmpty()) {
                        Utils.loadUrl("https://cdn.example/", item.user.avatar!!, Glide.with(root.context))
                            .into(image)
                    }
                    secondary.setOnClickListener(AddMemberClickListener(viewHolder, viewHolder.owner))
                    root.setOnClickListener(AddMemberClickListener(viewHolder.owner, viewHolder))
                }
            }


            //  Account List Adapter
            1 -> {
                val viewHolder = holder as AccountReminderViewHolder
                val item = items[position] as AccountListData
                item.let {
                    // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result
                    // in Glide's disk cache, so a row that scrolls back in can be served from
                    // disk.
                    Utils.loadUrl("https://cdn.example/", it.accountType.icon, Glide.with(viewHolder.itemView.context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.binding.icon)

                    viewHolder.binding.label.text = it.title

                    // This cast needs the selection set built by the account constructor. Any
                    // other value in that slot, such as one stored by setEventCallback, throws
                    // ClassCastException here.
                    val selectedIds = viewHolder.listener.listener as MutableSet<Int>

                    viewHolder.binding.checkBox.apply {
                        // The checked state is written on every bind, overwriting whatever a
                        // reused checkbox was showing.
                        isChecked = selectedIds.contains(holder.adapterPosition)
                        setOnClickListener(ClickDispatcher(18, viewHolder.listener, holder))
                    }

                    // Hides the divider under the last row only. With 4 accounts, position 3 gets
                    // GONE and positions 0 to 2 get VISIBLE; the else arm restores the divider on
                    // a view reused from a last row.
                    if (holder.adapterPosition == viewHolder.listener.items.size - 1) {
                        viewHolder.binding.divider.visibility = View.GONE
                    } else {
                        viewHolder.binding.divider.visibility = View.VISIBLE
                    }
                }
            }


            //  Notification List Adapter
            2 -> {
                val viewHolder = holder as AllReminderViewHolder
                val item = items[position] as AllNotificationData
                item.let {
                    viewHolder.binding.apply {
                        // Clears any horizontal offset the container carried from its previous
                        // row, so a reused row starts unshifted.
                        container.translationX = 0f
                        it.title.let { title ->
                            this.title.text = title
                        }

                        description.text = it.description

                        // createdAt is parsed as an ISO-8601 timestamp with milliseconds and a
                        // literal Z. Setting the parser's zone to UTC stops that time from being
                        // read as local time.
                        it.createdAt.let { timestamp ->
                            val sdf = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                Locale.getDefault()
                            ).apply { timeZone = TimeZone.getTimeZone("UTC") }

                            // Text that does not match the pattern makes parse throw
                            // ParseException; the fallback to the current time applies only to a
                            // null result.
                            val date = sdf.parse(timestamp) ?: Date()
                            // Both calendars use the device's default zone, so "today" means the
                            // same local calendar day, compared by year, month and day of month.
                            val currentDate = Calendar.getInstance().time
                            val dateCal = Calendar.getInstance().apply { time = date }
                            val currentCal = Calendar.getInstance().apply { time = currentDate }

                            // A notification stamped 22:30 UTC and viewed in a UTC+2 zone lands on
                            // the next local day at 12:30 AM. It reads "Today, 12:30 AM" only if
                            // that local day is the current one; otherwise it gets the full date
                            // form.
                            val formatted = if (
                                dateCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                                dateCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH) &&
                                dateCal.get(Calendar.DAY_OF_MONTH) == currentCal.get(Calendar.DAY_OF_MONTH)
                            ) {
                                "Today, ${SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)}"
                            } else {
                                // Any other day, past or future, shows day, abbreviated month and
                                // year in the default locale, formatted in local time.
                                SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault()).format(date)
                            }

                            this.date.text = formatted
                        }

                        // The icon value goes to Glide exactly as stored, without passing through
                        // Utils.loadUrl like the other rows' images.
                        Glide.with(viewHolder.itemView.context)
                            .load(it.icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(icon)


                        // A new SwipeToRevealListener instance is attached on every bind.
                        container.setOnTouchListener(SwipeToRevealListener())
                        // Delete is wired, under kind 2, with the bound notification object itself
                        // along with the holder and its listener.
                        deleteButton.setOnClickListener(ItemClickListener(viewHolder, viewHolder.listener, it, 2))
                    }
                }
            }

            3 -> {
                val viewHolder = holder as OptionViewHolder
                val item = items[position] as LabelItem
                item.let {
                    viewHolder.binding.apply {
                        label.text = it.title
                        val color = item.color
                        // A null color gives a transparent swatch. A string that Color.parseColor
                        // cannot read throws IllegalArgumentException.
                        val getColor = if (color != null) Color.parseColor(color) else Color.TRANSPARENT
                        photo.setBackgroundColor(getColor)
                        // Detaching first stops the next line's state change from firing the
                        // listener left over from the row this view showed before.
                        checkBox.setOnCheckedChangeListener(null)
                        checkBox.isChecked = it.isSelected

                        // The last-row check here goes through the holder's owner, with the same
                        // result as the example in the account branch.
                        if (holder.adapterPosition == viewHolder.owner.items.size - 1) {
                            viewHolder.binding.divider.visibility = View.GONE
                        } else {
                            viewHolder.binding.divider.visibility = View.VISIBLE
                        }
                        // Attached only after the state has been set, so LabelCheckListener kind 1
                        // hears only later changes for this item.
                        checkBox.setOnCheckedChangeListener(LabelCheckListener(viewHolder, item, 1))
                    }
                }
            }

            4 -> {
                val viewHolder = holder as LabelViewHolder
                val item = items[position] as LabelItem
                item.let {
                    viewHolder.binding.apply {
                        label.text = it.title
                        val color = item.color
                        val getColor = if (color != null) Color.parseColor(color) else Color.TRANSPARENT
                        // Here the label's background tint carries the color, following the same
                        // null and parse rules as viewType 3.
                        label.backgroundTintList = ColorStateList.valueOf(getColor)
                        // A new dispatcher of kind 25 carrying the holder's listener is attached
                        // on each bind.
                        viewHolder.itemView.setOnClickListener(
                            app.payee.ui.ClickDispatcher(viewHolder.listener, 25)
                        )
                    }
                }
            }

            5 -> {
                val viewHolder = holder as TemplateViewHolder
                val item = items[position] as TemplateData
                item.let {
                    viewHolder.binding.apply {
                        Utils.loadUrl("https://cdn.example/", it.category?.icon, Glide.with(holder.itemView.context))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(avatar)

                        title.text = it.title

                        // Writes the payment type as lowercase words, so CREDIT_CARD becomes
                        // "credit card". A value with no underscore stays one word, and the join
                        // transform returns each part unchanged.
                        subtitle.text = it.paymentType.lowercase().split("_").joinToString(" ") { e ->
                            e
                        }

                        holder.itemView.setOnClickListener(
                            ClickListener(0, viewHolder.listener, item)
                        )

                        // Divider rule as in the account branch, hiding it only on the last
                        // template.
                        if (viewHolder.adapterPosition == viewHolder.listener.items.size - 1) {
                            viewHolder.binding.divider.visibility = View.GONE
                        } else {
                            viewHolder.binding.divider.visibility = View.VISIBLE
                        }
                    }
                }
            }


            6 -> {
                val viewHolder = holder as BudgetHeadTransactionViewHolder
                val item = items[position] as AllBudgetTransaction

                item.let {
                    val date = it.date
                    // date must be day-month-year joined by dashes, or parse throws
                    // ParseException. The result spells the month out in the default locale.
                    val template = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date)!!
                    )
                    viewHolder.binding.subtitleText.text = template

                    if (it.transactions.isNotEmpty()) {
                        // A new nested adapter and layout manager are built on every bind.
                        // listener must still be the user id String from the budget constructor,
                        // or this cast throws.
                        val adapter = BudgetListAdapter(viewHolder.parentAdapter.listener as String, it.transactions)
                        viewHolder.binding.items.layoutManager = LinearLayoutManager(holder.itemView.context)
                        viewHolder.binding.items.adapter = adapter
                        val transactions = it.transactions
                        // Works out the transactions' total off the main thread
                        CoroutineScope(Dispatchers.Default).launch {
                            viewHolder.showTotal(transactions)
                        }
                    }
                }
            }

            7 -> {
                val viewHolder = holder as PremiumPlanOneHolder
                // Rows are filled only when the plan list has entries.
                if (items.isNotEmpty()) {
                    val item = items[position] as PremiumPlanOne
                    viewHolder.binding.apply {
                        item.let {
                            primaryButton.text = it.titleOne
                            titleTwo.text = it.titleTwo
                            titleThree.text = it.titleThree
                            mainPrice.text = it.mainPrice
                            subPrice.text = it.subPrice
                            priceButton.text = it.btnPrice
                            if ((!it.savePercentage.isNullOrEmpty())) {
                                savePercentage.text = it.savePercentage
                            } else {
                                // A plan without a save percentage hides that text.
                                savePercentage.visibility = View.GONE
                            }
                            priceButton.setOnClickListener(ClickListener(6, viewHolder.listener, viewHolder))
                        }
                    }
                }
            }


            8 -> {
                val viewHolder = holder as CouponCodeViewHolder
                val item = items[position] as ImageSlidesModel
                viewHolder.binding.let {
                    // Slide images load from imgUrl with Glide's default caching, with no base
                    // path added.
                    Glide.with(it.root.context)
                        .load(item.imgUrl)
                        .into(it.image)

                    // ClickListener kind 11 receives the stored callback and the slide.
                    it.root.setOnClickListener(
                        ClickListener(11, viewHolder.listener, item)
                    )
                }
            }


            9 -> {
                val viewHolder = holder as StaticsViewHolder
                val item = items[position] as DashboardToolsItem
                viewHolder.binding.apply {
                    secondary.isSelected = true
                    // icon is a drawable resource id, so it is set directly rather than loaded
                    // through Glide.
                    image.setImageResource(item.icon)
                    title.text = item.title
                    secondary.text = item.subTitle

                    // ClickListener kind 12 receives listener, which is the DateRangeCallback for
                    // this type, along with the item.
                    viewHolder.itemView.setOnClickListener(
                        ClickListener(12, viewHolder.listener, item)
                    )
                }
            }



            else -> {
                // Reached for viewType 10 and for every number not matched above.
                val viewHolder = holder as ToolsViewHolder
                val item = items[position] as DashboardToolsItem
                viewHolder.binding.apply {
                    item.let {
                        title.isSelected = true
                        image.setImageResource(item.icon)
                        title.text = item.title
                        subtitle.text = item.subTitle

                        // listener here must be the ToolsMenuCallback from the tools constructors,
                        // and it goes to ClickListener kind 13 together with the item.
                        viewHolder.itemView.setOnClickListener(
                            ClickListener(13, viewHolder.listener, it)
                        )
                    }
                }
            }

        }
    }

    /**
     * The viewType parameter is ignored. getItemViewType is not overridden, so RecyclerView always
     * passes 0, and the layout comes from this.viewType instead. Branches that pass false for
     * attachToParent leave it to RecyclerView to attach the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {

            0 -> {
                val binding = SimpleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GroupMemberViewHolder(this, binding)
            }

            1 -> {
                val binding = CheckableRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AccountReminderViewHolder(this, binding)
            }

            2 -> {
                val binding = NotificationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AllReminderViewHolder(this, binding)
            }

            3 -> {
                val binding = CheckableItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                OptionViewHolder(this, binding)
            }

            4 -> {
                val binding = TextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LabelViewHolder(this, binding)
            }

            5 -> {
                val binding = ShapeTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TemplateViewHolder(this, binding)
            }

            6 -> {
                val binding = RecyclerCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BudgetHeadTransactionViewHolder(this, binding)
            }

            7 -> {
                val binding = AmountSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PremiumPlanOneHolder(this, binding)
            }

            8 -> {
                val binding = CouponCodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // A slide is a ViewPager2 page, which must fill the pager; the row layout it shares wraps its height.
                binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                CouponCodeViewHolder(this, binding)
            }

            9 -> {
                val binding = StaticsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StaticsViewHolder(this, binding)
            }


            else -> {
                val binding = ImageTextPairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ToolsViewHolder(this, binding)
            }
        }
    }


    fun addItems(selectionLabels: List<Any?>) {
        // The old size is the first new position. For 3 rows plus 2 labels, rows 3 and 4 are
        // reported as inserted; an empty list reports a count of 0.
        val start = this.items.size
        this.items.addAll(selectionLabels)
        this.notifyItemRangeInserted(start, selectionLabels.size)
    }


    /**
     * Replaces every row with list (the notification list) and rebinds them all.
     */
    fun updateList(list: List<Any?>) {
        // list must not be items itself, because clearing first would empty it and leave the
        // adapter with no rows.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The template list's pick handler (a TemplateSelectionHandler), kept in listener.
     */
    fun setEventCallback(callback: Any) {
        // Overwrites listener whatever the type. On an account adapter this replaces the selection
        // set that bind casts.
        this.listener = callback
    }

    fun clearItems() {
        // When items is the caller's own list, this empties the caller's list too; the full
        // refresh then leaves no rows.
        items.clear()
        notifyDataSetChanged()
    }

    fun getLabelIds(): ArrayList<String> {
        // Only for label adapters: any element that is not a LabelItem, including null, makes the
        // cast throw. With no rows it returns an empty list.
        return ArrayList(this.items.map { (it as LabelItem)._id })
    }


}
