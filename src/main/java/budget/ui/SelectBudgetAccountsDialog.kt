/*
 * Shows a non-cancelable bottom sheet where the user picks accounts, starting from those in
 * selectedBudgetAccounts. setupViews subscribes BudgetAccountCallback kinds 0 and 1 to the
 * repository's stored list and remote fetch state, and setupListeners starts both loads. Every
 * result ends in showAccounts, which rebuilds the list adapter and marks the preselected accounts
 * again by _id. createBinding builds the AccountListBinding that the other methods cast binding
 * to. Clicks, the select-all box and search typing are passed to listener classes by kind numbers.
 */
package budget.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewBindingFragment
import app.kotlin.Utils
import android.view.View
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData
import app.databinding.AccountListBinding
import app.adapter.ExpenseListAdapter
import app.budget.listeners.FunctionObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.payee.ui.SearchTextWatcher

/**
 * This list is only read: showAccounts matches its entries to listed accounts by _id, and ignores
 * entries that have no match.
 */
class SelectBudgetAccountsDialog(val selectedBudgetAccounts: List<AccountListData>) :
    ViewBindingFragment<AccountListBinding>() {
    /**
     * Replaced by a new adapter on each non-empty showAccounts call and set to null when the list
     * is empty.
     */
    @JvmField var adapter: ExpenseListAdapter? = null
    public override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), 2132082699)
        // Dragging is turned off on the object returned by Utils.setPeekHeight, and the two cancel
        // calls below stop outside taps and the back key from closing the sheet.
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun setupViews() {
        // Both observers are tied to viewLifecycleOwner, so they stop receiving values once the
        // fragment's view is destroyed.
        repository.dbAccounts.observe(
            viewLifecycleOwner,
            FunctionObserver(
                BudgetAccountCallback(this, 0),
                3
            )
        )
        repository.accountsState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                BudgetAccountCallback(this, 1),
                3
            )
        )
    }

    override fun setupListeners() {
        // The stored list is requested before the remote fetch, and the kind-1 Loading branch
        // reads dbAccounts to decide whether to open the loading dialog.
        repository.loadAccounts()
        repository.fetchAccounts()
    }

    override fun setupClickListeners() {
        (binding as AccountListBinding).backButton.setOnClickListener(DashboardSheetClickListener(this, 0))
        (binding as AccountListBinding).actionButton.setOnClickListener(DashboardSheetClickListener(this, 1))
        (binding as AccountListBinding).selectAllCheckBox.setOnCheckedChangeListener(DashboardCheckedChangeListener(this, 0))
        (binding as AccountListBinding).confirmButton.setOnClickListener(DashboardSheetClickListener(this, 2))
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): AccountListBinding {
        // Each required child is looked up in turn, nine in all. emptyStateContent and reserves
        // are only checked for presence and are not kept in the binding. The root must be a
        // RelativeLayout, or the cast below throws ClassCastException.
        val view = inflater.inflate(2131558457, group, false)
        // Id of the view looked up last, reported when it is missing
        var missingViewId = R.id.buttonCancel
        val buttonCancel = ViewBindings.findChildViewById<View>(view, R.id.buttonCancel) as MaterialButton?
        if (buttonCancel != null) {
            missingViewId = R.id.selectAllCheckBox
            val selectAllCheckBox = ViewBindings.findChildViewById<View>(view, R.id.selectAllCheckBox) as MaterialCheckBox?
            if (selectAllCheckBox != null) {
                missingViewId = R.id.searchInput
                val searchInput = ViewBindings.findChildViewById<View>(view, R.id.searchInput) as TextInputEditText?
                if (searchInput != null) {
                    missingViewId = R.id.backButton
                    val backButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as AppCompatImageView?
                    if (backButton != null) {
                        missingViewId = R.id.confirmButton
                        val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.confirmButton) as AppCompatImageView?
                        if (confirmButton != null) {
                            missingViewId = R.id.emptyState
                            val emptyState = ViewBindings.findChildViewById<View>(view, R.id.emptyState) as LinearLayout?
                            if (emptyState != null) {
                                missingViewId = R.id.emptyStateContent
                                if ((ViewBindings.findChildViewById<View>(view, R.id.emptyStateContent) as ConstraintLayout?) != null) {
                                    missingViewId = R.id.recyclerView
                                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingViewId = R.id.reserves
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.reserves) as LinearLayout?) != null) {
                                            return AccountListBinding(
                                                view as RelativeLayout,
                                                buttonCancel,
                                                selectAllCheckBox,
                                                searchInput,
                                                backButton,
                                                confirmButton,
                                                emptyState,
                                                recyclerView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. At that point missingViewId holds the id of
        // that view, and getResourceName gives its full package:type/entry name for the message.
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Search typing goes to a SearchTextWatcher built with this fragment and kind 6.
     */
    override fun setupObservers() {
        (binding as AccountListBinding).searchInput.addTextChangedListener(
            SearchTextWatcher(
                this,
                6
            )
        )
    }

    /**
     * A new LinearLayoutManager is set on every call, before either branch runs.
     */
    fun showAccounts(accounts: List<AccountListData>) {
        (binding as AccountListBinding).recyclerView.setLayoutManager(
            LinearLayoutManager(requireContext())
        )
        // A non-empty list hides the empty state and shows the select-all box and confirm button,
        // since visibility 0 is VISIBLE and 8 is GONE. An empty list does the reverse and detaches
        // the adapter.
        if (!accounts.isEmpty()) {
            (binding as AccountListBinding).emptyState.setVisibility(8)
            (binding as AccountListBinding).selectAllCheckBox.setVisibility(0)
            (binding as AccountListBinding).confirmButton.setVisibility(0)
            adapter = ExpenseListAdapter(accounts, BudgetAccountCallback(this, 2))
            (binding as AccountListBinding).recyclerView.setAdapter(adapter)
            val adapter2: ExpenseListAdapter? = adapter
            if (adapter2 != null) {
                // Every flag in the adapter's selection is cleared first, so only preselected
                // accounts end up checked.
                val it = (adapter2.selection as List<*>).iterator()
                while (it.hasNext()) {
                    (it.next() as AccountListData).isChecked = false
                }
                // For example, selection ids a, b, c and selectedBudgetAccounts ids c, x leave
                // only c checked, because x has no match. The break stops at the first match, so
                // if two listed accounts share an _id, only the first is checked.
                for (account in this.selectedBudgetAccounts) {
                    val it2 = (adapter2.selection as List<*>).iterator()
                    while (it2.hasNext()) {
                        val next = it2.next() as AccountListData
                        if (next._id == account._id) {
                            next.isChecked = true
                            break
                        }
                    }
                }
                // refresh is called once, after every flag has been set.
                adapter2.refresh()
            }
        } else {
            (binding as AccountListBinding).emptyState.setVisibility(0)
            (binding as AccountListBinding).selectAllCheckBox.setVisibility(8)
            (binding as AccountListBinding).confirmButton.setVisibility(8)
            adapter = null
            (binding as AccountListBinding).recyclerView.setAdapter(null)
        }
    }
}
