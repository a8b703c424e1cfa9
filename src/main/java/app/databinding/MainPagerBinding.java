/*
 * Holds the views of a dashboard screen under a ConstraintLayout root: header images and a
 * username text, a swipe-refresh layout, two frames, two ViewPager2 pagers, and nested bindings
 * for the cards. The constructor only stores what it is given. There is no inflate or bind, so the
 * caller must find every view and build every nested binding first. The getter block at the end
 * returns the same fields under other names and adds no state, so a field and its getter always
 * give the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class MainPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgAddTransaction;

    @NonNull
    public final AppCompatImageView imgCalendar;

    @NonNull
    public final AppCompatImageView imgNotification;

    @NonNull
    public final AppCompatImageView imgPremium;

    @NonNull
    public final ShapeableImageView imgProfile;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView txtUserName;

    /**
     * The binding-typed fields from here on are kept as objects. getRoot() in this class returns only
     * this class's root, not any of theirs.
     */
    @NonNull
    public final ListHeaderBinding layoutAccounts;

    @NonNull
    public final ImageHolderBinding layoutQuickAction;

    @NonNull
    public final FrameLayout frameHeader;

    @NonNull
    public final FrameLayout frameFooter;

    /**
     * layoutBalance and the three presenter fields share this type. They are distinct objects only if
     * the caller passes distinct ones.
     */
    @NonNull
    public final ItemBudgetCategoryBinding layoutBalance;

    @NonNull
    public final ChartPanelBinding layoutTorvaLio;

    @NonNull
    public final LinearListBinding layoutBudget;

    @NonNull
    public final SettingsBinding2 layoutCashFlowOne;

    @NonNull
    public final ActionPanelBinding layoutCashFlow;

    @NonNull
    public final ChartPanelBinding layoutCashFlowTwo;

    @NonNull
    public final SimpleItemBinding layoutExpenseInsights;

    @NonNull
    public final ItemBudgetCategoryBinding layoutExpenseInsightsOne;

    @NonNull
    public final ItemBudgetCategoryBinding layoutExpenseInsightsTwo;

    @NonNull
    public final ButtonRowBinding layoutAction;

    @NonNull
    public final LinearListBinding layoutPlannedPayments;

    @NonNull
    public final LinearListBinding layoutTopExpenses;

    @NonNull
    public final ItemBudgetCategoryBinding layoutAllTransactions;

    /**
     * Two pagers of one type. viewPagerBanner takes the first of the pair in the call, and viewPagerSlides
     * takes the second.
     */
    @NonNull
    public final ViewPager2 viewPagerBanner;

    @NonNull
    public final ViewPager2 viewPagerSlides;

    /**
     * Takes twenty-eight arguments, with several of one type: four image views, two FrameLayouts,
     * four ItemBudgetCategoryBinding, three LinearListBinding, two ChartPanelBinding and two
     * pagers. Swapping same-typed arguments compiles without error, so the order here must stay in
     * step with every call site.
     */
    public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgAddTransaction,
            @NonNull AppCompatImageView imgCalendar, @NonNull AppCompatImageView imgNotification, @NonNull AppCompatImageView imgPremium,
            @NonNull ShapeableImageView imgProfile, @NonNull LinearLayout main,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView txtUserName,
            @NonNull ListHeaderBinding layoutAccounts, @NonNull ImageHolderBinding layoutQuickAction,
            @NonNull FrameLayout frameHeader, @NonNull FrameLayout frameFooter,
            @NonNull ItemBudgetCategoryBinding layoutBalance, @NonNull ChartPanelBinding layoutTorvaLio,
            @NonNull LinearListBinding layoutBudget, @NonNull SettingsBinding2 layoutCashFlowOne,
            @NonNull ActionPanelBinding layoutCashFlow, @NonNull ChartPanelBinding layoutCashFlowTwo, @NonNull SimpleItemBinding layoutExpenseInsights,
            @NonNull ItemBudgetCategoryBinding layoutExpenseInsightsOne, @NonNull ItemBudgetCategoryBinding layoutExpenseInsightsTwo,
            @NonNull ButtonRowBinding layoutAction, @NonNull LinearListBinding layoutPlannedPayments,
            @NonNull LinearListBinding layoutTopExpenses, @NonNull ItemBudgetCategoryBinding layoutAllTransactions,
            @NonNull ViewPager2 viewPagerBanner, @NonNull ViewPager2 viewPagerSlides) {
        // The @NonNull annotations are lint hints only, so nothing here rejects a null. Each field
        // is final and set exactly once.
        this.rootView = rootView;
        this.imgAddTransaction = imgAddTransaction;
        this.imgCalendar = imgCalendar;
        this.imgNotification = imgNotification;
        this.imgPremium = imgPremium;
        this.imgProfile = imgProfile;
        this.main = main;
        this.swipeRefresh = swipeRefresh;
        this.txtUserName = txtUserName;
        // Nested bindings are kept by reference, so this binding and the cards share the same view
        // objects.
        this.layoutAccounts = layoutAccounts;
        this.layoutQuickAction = layoutQuickAction;
        this.frameHeader = frameHeader;
        this.frameFooter = frameFooter;
        this.layoutBalance = layoutBalance;
        this.layoutTorvaLio = layoutTorvaLio;
        this.layoutBudget = layoutBudget;
        this.layoutCashFlowOne = layoutCashFlowOne;
        this.layoutCashFlow = layoutCashFlow;
        this.layoutCashFlowTwo = layoutCashFlowTwo;
        this.layoutExpenseInsights = layoutExpenseInsights;
        this.layoutExpenseInsightsOne = layoutExpenseInsightsOne;
        this.layoutExpenseInsightsTwo = layoutExpenseInsightsTwo;
        this.layoutAction = layoutAction;
        this.layoutPlannedPayments = layoutPlannedPayments;
        this.layoutTopExpenses = layoutTopExpenses;
        this.layoutAllTransactions = layoutAllTransactions;
        this.viewPagerBanner = viewPagerBanner;
        this.viewPagerSlides = viewPagerSlides;
    }

    // DashboardCallback's names for the dashboard parts: the pull-to-refresh layout, the banner
    // frames and pagers, the premium icon, and the cards (balance, the two insight rows, last
    // records, balance trend, budgets, planned payments, top expenses).
    public SwipeRefreshLayout getRefresher() { return swipeRefresh; }
    public FrameLayout getFrameTop() { return frameHeader; }
    public FrameLayout getFrameBottom() { return frameFooter; }
    /**
     * getPagerTop maps to viewPagerBanner and getPagerBottom to viewPagerSlides, matching
     * getFrameTop and getFrameBottom, which map to frameHeader and frameFooter.
     */
    public ViewPager2 getPagerTop() { return viewPagerBanner; }
    public ViewPager2 getPagerBottom() { return viewPagerSlides; }
    /**
     * getIcon3 returns imgPremium, which is the fourth image parameter; the third is
     * imgNotification.
     */
    public AppCompatImageView getIcon3() { return imgPremium; }
    /**
     * getSettings returns layoutBalance, and getPresenterA, B and C return the two insight cards
     * and then layoutAllTransactions. All four have one type, so picking the wrong getter still
     * compiles.
     */
    public ItemBudgetCategoryBinding getSettings() { return layoutBalance; }
    public ItemBudgetCategoryBinding getPresenterA() { return layoutExpenseInsightsOne; }
    public ItemBudgetCategoryBinding getPresenterB() { return layoutExpenseInsightsTwo; }
    public ItemBudgetCategoryBinding getPresenterC() { return layoutAllTransactions; }
    /**
     * getAdapterA gives the chart panel in layoutTorvaLio. getAdapterB, getListenerA and
     * getListenerB give the three LinearListBinding cards in the order budget, planned payments,
     * top expenses.
     */
    public ChartPanelBinding getAdapterA() { return layoutTorvaLio; }
    public LinearListBinding getAdapterB() { return layoutBudget; }
    public LinearListBinding getListenerA() { return layoutPlannedPayments; }
    public LinearListBinding getListenerB() { return layoutTopExpenses; }
    // The greeting and the profile photo in the header.
    public AppCompatTextView getTitle() { return txtUserName; }
    public ShapeableImageView getAvatar() { return imgProfile; }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
