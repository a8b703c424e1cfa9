/*
 * Refreshes the planned-payment list on swipe and records that its showcase was dismissed. A
 * refresh first empties the list adapter. If showcaseShown is set, it reloads page 1; otherwise it
 * calls reloadPlannedPayments. The filter sheet's apply action in PeldeViaClickListener sets
 * showcaseShown.
 */
package app.budget.listeners;

import android.content.SharedPreferences;

import app.adapter.ExpenseListAdapter;

import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import guide.ShowcaseCompletionListener;

public final class PeldeViaShowcaseCallback implements SwipeRefreshLayout.OnRefreshListener, ShowcaseCompletionListener {
    public final FragmentPeldeVia payment;

    public PeldeViaShowcaseCallback(FragmentPeldeVia payment) {
        this.payment = payment;
    }

    @Override
    public void onRefresh() {
        FragmentPeldeVia payment = this.payment;
        // The adapter may still be null before the list is set up; the reload below runs either
        // way.
        ExpenseListAdapter peldeViaAdapter = payment.peldeViaAdapter;
        if (peldeViaAdapter != null) {
            peldeViaAdapter.clearAll();
        }
        if (payment.showcaseShown) {
            payment.loadPage(1);
        } else {
            payment.reloadPlannedPayments();
        }
    }

    @Override
    public void onDismiss() {
        SharedPreferences pref = payment.getPreferenceStore().getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        // commit writes synchronously, so the false flag is stored before this callback returns.
        editor.putBoolean("isPeldeViaShowcase", false);
        editor.commit();
    }
}
