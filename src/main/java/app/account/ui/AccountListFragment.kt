/*
 * Shows the account list in a bottom-sheet dialog and lets the user pick an account. setupViews
 * registers four AccountCallback observers (kinds 0 to 3) on the repository, setupListeners starts
 * the account load and backup restore, and setupAdapter wires list clicks to kind 4. Loaded
 * accounts come back through updateAccounts, which hides accountId's own entry unless compactMode
 * is set and toggles the empty view. Both the close icon and the back key end in closeScreen.
 */
package app.account.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData

import app.adapter.ExpenseListAdapter
import app.base.ViewBindingFragment
import app.databinding.AccountListBinding
import ui.BackKeyForwarder

/**
 * accountId names the account to leave out of the list; filterByAccount and compactMode decide
 * which shared LiveData a click writes to in AccountCallback.
 */
class AccountListFragment(
    private val accountId: String,
    val filterByAccount: Boolean,
    val compactMode: Boolean
) : ViewBindingFragment<AccountListBinding>() {

    /**
     * Working copy of the last delivered list with the excluded account removed; used only outside
     * compact mode.
     */
    private val accountList = arrayListOf<AccountListData>()
    private var adapter: ExpenseListAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountListBinding = AccountListBinding.inflate(inflater, container, false)

    override fun setupViews() {
        repository.accountsReloadLiveData.observe(viewLifecycleOwner, Observer(AccountCallback(this, 0)))
        // Observe State Changes
        repository.refreshEvents.observe(this, Observer(AccountCallback(this, 1)))
        repository.countLiveData.observe(
            viewLifecycleOwner,
            Observer(AccountCallback(this, 2)),
        )
        repository.titleLiveData.observe(viewLifecycleOwner, Observer(AccountCallback(this, 3)))
    }

    /**
     * Called here and again by AccountCallback kind 0 when a reload is flagged, so each call
     * repeats both the load and the backup restore.
     */
    override fun setupListeners() {
        repository.loadAccounts()
        repository.restoreBackup()
    }

    override fun setupClickListeners() {
        binding!!.imgClose.setOnClickListener { closeScreen() }
        binding!!.actionButton.setOnClickListener { repository.loadRefreshList() }
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        setupAdapter()
    }

    /**
     * Kept as a property so the same callback serves both the activity's back dispatcher and the
     * dialog's key listener.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme).apply {
            // Opening fully expanded with dragging, outside taps and cancel disabled leaves
            // closeScreen, through imgClose or back, as the only way out.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyForwarder(backCallback))
        }
    }

    /**
     * Replaces any existing adapter, so earlier rows and selections are dropped when kind 0
     * rebuilds it.
     */
    fun setupAdapter() {
        adapter =
            ExpenseListAdapter(preferenceStore, AccountCallback(this, 4))
        binding!!.recyclerView.adapter = adapter
    }

    fun updateAccounts(accountList: List<AccountListData>) {
        // An empty delivery only shows the empty view and returns, leaving the adapter as it was.
        if (accountList.isEmpty()) {
            binding!!.emptyView.visibility = View.VISIBLE
            return
        } else {
            binding!!.emptyView.visibility = View.GONE
        }
        // Compact mode shows every account, including accountId's own.
        if (compactMode) {
            adapter?.let { adapter ->
                (adapter.selection as ArrayList<*>).clear()
                adapter.notifyDataSetChanged()
                adapter.appendData(accountList)
            }
        } else {
            this@AccountListFragment.accountList.clear()
            this@AccountListFragment.accountList.addAll(accountList)
            if (filterByAccount) {
                // Removes the entry whose _id matches accountId; for example, [A, B, C] with
                // accountId B leaves [A, C].
                for (i in accountList.indices) {
                    if (accountId == accountList[i]._id) {
                        this@AccountListFragment.accountList.removeAt(i)
                    }
                }
            } else {
                for (i in accountList.indices) {
                    if (accountId == accountList[i]._id) {
                        this@AccountListFragment.accountList.removeAt(i)
                    }
                }
            }
            // Checked again because removing the only account leaves nothing to show.
            if (this@AccountListFragment.accountList.isEmpty()) {
                binding!!.emptyView.visibility = View.VISIBLE
                return
            } else {
                binding!!.emptyView.visibility = View.GONE
            }
            // The selection is cleared and the adapter notified before appendData adds the new
            // rows.
            adapter?.let { adapter ->
                (adapter.selection as ArrayList<*>).clear()
                adapter.notifyDataSetChanged()
                adapter.appendData(this@AccountListFragment.accountList)
            }
        }
    }
}
