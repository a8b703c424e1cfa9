/*
 * Holds the state of a transaction form shown in a bottom sheet that can't be dragged, cancelled
 * or closed by an outside tap. Type and payment method start as "EXPENSE" and "CASH", and the
 * category, account and currency ids start empty. Each onStart rereads a stored flag to show or
 * hide binding.p. setupObservers registers back handling and preselects the first stored account.
 * Back presses from the dialog and from the activity dispatcher both reach accountObserver.
 */
package app.ui.transaction

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter2.MultiTypeAdapter
import app.base.ViewBindingFragment
import callbacks.DateRangeCallback
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.databinding.ExpenseFormBinding
import app.kotlin.Utils
import com.pellemex.expensemanager.settings.model.AccountListData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import ui.BackKeyForwarder

class TransactionFormFragment : ViewBindingFragment<ExpenseFormBinding>() {

    var isExpandCollapsed = false
    var transactionType = "EXPENSE"
    var paymentMethod = "CASH"
    /**
     * An empty string means nothing is chosen yet. accountId and currencyId stay empty when no
     * account is stored.
     */
    var selectedCategoryId = ""
    var accountId = ""
    var currencyId = ""
    lateinit var templateAdapter: MultiTypeAdapter
    var accountList: List<AccountListData> = listOf()
    var pendingTemplateId: String? = null

    override fun onStart() {
        super.onStart()
        // The flag is read on every start, so a change to the stored value appears the next time
        // the sheet starts. A missing key counts as false and hides binding.p.
        isExpandCollapsed = preferenceStore.preferences.getBoolean("isExpandCollapse", false)
        binding.p.visibility = if (isExpandCollapsed) View.VISIBLE else View.GONE
    }

    override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(accountObserver))
        return dialog
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ExpenseFormBinding.inflate(inflater, container, false)

    override fun setupObservers() {

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            accountObserver
        )

        val accounts: List<AccountListData> = preferenceStore.getAccount()

        // Preselect the first stored account
        if (accounts.isNotEmpty()) {
            // With stored accounts [A, B], the form gets A's currency id, id, title and currency
            // name, and B is ignored.
            currencyId = accounts[0].currency._id
            accountId = accounts[0]._id
            binding.t.text = accounts[0].title
            binding.v.text = accounts[0].currency.currency
        }

    }

    val accountObserver = FragmentCallback(this, 28)
}
