/*
 * Shows the user's accounts in a refreshable list and, when two or more accounts are loaded, a
 * panel with their summed balance. setupObservers asks the repository to load the account list and
 * total balances. setupViews subscribes to the repository: the four list streams each pass their
 * list to showAccounts, while onAccountAdded only triggers a reload, so whichever list arrives
 * last decides what is shown. showAccounts fills accountAdapter, which setupListeners creates, so
 * rows are only added once that adapter exists. Swipe-to-refresh and a successful add both repeat
 * the same two load calls.
 */
package com.pellemex.expensemanager.settings.fragment

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.ExpenseListAdapter
import app.base.AnalyticsViewBindingFragment
import app.databinding.RefreshableListBinding
import app.profile.BackPressCallback
import app.settings.handlers.AccountClickListener
import app.settings.handlers.AccountListCallback
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData
import kotlin.math.abs

internal class FragmentSettingAccount() :
    AnalyticsViewBindingFragment<RefreshableListBinding>() {

    /**
     * Set from the fragment arguments in onStart, so it keeps its empty default until the fragment
     * first starts.
     */
    var accountType: String = ""
    var accountAdapter : ExpenseListAdapter? = null
    /**
     * Registered in setupListeners against the view lifecycle owner.
     */
    val backPressedCallback = BackPressCallback(this, 21)

    override fun onStart() {
        super.onStart()
        // With no arguments bundle the safe call yields null, and the type is the empty
        // string.
        accountType = arguments?.getString("accountType", "") ?: ""
    }

    override fun setupObservers() {
        repository.loadAccountList()
        repository.loadTotalBalance()
    }

    override fun setupViews() {
        // Each list emission replaces the whole displayed list; a null value makes the !! throw
        // NullPointerException.
        repository.accounts.observe(viewLifecycleOwner, { accounts ->
            showAccounts(accounts!!)
        })

        // A true result reloads both the list and the totals; false or null does nothing.
        repository.onAccountAdded.observe(viewLifecycleOwner, { success: Boolean? ->
            if (success == true) {
                repository.loadAccountList()
                repository.loadTotalBalance()
            }
        })

        repository.accountTotalBalances.observe(viewLifecycleOwner, { accounts: MutableList<AccountListData>? ->
            showAccounts(accounts!!)
        })

        repository.onUndoAccountList.observe(viewLifecycleOwner, { accounts: MutableList<AccountListData>? ->
            showAccounts(accounts!!)
        })

        repository.onUndoBalanceList.observe(viewLifecycleOwner, { summary ->
            showAccounts(summary!!)
        })
    }

    fun showMessage(message: String) = showToast(message)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshableListBinding {
        return RefreshableListBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Registered with the view as lifecycle owner, so the callback is removed when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // A new adapter is built each time setupListeners runs, replacing any earlier one;
        // showAccounts adds rows only while accountAdapter is non-null.
        accountAdapter = ExpenseListAdapter(preferenceStore, AccountListCallback(this, 0))
        requireBinding().recyclerView.adapter = accountAdapter

        // setColorSchemeColors takes varargs, so the one-element array is spread with *.
        val color = intArrayOf(ContextCompat.getColor(requireContext(), R.color.theme_accent))
        requireBinding().swipeRefresh.setColorSchemeColors(*color)
        // The refresh spinner started by this gesture is stopped in showAccounts when the reloaded
        // data is displayed.
        requireBinding().swipeRefresh.setOnRefreshListener {
            repository.loadAccountList()
            repository.loadTotalBalance()
        }
    }

    override fun setupClickListeners() {
        // Swaps in the animated search drawable and starts it only if it is Animatable, otherwise
        // it stays a static image.
        requireBinding().icon.setOnClickListener {
            requireBinding().icon.setImageResource(R.drawable.ic_anim_search)
            val drawable = requireBinding().icon.drawable
            if (drawable is Animatable) {
                (drawable as Animatable).start()
            }
        }

        requireBinding().addButton.setOnClickListener {
            // Hands the add action to AccountClickListener first, then plays the account icon
            // animation.
            AccountClickListener(this, 1).onClick(it)
            requireBinding().icon.setImageResource(R.drawable.ic_anim_account)
            val drawable = requireBinding().icon.drawable
            if (drawable is Animatable) {
                (drawable as Animatable).start()
            }
        }
    }

    /**
     * Clears the adapter's items in place through an ArrayList cast and notifies the adapter, then
     * appends the new list, so old rows are removed before new ones are added.
     */
    fun showAccounts(items: List<AccountListData>) {
        if (accountAdapter != null) {
            (accountAdapter!!.items as ArrayList<*>).clear()
            accountAdapter!!.notifyDataSetChanged()
        }

        if (accountAdapter != null) {
            accountAdapter!!.appendData(items)
        }
        requireBinding().swipeRefresh.setRefreshing(false)

        // An empty list shows the toolbar row and hides the add button; any items reverse that.
        if (items.isEmpty()) {
            requireBinding().toolbarRow.setVisibility(View.VISIBLE)
            requireBinding().addButton.setVisibility(View.GONE)
        } else {
            requireBinding().toolbarRow.setVisibility(View.GONE)
            requireBinding().addButton.setVisibility(View.VISIBLE)
        }

        // The combined balance is shown only when there are at least two accounts
        if (items.size >= 2) {
            requireBinding().emptyPanel.setVisibility(View.VISIBLE)
            var amt: Long = 0
            // Null balances count as zero; for example, balances 500, -800 and null give amt =
            // -300.
            for (account in items) {
                amt += account.balance ?: 0L
            }
            val currency = preferenceStore.getBaseCurrencyItem()

            // A negative sum is shown as its magnitude after a leading minus, so -300 is shown as
            // "- ", the symbol, a space and the formatted 300; a sum of exactly zero takes the
            // positive branch.
            if (amt < 0) {
                requireBinding().subtitleLabel.setText(
                    "Total Negative (" + currency.code + "  " + currency.symbol + ")"
                )
                requireBinding().titleLabel.setText(
                    "- " + currency.symbol + " " + ExpenseUtils.formatWholeAmount(abs(amt))
                )
            } else {
                requireBinding().subtitleLabel.setText(
                    "Total Positive (" + currency.code + "  " + currency.symbol + ")"
                )
                requireBinding().titleLabel.setText(
                    currency.symbol + " " + ExpenseUtils.formatWholeAmount(abs(amt))
                )
            }
        } else {
            requireBinding().emptyPanel.setVisibility(View.GONE)
        }
    }
}
