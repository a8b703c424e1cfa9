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

import coupon.CouponCodeBinding;
import budget.ItemBudgetCategoryBinding;
import dialog.DialogHost;
import simpleitem.SimpleItemBinding;
import h1.a_2;

/**
 * Holds plain views alongside other binding objects. All fields are final and set once.
 */
public final class MainPagerBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final LinearLayout contentList;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The binding-typed fields from here on are kept as objects. c() in this class returns only
     * this class's root, not any of theirs.
     */
    @NonNull
    public final FilterListBinding stateHolder;

    @NonNull
    public final CouponCodeBinding dataHelper;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameBottom;

    /**
     * repository and the three presenter fields share this type. They are distinct objects only if
     * the caller passes distinct ones.
     */
    @NonNull
    public final ItemBudgetCategoryBinding repository;

    @NonNull
    public final ChartPanelBinding adapterA;

    @NonNull
    public final LinearListBinding adapterB;

    @NonNull
    public final SettingsBinding2 controller;

    @NonNull
    public final DialogHost dialogHost;

    @NonNull
    public final ChartPanelBinding adapterC;

    @NonNull
    public final SimpleItemBinding settings;

    @NonNull
    public final ItemBudgetCategoryBinding presenterA;

    @NonNull
    public final ItemBudgetCategoryBinding presenterB;

    @NonNull
    public final ButtonRowBinding pagerItemHolder;

    @NonNull
    public final LinearListBinding listenerA;

    @NonNull
    public final LinearListBinding listenerB;

    @NonNull
    public final ItemBudgetCategoryBinding presenterC;

    /**
     * Two pagers of one type. pagerTop takes the first of the pair in the call, and pagerBottom
     * takes the second.
     */
    @NonNull
    public final ViewPager2 pagerTop;

    @NonNull
    public final ViewPager2 pagerBottom;

    /**
     * Takes twenty-eight arguments with many repeated types: four ItemBudgetCategoryBinding, three
     * LinearListBinding, two ChartPanelBinding, two ViewPager2, two FrameLayout and four image
     * views. A swap among same-typed arguments compiles and binds the wrong part, so keep call
     * order identical to this list.
     */
    public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
            @NonNull ShapeableImageView avatar, @NonNull LinearLayout contentList,
            @NonNull SwipeRefreshLayout refresher, @NonNull AppCompatTextView title,
            @NonNull FilterListBinding stateHolder, @NonNull CouponCodeBinding dataHelper,
            @NonNull FrameLayout frameTop, @NonNull FrameLayout frameBottom,
            @NonNull ItemBudgetCategoryBinding repository, @NonNull ChartPanelBinding adapterA,
            @NonNull LinearListBinding adapterB, @NonNull SettingsBinding2 controller,
            @NonNull DialogHost dialogHost, @NonNull ChartPanelBinding adapterC, @NonNull SimpleItemBinding settings,
            @NonNull ItemBudgetCategoryBinding presenterA, @NonNull ItemBudgetCategoryBinding presenterB,
            @NonNull ButtonRowBinding pagerItemHolder, @NonNull LinearListBinding listenerA,
            @NonNull LinearListBinding listenerB, @NonNull ItemBudgetCategoryBinding presenterC,
            @NonNull ViewPager2 pagerTop, @NonNull ViewPager2 pagerBottom) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.avatar = avatar;
        this.contentList = contentList;
        this.refresher = refresher;
        this.title = title;
        this.stateHolder = stateHolder;
        this.dataHelper = dataHelper;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.repository = repository;
        this.adapterA = adapterA;
        this.adapterB = adapterB;
        this.controller = controller;
        this.dialogHost = dialogHost;
        this.adapterC = adapterC;
        this.settings = settings;
        this.presenterA = presenterA;
        this.presenterB = presenterB;
        this.pagerItemHolder = pagerItemHolder;
        this.listenerA = listenerA;
        this.listenerB = listenerB;
        this.presenterC = presenterC;
        this.pagerTop = pagerTop;
        this.pagerBottom = pagerBottom;
    }

    /**
     * Returns the outer root only.
     */
    @Override
    @NonNull
    public final View c() {
        return rootView;
    }

}
