/*
 * Shows the category-limit step of creating a budget, built from the name, amount, period and
 * account ids passed in the arguments. The adapter reports the edited categories back into
 * budgetCategories. On submit, validateBudgetLimit adds up the limits into the shared companion
 * counters and compares the sum against the budget amount. Only a sum within that amount reaches
 * BudgetSaveClickListener with code 1. When the repository reports budgetCreated as true,
 * sheetStep is set to 1, and both this sheet and the form that opened it are dismissed.
 */
package budget.ui

import app.callback.CallbackHandler
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BudgetItemAdapter
import app.base.ViewBindingFragment
import app.budget.ui2.BudgetSetUpFragment
import app.databinding.BudgetSheetBinding
import app.kotlin.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.budget.model.BudgetCategoryData

/**
 * The form fragment is kept so it can be dismissed together with this sheet once the budget is
 * created.
 */
class BudgetLimitSheet(
    val bottomSheetCreateBudget: BudgetFormFragment,
) : ViewBindingFragment<BudgetSheetBinding>() {
    var categoryAdapter: BudgetItemAdapter? = null
    var budgetName = ""
    var budgetAmount = ""
    var budgetPeriod = ""
    /**
     * These hold the account ids taken from the arguments, not account objects.
     */
    var selectedAccounts: ArrayList<String> = arrayListOf()
    /**
     * This list is replaced whenever the adapter reports edits. Until then it is empty, so
     * validation finds a total of 0.
     */
    var budgetCategories = arrayListOf<BudgetCategoryData>()

    companion object {
        // Companion fields are shared by every instance and are visible to other classes.
        // validateBudgetLimit resets totalSpent and remainingAmount to 0 on each call.
        var totalSpent = 0
        var remainingAmount = 0
        var sheetStep: Int = 0
        // The head-category total of the set-up screen, kept on BudgetSetUpFragment.
        var lastSyncTime: Long
            get() = BudgetSetUpFragment.lastSyncTime
            set(value) { BudgetSetUpFragment.lastSyncTime = value }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With no arguments, or a missing key, the fields keep their empty defaults.
        arguments?.let { args ->
            budgetName = args.getString("budgetName") ?: ""
            budgetAmount = args.getString("budgetAmount") ?: ""
            budgetPeriod = args.getString("budgetPeriod") ?: ""
            selectedAccounts = args.getStringArrayList("budgetAccounts") ?: arrayListOf()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BudgetSheetBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        // Listener setup is used here to start loading budgets from the repository.
        repository.loadBudgets()
    }

    override fun setupObservers() {
        repository.budgetError.observe(viewLifecycleOwner) { error -> error?.let { showErrorOnce(it) } }
        // A false or null loading value does nothing, so progress is hidden by the budgetCreated
        // observer.
        repository.budgetLoading.observe(viewLifecycleOwner) { loading -> if (loading == true) showDialog() }
        repository.budgetCreated.observe(viewLifecycleOwner) { created ->
            dismissDialog()
            if (created == true) {
                // sheetStep is set before either dismiss call.
                sheetStep = 1
                dismiss()
                bottomSheetCreateBudget.dismiss()
            }
        }
    }

    override fun setupViews() {
        binding!!.rvCatLimit.layoutManager = LinearLayoutManager(context)
        val userPref = preferenceStore.getBaseCurrencyItem()
        // The adapter receives the base currency symbol, the budget amount as an Int, and the mode
        // 1.
        categoryAdapter = BudgetItemAdapter(userPref.symbol, budgetAmount.toInt(), 1)
        binding!!.rvCatLimit.adapter = categoryAdapter
        // Its rows' type buttons open the limit type picker through CallbackHandler.showTypePicker.
        categoryAdapter?.extra = CallbackHandler(this, 9)
        // The adapter reports the edited category limits back to this sheet
        categoryAdapter?.setBudgetHeadCategoryTypeInterface { categories ->
            budgetCategories = categories
        }
    }

    override fun onCreateDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), 2132082699)
        // A sheet that cannot be dragged, cancelled or closed by tapping outside can be left only
        // through the arrow button or by a successful creation.
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun setUpClickListeners() {
        binding!!.submitButton.setOnClickListener {
            validateBudgetLimit()
            // validateBudgetLimit runs first, so this comparison uses the freshly computed
            // totalSpent.
            if (totalSpent <= budgetAmount.toInt()) {
                BudgetSaveClickListener(this, 1).onClick(it)
            }
        }
        binding!!.arrowLimitSheet.setOnClickListener {
            dismiss()
        }
    }

    fun validateBudgetLimit() {
        totalSpent = 0
        remainingAmount = 0
        for (category in budgetCategories) {
            when {
                // A category with an empty, "None" or "No Limit" amount adds its subcategories
                // instead. For example, with a budget of 1000, a category "None" with
                // subcategories 200 and 300, and a category "400", the total is 900, and 100
                // remains.
                category.amount.isNullOrEmpty() || (category.amount == "None" || category.amount == "No Limit") -> {
                    category.subCategories.forEach { subCat ->
                        totalSpent += subCat.amount?.toIntOrNull() ?: 0
                    }
                }
                else -> {
                    // Amounts that are not numbers count as 0.
                    totalSpent += category.amount?.toIntOrNull() ?: 0
                }
            }
        }
        if (totalSpent <= budgetAmount.toInt()) {
            remainingAmount = budgetAmount.toInt() - totalSpent
            // remainingAmount is set only when the total fits; otherwise it stays at 0.
            return
        }
        // The callback ignores the activity it is given and only shows the message.
        val callback: (Activity) -> Unit = { showErrorOnce("Budget limit exceeded") }
        // Only show the error while the sheet is attached to a live activity
        val activity = this.activity
        // The error is shown only while the sheet is attached to a live activity; exceptions are
        // printed and swallowed.
        if (activity != null && isAdded && !isRemoving) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    callback.invoke(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
