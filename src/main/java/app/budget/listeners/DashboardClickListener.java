/*
 * Routes dashboard taps according to the action type fixed at construction. Navigation-graph
 * targets call the fragment's prepareForNavigation first and then navigate through the fragment's
 * NavController. Other actions start an activity directly, post to a repository value, or call a
 * fragment method. Action 0 resets the record draft held in the repository and in the preference
 * store before opening the add-transaction bottom sheet.
 */
package app.budget.listeners;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import androidx.navigation.fragment.NavHostFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget;
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard;
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew;
import com.pellemex.expensemanager.notification.ui.ActivityNotification;
import com.pellemex.expensemanager.profile.ActivityProfile;
import com.pellemex.expensemanager.settings.ui.ActivitySetting;

public final class DashboardClickListener implements View.OnClickListener {
    public final int actionType;
    public final FragmentDashboard dashboard;

    public DashboardClickListener(FragmentDashboard dashboard, int actionType) {
        this.actionType = actionType;
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // Clear the previous draft before opening the add-record sheet
                FragmentDashboard dashboardFragment = dashboard;
                // Each draft field of the record being composed is set to null. The category,
                // account and labels drafts also live in the preference store and are cleared
                // there right after.
                dashboardFragment.getRepository().draftAccount.postValue(null);
                dashboardFragment.getRepository().draftToAccount.postValue(null);
                dashboardFragment.getRepository().draftCategory.postValue(null);
                dashboardFragment.getRepository().draftSubCategory.postValue(null);
                dashboardFragment.getRepository().draftLabels.postValue(null);
                dashboardFragment.getRepository().draftCurrency.postValue(null);
                dashboardFragment.getRepository().draftNote.postValue(null);
                dashboardFragment.getRepository().draftPayee.postValue(null);
                dashboardFragment.getRepository().draftPaymentType.postValue(null);
                dashboardFragment.getRepository().draftAttachments.postValue(null);
                dashboardFragment.getPreferenceStore().clearDraftCategory();
                dashboardFragment.getPreferenceStore().clearDraftAccount();
                dashboardFragment.getPreferenceStore().clearDraftLabels();
                // The event is logged on every tap of this action, before the sheet appears.
                dashboardFragment.logEvent("onAddRecordClickAndroid");
                // A new sheet instance is created for each tap and shown on the parent fragment
                // manager under a fixed tag.
                new BottomSheetAddTransactionNew().show(dashboardFragment.getParentFragmentManager(), "BottomSheetAddTransaction");
                break;
            // Actions 1, 2 and 3, and the default branch, all take the same route to the account
            // menu.
            case 1:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_account, null, null);
                break;
            case 2:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_account, null, null);
                break;
            case 3:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_account, null, null);
                break;
            case 4:
                // Posts TRUE to the repository's menuClicked value instead of navigating, so
                // whatever observes that value decides what happens next.
                dashboard.getRepository().menuClicked.postValue(Boolean.TRUE);
                break;
            case 5:
                FragmentDashboard dashboardFragment2 = dashboard;
                // requireActivity throws if the fragment is not attached to an activity, whereas
                // the getContext calls in actions 11 and 13 return null in that case.
                FragmentActivity activity = dashboardFragment2.requireActivity();
                Intent intent = new Intent(activity, ActivityAllActiveCloseBudget.class);
                // The budget list opens with ALL as its selected type.
                intent.putExtra("selectedType", "ALL");
                dashboardFragment2.startActivity(intent);
                break;
            case 6:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                // Opens the stats screen; like every graph navigation here, it runs
                // prepareForNavigation first.
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_statsFragment, null, null);
                break;
            case 7:
                // Actions 7, 8 and 9 all open the drawer menu with no arguments.
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_drawerFragment, null, null);
                break;
            case 8:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_drawerFragment, null, null);
                break;
            case 9:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_drawerFragment, null, null);
                break;
            case 10:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                // Opens the planned-payments menu.
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_planned, null, null);
                break;
            case 11:
                dashboardFragment2 = dashboard;
                Context context = dashboardFragment2.getContext();
                // Settings opens as a separate activity rather than as a graph destination, so
                // prepareForNavigation is not called.
                dashboardFragment2.startActivity(new Intent(context, ActivitySetting.class));
                break;
            case 12:
                // The fragment handles this action itself; no navigation happens here.
                dashboard.handleQuickAction();
                break;
            case 13:
                dashboardFragment2 = dashboard;
                context = dashboardFragment2.getContext();
                // Notifications open as a separate activity without calling prepareForNavigation.
                dashboardFragment2.startActivity(new Intent(context, ActivityNotification.class));
                break;
            case 14:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                // The global menu destination receives accountType set to DashboardShowMore as its
                // only argument.
                Bundle bundle = BundleKt.bundleOf(new Pair("accountType", "DashboardShowMore"));
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.globalMenu_dashboard, bundle, null);
                break;
            case 15:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                Pair[] pairs = new Pair[1];
                Boolean viewAll = Boolean.TRUE;
                pairs[0] = new Pair("viewAllTransactionDashboard", viewAll);
                bundle = BundleKt.bundleOf(pairs);
                // The destination is given as a raw resource id rather than an R.id name, with
                // viewAllTransactionDashboard set to true as the only argument.
                NavHostFragment.findNavController(dashboardFragment).navigate(2131361891, bundle, null);
                break;
            case 16:
                dashboardFragment2 = dashboard;
                activity = dashboardFragment2.requireActivity();
                // Profile opens from the attached activity, so a detached fragment throws here.
                dashboardFragment2.startActivity(new Intent(activity, ActivityProfile.class));
                break;
            case 17:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                // Actions 17 and 18 both open the global budget destination with no arguments.
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.globalBudget_Dashboard, null, null);
                break;
            case 18:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.globalBudget_Dashboard, null, null);
                break;
            // Any value above 18, or any negative value, lands here and opens the account menu, as
            // actions 1 to 3 do.
            default:
                dashboardFragment = dashboard;
                dashboardFragment.prepareForNavigation();
                NavHostFragment.findNavController(dashboardFragment).navigate(R.id.action_dashboard_to_menu_account, null, null);
                break;
        }
    }
}
