/*
 * Routes text changes from several kinds of amount input to one handler per item kind. The integer
 * type given at construction picks the handler. Only afterTextChanged does any work. Each handler
 * casts the three untyped constructor arguments, then does one of two things. Valid text is stored
 * as the amount on the model item. Text that is empty, or for some kinds equal to a field of the
 * adapter, resets the item and changes the row's views or keyboard. The models are changed in
 * place, so EditorActionHandler and the adapters read the latest amounts from the same objects.
 */
package app.budget.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.MultiViewAdapter
import app.adapters.BudgetItemAdapter
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.BudgetSetUpCategory
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList

// One watcher shared by several amount inputs; [type] selects which item kind the arguments belong to.
class AmountTextWatcher(val first: Any, val second: Any, val third: Any, val type: Int) : TextWatcher {
    /**
     * Argument order depends on the type. Types 0 to 3 take adapter, holder, item. Type 5 takes
     * adapter, item, holder. Type 4 and any value outside 0 to 6 take holder, item, list adapter.
     * Type 6 takes holder, item, parent adapter. A mismatch throws ClassCastException on the first
     * edit. SettingCategoryAdapter, for example, builds type 1 as (adapter, holder, category).
     */
    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> afterBudgetCategoryChanged(first as BudgetItemAdapter, editable, second as AmountViewHolder, third as BudgetCategoryData)
            1 -> afterHeadCategoryChanged(first as SettingCategoryAdapter, editable, second as HeadCategoryViewHolder, third as SettingCategory)
            2 -> afterSubCategoryChanged(first as SettingCategoryAdapter2, editable, second as SubCategoryViewHolder, third as SettingCategoryList)
            3 -> afterFirstTimeCategoryChanged(first as BudgetItemAdapter, editable, second as BudgetCategoryHolder, third as BudgetCategoryDataFirstTime)
            4 -> afterFirstTimeSubCategoryChanged(second as BudgetSubCategoryDataFirstTime, editable, third as BudgetListAdapter, first as BindingViewHolder)
            5 -> afterSetUpHeadCategoryChanged(first as BudgetHeadCategoryAdapter, editable, second as BudgetSetUpHeadCategory, third as SpendLimitViewHolder)
            6 -> afterSetUpCategoryChanged(second as BudgetSetUpCategory, editable, first as CategoryAmountViewHolder, third as MultiViewAdapter)
            else -> afterBudgetSubCategoryChanged(second as BudgetSubCategoryData, editable, third as BudgetListAdapter, first as DetailViewHolder)
        }
    }

    /**
     * Every before and on hook below has an empty body for every type, so this dispatch and the
     * one in onTextChanged do nothing. Per-keystroke work for one kind would go in its matching
     * hook.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0 -> beforeBudgetCategoryChanged(s, start, count, after)
            1 -> beforeHeadCategoryChanged(s, start, count, after)
            2 -> beforeSubCategoryChanged(s, start, count, after)
            3 -> beforeFirstTimeCategoryChanged(s, start, count, after)
            4 -> beforeFirstTimeSubCategoryChanged(s, start, count, after)
            5 -> beforeSetUpHeadCategoryChanged(s, start, count, after)
            6 -> beforeSetUpCategoryChanged(s, start, count, after)
            else -> beforeBudgetSubCategoryChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> onBudgetCategoryChanged(s, start, before, count)
            1 -> onHeadCategoryChanged(s, start, before, count)
            2 -> onSubCategoryChanged(s, start, before, count)
            3 -> onFirstTimeCategoryChanged(s, start, before, count)
            4 -> onFirstTimeSubCategoryChanged(s, start, before, count)
            5 -> onSetUpHeadCategoryChanged(s, start, before, count)
            6 -> onSetUpCategoryChanged(s, start, before, count)
            else -> onBudgetSubCategoryChanged(s, start, before, count)
        }
    }

    private fun beforeBudgetCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeHeadCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeSubCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeFirstTimeCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeFirstTimeSubCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeSetUpHeadCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeSetUpCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun beforeBudgetSubCategoryChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun onBudgetCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onHeadCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onSubCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onFirstTimeCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onFirstTimeSubCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onSetUpHeadCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onSetUpCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onBudgetSubCategoryChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Type 6 handler. Non-empty text clears the hint, shows the parent adapter's payload (cast to
     * String) as subtitle, stores the number as maxAmount and keeps focus and keyboard on the
     * input. Empty text restores the hint, zeroes maxAmount and hides the keyboard through the
     * holder. EditorActionHandler later sums these maxAmount values.
     */
    private fun afterSetUpCategoryChanged(item: BudgetSetUpCategory, editable: Editable?, holder: CategoryAmountViewHolder, parentAdapter: MultiViewAdapter) {
        val binding = holder.binding
        if (editable != null && editable.length != 0) {
            binding.inputField.hint = ""
            binding.subtitleText.text = parentAdapter.payload as String
            // toLong() accepts only a whole decimal number in Long range; text such as "12.5" or
            // "-" throws NumberFormatException out of the watcher.
            item.maxAmount = editable.toString().toLong()
            val view: View = binding.inputField
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
            view.requestFocus()
            inputMethodManager.showSoftInput(view, 1)
        } else {
            binding.subtitleText.text = ""
            binding.inputField.hint = holder.itemView.context.getString(2132017638)
            // A cleared field counts as 0 when EditorActionHandler adds up the categories.
            item.maxAmount = 0L
            holder.hideKeyboard()
        }
    }

    /**
     * Used for every type outside 0 to 6. Any non-empty text is stored as a raw String with no
     * parsing. Clearing stores an empty string, drops focus and hides the keyboard using the
     * input's window token.
     */
    private fun afterBudgetSubCategoryChanged(item: BudgetSubCategoryData, editable: Editable?, adapter: BudgetListAdapter, holder: DetailViewHolder) {
        val binding = holder.binding
        if (editable != null && editable.length != 0) {
            binding.inputField.hint = ""
            binding.subtitleText.text = adapter.userId
            item.amount = editable.toString()
            binding.inputField.requestFocus()
            val view: View = binding.inputField
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
            view.requestFocus()
            inputMethodManager.showSoftInput(view, 1)
        } else {
            binding.subtitleText.text = ""
            binding.inputField.hint = holder.itemView.context.getString(2132017638)
            item.amount = ""
            binding.inputField.clearFocus()
            val view: View = binding.inputField
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Type 0 handler. Text equal to adapter.selectedColor is handled like an empty field. With
     * selectedColor "S", typing "S" takes the else branch, clears item.amount to "" and swaps the
     * details panel for the save button. "S5" is stored unchanged as "S5".
     */
    private fun afterBudgetCategoryChanged(adapter: BudgetItemAdapter, editable: Editable?, holder: AmountViewHolder, item: BudgetCategoryData) {
        if (editable != null && editable.length != 0 && editable.toString() != adapter.selectedColor) {
            item.amount = editable.toString()
        } else {
            // BudgetFocusRunnable with code 3 runs on the row's view 100 ms later, after this
            // watcher has returned.
            holder.itemView.postDelayed(BudgetFocusRunnable(holder, adapter, 3), 100L)
            val binding = holder.binding
            binding.detailsPanel.visibility = View.GONE
            binding.saveButton.visibility = View.VISIBLE
            item.amount = ""
        }
    }

    /**
     * Type 1 handler, used by SettingCategoryAdapter. Valid text is parsed into
     * headCategoryAmount, so "250" stores 250L. Empty text, or text equal to adapter.symbol,
     * resets the row. It hides the amount row and clear icon, shows the limit label, zeroes the
     * amount and blanks the type.
     */
    private fun afterHeadCategoryChanged(adapter: SettingCategoryAdapter, editable: Editable?, holder: HeadCategoryViewHolder, item: SettingCategory) {
        if (editable != null && editable.length != 0 && editable.toString() != adapter.symbol) {
            item.headCategoryAmount = editable.toString().toLong()
        } else {
            holder.itemView.postDelayed(HeadCategoryFocusRunnable(holder, 5), 100L)
            val binding = holder.binding
            (binding.layoutAmount as LinearLayout).visibility = View.GONE
            (binding.ivClearAmount as AppCompatImageView).visibility = View.GONE
            (binding.tvLimitType as AppCompatTextView).visibility = View.VISIBLE
            item.headCategoryAmount = 0L
            // A blank type matches none of the branches in
            // SettingCategoryAdapter.onBindViewHolder, so a later bind leaves these visibilities
            // as set here.
            item.headCategoryType = ""
        }
    }

    /**
     * Type 5 handler. Cleared text switches the item to "NO_LIMIT" with maxAmount 0. It then asks
     * the adapter to rebind this row, instead of changing the views here.
     */
    private fun afterSetUpHeadCategoryChanged(adapter: BudgetHeadCategoryAdapter, editable: Editable?, item: BudgetSetUpHeadCategory, holder: SpendLimitViewHolder) {
        if (editable != null && editable.length != 0 && editable.toString() != adapter.symbol) {
            item.maxAmount = editable.toString().toLong()
        } else {
            item.spendLimitType = "NO_LIMIT"
            item.maxAmount = 0L
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    /**
     * Type 2 handler. It follows the type 1 flow, but on SettingCategoryList's sub category
     * fields. It compares against adapter.currencySymbol and posts SubCategoryHolderRunnable with
     * code 5.
     */
    private fun afterSubCategoryChanged(adapter: SettingCategoryAdapter2, editable: Editable?, holder: SubCategoryViewHolder, item: SettingCategoryList) {
        if (editable != null && editable.length != 0 && editable.toString() != adapter.currencySymbol) {
            item.headSubCategoryAmount = editable.toString().toLong()
        } else {
            holder.itemView.postDelayed(SubCategoryHolderRunnable(holder, 5), 100L)
            val binding = holder.binding
            (binding.layoutAmount as LinearLayout).visibility = View.GONE
            (binding.ivClearAmount as AppCompatImageView).visibility = View.GONE
            (binding.tvLimitType as AppCompatTextView).visibility = View.VISIBLE
            item.headSubCategoryAmount = 0L
            item.headSubCategoryType = ""
        }
    }

    /**
     * Type 3 handler. It follows the type 0 flow for the first-time category item, but its delayed
     * FocusTask (code 3) receives only the holder.
     */
    private fun afterFirstTimeCategoryChanged(adapter: BudgetItemAdapter, editable: Editable?, holder: BudgetCategoryHolder, item: BudgetCategoryDataFirstTime) {
        if (editable != null && editable.length != 0 && editable.toString() != adapter.selectedColor) {
            item.amount = editable.toString()
        } else {
            holder.itemView.postDelayed(FocusTask(holder, 3), 100L)
            val binding = holder.binding
            binding.detailsPanel.visibility = View.GONE
            binding.saveButton.visibility = View.VISIBLE
            item.amount = ""
        }
    }

    /**
     * Type 4 handler. It takes the same steps as the handler for types outside 0 to 6, on
     * BudgetSubCategoryDataFirstTime: raw text as the amount, an empty string when cleared.
     */
    private fun afterFirstTimeSubCategoryChanged(item: BudgetSubCategoryDataFirstTime, editable: Editable?, adapter: BudgetListAdapter, holder: BindingViewHolder) {
        val binding = holder.binding
        if (editable != null && editable.length != 0) {
            binding.inputField.hint = ""
            binding.subtitleText.text = adapter.userId
            item.amount = editable.toString()
            binding.inputField.requestFocus()
            val view: View = binding.inputField
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
            view.requestFocus()
            inputMethodManager.showSoftInput(view, 1)
        } else {
            binding.subtitleText.text = ""
            binding.inputField.hint = holder.itemView.context.getString(2132017638)
            item.amount = ""
            binding.inputField.clearFocus()
            val view: View = binding.inputField
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
