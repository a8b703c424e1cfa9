/*
 * Lists transactions in one of two modes, fixed by which public constructor runs. The lambda pair
 * gives MODE_STANDARD with TransactionViewHolder; the TransactionClickListener gives
 * MODE_SPECIALIZED with TransactionDetailViewHolder. mode is read in both onCreateViewHolder and
 * onBindViewHolder, so every holder of one adapter has the same class and the binding casts hold.
 * Both bind paths fill the same ProfileCardBinding fields: optional note, payer and author lines,
 * the date, an icon, a signed coloured amount, transfer text, labels, the divider and click
 * handlers. Whether the author line shows depends on currentUserId, which callers set before rows
 * are bound.
 */
package app.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter2.SharingListAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dashboard.adapter.ClickDispatcher
import app.dashboard.adapter2.TransactionClickListener
import app.dashboard.adapter2.TransactionDetailViewHolder
import app.databinding.ProfileCardBinding
import androidx.core.content.res.ResourcesCompat
import app.adapters.ClickListener
import android.text.style.TypefaceSpan
import app.util2.BaseViewHolder
import androidx.recyclerview.widget.ListAdapter
import app.util3.ExpenseUtils
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Transaction

// One adapter for two layouts: the mode picks the diff callback, the holder and the binding logic.
class TransactionAdapter private constructor(
    val mode: Int,
    val onItemClick: Any?,
    var onItemLongClick: Any?,
    diffType: Int
) : ListAdapter<Any, BaseViewHolder>(MultiTypeDiffCallback(diffType)) {

    /**
     * Mode values, plus the diff type handed to MultiTypeDiffCallback; the standard constructor
     * passes a literal 0 there instead.
     */
    companion object {
        const val MODE_STANDARD = 0
        const val MODE_SPECIALIZED = 1

        const val DIFF_TRANSACTION = 14
    }

    /**
     * Click and long-click lambdas are stored as Any?, so any code that invokes them has to cast
     * them back to (Transaction) -> Unit.
     */
    constructor(
        itemClick: (Transaction) -> Unit,
        itemLongClick: (Transaction) -> Unit
    ) : this(MODE_STANDARD, itemClick, itemLongClick, 0)

    /**
     * Only the click listener is given; onItemLongClick stays null until
     * setOnDashboardTransactionLongClickListener fills it.
     */
    constructor(
        onDashboardTransactionClickListener: TransactionClickListener
    ) : this(MODE_SPECIALIZED, onDashboardTransactionClickListener, null, DIFF_TRANSACTION)

    /**
     * Rows whose user._id differs from this show the "By:" author line. Rows already bound keep
     * their old visibility until they are rebound.
     */
    var currentUserId: String = ""

    /**
     * The standard mode's nested list gets its rows here; the long-click handler of the
     * specialized mode is set after construction.
     */
    fun setTransactions(transactions: List<Transaction>) = submitList(transactions)

    /**
     * Stores any value without a type check and replaces any earlier long-click handler, including
     * one the standard constructor set.
     */
    fun setOnDashboardTransactionLongClickListener(listener: Any?) {
        onItemLongClick = listener
    }

    /**
     * Both branches yield the differ's current list size, because ListAdapter's own count is
     * currentList.size as well.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            // Size of the differ's current list
            MODE_SPECIALIZED -> currentList.size
            else -> super.getItemCount()
        }
    }

    /**
     * viewType is ignored: mode alone decides the holder class, and both classes wrap a
     * ProfileCardBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (mode) {
            MODE_STANDARD -> {
                TransactionViewHolder(
                    this,
                    ProfileCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            else -> TransactionDetailViewHolder(
                this,
                ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    /**
     * These casts match the holders made in onCreateViewHolder because mode never changes after
     * construction.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (mode) {
            MODE_STANDARD -> bindStandardTransaction(holder as TransactionViewHolder, position)
            else -> bindDetailedTransaction(holder as TransactionDetailViewHolder, position)
        }
    }

    /**
     * The list is typed Any, so submitting anything other than a Transaction makes this cast
     * throw.
     */
    private fun bindStandardTransaction(holder: TransactionViewHolder, position: Int) {
        val model = getItem(position) as Transaction
        val binding = holder.itemViewAllTransactionDateBinding
        val adapter = holder.adapter
        // A null or empty note hides the note view.
        if (!model.note.isNullOrEmpty()) {
            binding.addressText.visibility = View.VISIBLE
            val sp1 = "Note: " + model.note
            binding.addressText.text = sp1
        } else {
            binding.addressText.visibility = View.GONE
        }
        // Each optional line sets both visibility and text, because a recycled row would otherwise
        // keep the previous transaction's line.
        if (model.payee!=null){
            binding.cityText.visibility = View.VISIBLE
            val sp1 = "Payer: " + model.payee!!.name
            binding.cityText.text = sp1
        } else {
            binding.cityText.visibility = View.GONE
        }
        // Example: with currentUserId "u1", a row whose user._id is "u2" shows "By: " plus the
        // username, while the user's own rows hide the line.
        if(model.user._id!=adapter.currentUserId) {
            binding.countryText.visibility = View.VISIBLE
            val sp1 = "By: " + model.user.username
            binding.countryText.text = sp1
        } else {
            binding.countryText.visibility = View.GONE
        }
        val formattedDate = ExpenseUtils.formatIsoDateDisplay(model.date)
        binding.phoneText.text = formattedDate

        // type selects one of three layouts: INCOME, EXPENSE, or anything else, which is drawn as
        // a transfer. In this path income amounts use formatWholeAmount and expense amounts use
        // formatAmount.
        if (model.type == "INCOME") {
            Glide.with(holder.itemView.context)
                .load("https://images.example/" + model.category.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.avatar)
            binding.zipText.text = model.category.title
            binding.nameText.text = model.account?.title
            // The symbol is the account currency's when an account is set and the transaction's
            // own otherwise, e.g. "+ € " followed by the formatted amount.
            binding.emailText.text = "+ " + (model.account?.currency?.symbol ?: model.currency.symbol) + " " + ExpenseUtils.formatWholeAmount(model.amount)
            binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.green))
        } else {
            if (model.type == "EXPENSE"){
                Glide.with(holder.itemView.context)
                    .load("https://images.example/" + model.category.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.avatar)
                binding.zipText.text = model.category.title
                binding.nameText.text = model.account?.title
                binding.emailText.text = "- " + (model.account?.currency?.symbol ?: model.currency.symbol) + " " + ExpenseUtils.formatAmount(model.amount)
                binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.red))
            }else{
                // Transfers use the transfer string as their title and build the name from two
                // spans, one bold and one regular.
                binding.zipText.text = holder.itemView.context.getString(R.string.transfer)
                val fontRegular = ResourcesCompat.getFont(holder.itemView.context, R.font.manrope_regular)
                val fontBold = ResourcesCompat.getFont(holder.itemView.context, R.font.manrope_bold)
                val transferText = SpannableStringBuilder()
                // CREDIT shows the income icon, a green plus amount and a bold source part; every
                // other creditDebit value takes the debit branch.
                if (model.creditDebit == "CREDIT") {
                    Glide.with(holder.itemView.context)
                        .load(R.drawable.income)
                        .into(binding.avatar)
                    // The symbol starts as the transaction's, is replaced by the account's, then
                    // by the destination's, so with both set the destination currency shows. A
                    // missing account leaves empty text, e.g. no source account gives " ->
                    // Savings".
                    var currency = model.currency.symbol
                    var account = ""
                    var to = ""
                    if(model.account!=null){
                        currency = model.account.currency.symbol
                        account = model.account.title
                    }
                    if(model.to!=null){
                        currency = model.to.currency.symbol
                        to = model.to.title
                    }
                    binding.emailText.text = "+ $currency " + ExpenseUtils.formatWholeAmount(model.amount)
                    binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.green))
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps each typeface on its own appended text; the
                    // source part, arrow included, is bold here.
                    transferText
                        .append("$account -> ", TypefaceSpan(fontBold!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(to, TypefaceSpan(fontRegular!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.nameText.text = transferText
                }else{
                    Glide.with(holder.itemView.context)
                        .load(R.drawable.expense)
                        .into(binding.avatar)
                    var currency = model.currency.symbol
                    var account = ""
                    var to = ""
                    if(model.account!=null){
                        currency = model.account.currency.symbol
                        account = model.account.title
                    }
                    if(model.to!=null){
                        currency = model.to.currency.symbol
                        to = model.to.title
                    }
                    binding.emailText.text = "- $currency " + ExpenseUtils.formatAmount(model.amount)
                    binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.red))
                    // The weights are swapped for debits: the source is regular and the
                    // destination bold.
                    transferText
                        .append("$account -> ", TypefaceSpan(fontRegular!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(to, TypefaceSpan(fontBold!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.nameText.text = transferText
                }
            }
        }
        // A new SharingListAdapter is set on each bind, so the nested list shows only this
        // transaction's labels; it is hidden when there are none.
        if (model.labels.isNotEmpty()){
            binding.list.visibility = View.VISIBLE
            binding.list.adapter = SharingListAdapter(3,model.labels)
        } else {
            binding.list.visibility = View.GONE
        }
        // binding.divider is hidden when the holder position equals the last index, given by itemCount - 1.
        if (holder.bindingAdapterPosition == adapter.itemCount - 1) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        // Both listeners are replaced on every bind, so a recycled row reports the transaction it
        // now shows, with tags 11 and 0.
        holder.itemView.setOnClickListener(ClickDispatcher(11,adapter,model))
        holder.itemView.setOnLongClickListener(
            ItemLongClickDispatcher(adapter, model, 0)
        )
    }

    /**
     * Follows the same steps as bindStandardTransaction, with three differences. Icon loads show
     * the placeholder drawable while loading and on failure. Income amounts use formatAmount, not
     * formatWholeAmount. Clicks go to ClickListener with tag 14, and the long-click dispatcher
     * gets 2.
     */
    private fun bindDetailedTransaction(holder: TransactionDetailViewHolder, position: Int) {
        val model = getItem(position) as Transaction
        val binding = holder.binding
        val adapter = holder.adapter
        if (!model.note.isNullOrEmpty()) {
            binding.addressText.visibility = View.VISIBLE
            val sp1 = "Note: " + model.note
            binding.addressText.text = sp1
        } else {
            binding.addressText.visibility = View.GONE
        }
        if (model.payee!=null){
            binding.cityText.visibility = View.VISIBLE
            val sp1 = "Payer: " + model.payee!!.name
            binding.cityText.text = sp1
        } else {
            binding.cityText.visibility = View.GONE
        }
        if(model.user._id!=adapter.currentUserId) {
            binding.countryText.visibility = View.VISIBLE
            val sp1 = "By: " + model.user.username
            binding.countryText.text = sp1
        } else {
            binding.countryText.visibility = View.GONE
        }
        val formattedDate = ExpenseUtils.formatIsoDateDisplay(model.date)
        binding.phoneText.text = formattedDate

        // placeholder() covers the wait and error() the failed load, both with the same drawable.
        if (model.type == "INCOME") {
                Glide.with(holder.itemView.context)
                    .load("https://images.example/" + model.category.icon)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.avatar)
                binding.zipText.text = model.category.title
                binding.nameText.text = model.account?.title
                binding.emailText.text = "+ " + (model.account?.currency?.symbol ?: model.currency.symbol) + " " + ExpenseUtils.formatAmount(model.amount)
                binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.green))
        } else {
            if (model.type == "EXPENSE"){
                Glide.with(holder.itemView.context)
                    .load("https://images.example/" + model.category.icon)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.avatar)
                binding.zipText.text = model.category.title
                binding.nameText.text = model.account?.title
                binding.emailText.text = "- " + (model.account?.currency?.symbol ?: model.currency.symbol) + " " + ExpenseUtils.formatAmount(model.amount)
                binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.red))
            }else{
                // Transfer text is built as in the standard path: bold source on CREDIT, bold
                // destination otherwise.
                binding.zipText.text = holder.itemView.context.getString(R.string.transfer)
                val fontRegular = ResourcesCompat.getFont(holder.itemView.context, R.font.manrope_regular)
                val fontBold = ResourcesCompat.getFont(holder.itemView.context, R.font.manrope_bold)
                val transferText = SpannableStringBuilder()
                if (model.creditDebit == "CREDIT") {
                    Glide.with(holder.itemView.context)
                        .load(R.drawable.income)
                        .into(binding.avatar)
                    // The destination's currency wins over the account's, which wins over the
                    // transaction's.
                    var currency = model.currency.symbol
                    var account = ""
                    var to = ""
                    if(model.account!=null){
                        currency = model.account.currency.symbol
                        account = model.account.title
                    }
                    if(model.to!=null){
                        currency = model.to.currency.symbol
                        to = model.to.title
                    }
                    binding.emailText.text = "+ $currency " + ExpenseUtils.formatAmount(model.amount)
                    binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.green))
                    transferText
                        .append("$account -> ", TypefaceSpan(fontBold!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(to, TypefaceSpan(fontRegular!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.nameText.text = transferText
                }else{
                    Glide.with(holder.itemView.context)
                        .load(R.drawable.expense)
                        .into(binding.avatar)
                    var currency = model.currency.symbol
                    var account = ""
                    var to = ""
                    if(model.account!=null){
                        currency = model.account.currency.symbol
                        account = model.account.title
                    }
                    if(model.to!=null){
                        currency = model.to.currency.symbol
                        to = model.to.title
                    }
                    binding.emailText.text = "- $currency " + ExpenseUtils.formatAmount(model.amount)
                    binding.emailText.setTextColor(holder.itemView.context.getColor(R.color.red))
                    transferText
                        .append("$account -> ", TypefaceSpan(fontRegular!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(to, TypefaceSpan(fontBold!!), SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.nameText.text = transferText
                }
            }
        }
        // Labels are reset on every bind, so a recycled row never shows another transaction's
        // labels.
        if (model.labels.isNotEmpty()){
            binding.list.visibility = View.VISIBLE
            binding.list.adapter = SharingListAdapter(3,model.labels)
        } else {
            binding.list.visibility = View.GONE
        }
        // Example: with 3 rows, positions 0 and 1 keep the divider and position 2 hides it.
        if (holder.bindingAdapterPosition == adapter.itemCount - 1) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        // Replaced on every bind, so a recycled row reports the transaction it now shows.
        holder.itemView.setOnClickListener(ClickListener(14, adapter, model))
        holder.itemView.setOnLongClickListener(ItemLongClickDispatcher(adapter, model, 2))
    }

}
