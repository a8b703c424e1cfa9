/*
 * Saves the dashboard fragment's current items through its preference store, then runs MultiTask
 * with code 5 for that fragment on the activity's UI thread. Both action values do the same work,
 * in the same order.
 */
package app.settings.handlers;

import com.pellemex.expensemanager.settings.fragment.FragmentSettingDashboard;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import tasks.MultiTask;

public final class DashboardResetAction implements Function0 {
    public final int action; // both cases save the dashboard items
    public final FragmentSettingDashboard fragment;

    public DashboardResetAction(FragmentSettingDashboard fragmentSettingDashboard, int i) {
        this.action = i;
        this.fragment = fragmentSettingDashboard;
    }

    @Override
    public final Object invoke() {
        // The save runs before the UI task is queued. requireActivity throws IllegalStateException
        // when the fragment is detached, and by then the items have already been saved.
        switch (this.action) {
            case 0:
                FragmentSettingDashboard fragmentSettingDashboard = this.fragment;
                fragmentSettingDashboard.getPreferenceStore().saveDashboardItems(fragmentSettingDashboard.getDashboardItems());
                fragmentSettingDashboard.requireActivity().runOnUiThread(new MultiTask(fragmentSettingDashboard, 5));
                return Unit.INSTANCE;
            default:
                FragmentSettingDashboard fragmentSettingDashboard2 = this.fragment;
                fragmentSettingDashboard2.getPreferenceStore().saveDashboardItems(fragmentSettingDashboard2.getDashboardItems());
                fragmentSettingDashboard2.requireActivity().runOnUiThread(new MultiTask(fragmentSettingDashboard2, 5));
                return Unit.INSTANCE;
        }
    }
}
