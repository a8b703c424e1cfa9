/*
 * Shows the given accounts in the fragment's left list. It builds and attaches an adapter only on
 * the first call and reuses it afterwards, and it shows the right label in place of the list when
 * the adapter ends up with no items.
 */
package app.torvalio

import app.dashboard.adapter.TopExpenseAdapter

import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio

import android.view.View

class BalanceByAccountUpdater(
    private val fragment: FragmentShowMoreTorvaLio,
    private val accounts: List<Any>,
) {
    fun update() {
        fragment.requireBinding().leftList.visibility = View.VISIBLE
        fragment.requireBinding().rightLabel.visibility = View.GONE
        if (fragment.sortAdapter == null) {
            val accountAdapter = TopExpenseAdapter(1)
            accountAdapter.items = accounts
            accountAdapter.settings = fragment.getPreferenceStore()
            fragment.sortAdapter = accountAdapter
            fragment.requireBinding().leftList.adapter = fragment.sortAdapter
        } else {
            fragment.sortAdapter!!.items = accounts
            fragment.sortAdapter!!.notifyDataSetChanged()
        }
        // Visibility is decided from the adapter's items after they are assigned. An empty
        // accounts list therefore hides leftList and shows rightLabel, overriding the state set at
        // the top.
        if (fragment.sortAdapter?.items?.size == 0) {
            fragment.requireBinding().leftList.visibility = View.GONE
            fragment.requireBinding().rightLabel.visibility = View.VISIBLE
        } else {
            fragment.requireBinding().leftList.visibility = View.VISIBLE
            fragment.requireBinding().rightLabel.visibility = View.GONE
        }
    }
}
