/*
 * Binds each head category of a BudgetSetUpData to a progress_card row, showing an editable amount
 * for "LIMIT" and a read-only hint for "NONE" and "NO_LIMIT". Each bind builds a MultiViewAdapter
 * for the row's nested list, which is visible only while the category is expanded. One
 * AmountTextWatcher per holder is kept in a weak map and swapped on rebind. Callers set symbol and
 * pendingFocus before rebinding, and clicks on the panel, the value text or the icon open
 * onHeadClick's spend-limit sheet.
 */
package app.budget.ui

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import app.adapter.MultiViewAdapter
import app.budget.ui2.BudgetSetUpPresenter
import app.budget.ui2.FragmentHolder
import app.databinding.ProgressCardBinding
import app.payee.ui.EditorActionHandler
import app.viewmodel.WalletViewModel
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import java.util.WeakHashMap

class BudgetHeadCategoryAdapter(
    val walletViewModel: WalletViewModel,
    val budgetData: BudgetSetUpData?,
) : RecyclerView.Adapter<SpendLimitViewHolder>() {

    var onHeadClick: BudgetSetUpPresenter? = null

    var onTransactionClick: FragmentHolder? = null

    /**
     * Replaced on every bind, so it holds the child adapter of the row bound most recently, not of
     * any particular row.
     */
    var childAdapter: MultiViewAdapter? = null

    /**
     * One-shot request: the next bind of a LIMIT row clears it after 100 ms, then focuses that
     * row's amount field.
     */
    var pendingFocus = false

    /**
     * Read at bind time for the currency label and the child adapter's payload, so a change shows
     * only after a rebind.
     */
    var symbol = ""

    private val amountWatchers = WeakHashMap<SpendLimitViewHolder, TextWatcher>()

    override fun getItemCount(): Int = budgetData?.headCategories?.size ?: 0

    override fun onBindViewHolder(holder: SpendLimitViewHolder, position: Int) {

        val headCategoryHolder = holder

        val headCategory = budgetData?.headCategories?.get(position)!!

        // ViewHolder binding variables
        val binding = headCategoryHolder.binding

        val headCategoryName = binding.detailText
        val spendLimitTitle = binding.titleText
        val currencySymbol = binding.subtitleText

        val amountInputLayout = binding.leftPanel
        val editIcon = binding.icon
        val amountInput = binding.inputField as TextInputEditText
        val amountInputField = binding.valueText

        val expandSection = binding.rightPanel

        val transactionsRecyclerView = binding.recycler as RecyclerView

        val footerSection = binding.footer

        // ViewHolder item view variable
        val viewItem = headCategoryHolder.itemView

        headCategoryName.text = headCategory.headCategory?.title

        val data = headCategoryHolder.adapter.budgetData

        // ONE_TIME shows as "Life Time"; any other period is lowercased and then capitalised, e.g.
        // "MONTHLY" becomes "Monthly".
        spendLimitTitle.text = data?.period?.takeIf { it == "ONE_TIME" }?.let {
            it.replace("ONE_TIME", "Life Time")
        } ?: data?.period?.lowercase()?.let { it.replaceFirstChar(Char::titlecase) }.toString()

        // Detaching the previous watcher first keeps the setText calls below from reporting into
        // the category this holder showed before it was recycled.
        amountWatchers.remove(headCategoryHolder)?.let { amountInput.removeTextChangedListener(it) }

        // A type outside these three leaves visibility and text as the last bind left them.
        when (headCategory.spendLimitType) {

            "LIMIT" -> {

                amountInputLayout.visibility = View.VISIBLE

                amountInputField.visibility = View.GONE

                currencySymbol.text = headCategoryHolder.adapter.symbol

                val amount = headCategory.maxAmount.toString()

                // A zero limit leaves the field empty with a "0" hint, so typing needs no
                // deletion; e.g. 0 gives "" and 250 gives "250".
                if (amount == "0") {
                    amountInput.hint = "0"
                    amountInput.setText("")
                } else amountInput.setText(amount)

                amountInput.setSelection(amountInput.text?.length ?: 0)

                editIcon.visibility = View.VISIBLE

                // Post the focus request if one is pending
                if (headCategoryHolder.adapter.pendingFocus) {
                    // Two chained 100 ms posts: the first consumes the flag and hides the
                    // keyboard, the second focuses the field and shows the keyboard, about 200 ms
                    // after bind.
                    viewItem.postDelayed({
                        headCategoryHolder.adapter.pendingFocus = false

                        // Hide keyboard
                        headCategoryHolder.hideKeyboard()

                        // Request focus again after a delay
                        viewItem.postDelayed({

                            amountInput.requestFocus()

                            // Show keyboard
                            val inputMethodManager =
                                amountInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                        as android.view.inputmethod.InputMethodManager
                            inputMethodManager.showSoftInput(
                                amountInput,
                                android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT
                            )
                        }, 100)
                    }, 100)
                }

                // Attached only after setText, so the bind's own text does not reach it; it is
                // stored so the next bind of this holder can remove it.
                val amountWatcher =
                    AmountTextWatcher(headCategoryHolder.adapter, headCategory, headCategoryHolder, 5)
                amountInput.addTextChangedListener(amountWatcher)
                amountWatchers[headCategoryHolder] = amountWatcher
            }

            "NONE" -> {

                amountInputLayout.visibility = View.GONE

                amountInputField.visibility = View.VISIBLE

                editIcon.visibility = View.GONE

                amountInputField.hint = viewItem.context.
        getString(R.string.none_amount_hint)

                amountInputField.text = ""

                // The amount field is hidden in this state, so after 100 ms focus is cleared from
                // it and the keyboard is dismissed.
                viewItem.postDelayed({
                    headCategoryHolder.hideKeyboard()
                }, 100)
            }

            "NO_LIMIT" -> {

                amountInputLayout.visibility = View.GONE

                amountInputField.visibility = View.VISIBLE

                editIcon.visibility = View.GONE

                amountInputField.hint = viewItem.context.
        getString(R.string.no_limit_amount_hint)

                amountInputField.text = ""

                viewItem.postDelayed({
                    headCategoryHolder.hideKeyboard()
                }, 100)
            }
        }

        // isExpanded drives the nested list, the footer and the arrow together; an expanded row
        // shows both and uses ic_arrow_down.
        transactionsRecyclerView.visibility = if (headCategory.isExpanded) View.VISIBLE else View.GONE

        footerSection.visibility = if (headCategory.isExpanded) View.VISIBLE else View.GONE

        val drawable = if (headCategory.isExpanded) R.drawable.ic_arrow_down
        else R.drawable.ic_arrow_up

        headCategoryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)

        // Set on every bind so the handler refers to the category this holder shows now.
        amountInput.setOnEditorActionListener(
            EditorActionHandler(2, headCategoryHolder, headCategory)
        )

        headCategoryHolder.adapter.childAdapter = MultiViewAdapter(headCategory,
            headCategoryHolder.adapter.walletViewModel,
            headCategoryHolder.adapter.budgetData)

        transactionsRecyclerView.adapter = headCategoryHolder.adapter.childAdapter

        headCategoryHolder.adapter.childAdapter?.payload =
            headCategoryHolder.adapter.symbol

        // The panel, the value text and the icon share the same click behaviour: the limit-type sheet.
        val limitTypeClick = View.OnClickListener { headCategoryHolder.adapter.onHeadClick?.showSpendLimitSheet(headCategoryHolder.bindingAdapterPosition, headCategory) }
        // bindingAdapterPosition is read when clicked, so the sheet gets the row's current
        // position even if items moved after binding.
        expandSection.setOnClickListener(limitTypeClick)

        amountInputField.setOnClickListener(limitTypeClick)

        editIcon.setOnClickListener(limitTypeClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpendLimitViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.progress_card, parent, false)
        return SpendLimitViewHolder(
            this,
            ProgressCardBinding.bind(itemView)
        )
    }
}
