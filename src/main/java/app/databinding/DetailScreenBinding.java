package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import layouts.AccountRowBinding;
import layouts.AmountSectionBinding;
import widgets.CouponCodeBinding;
import binding.ViewBinding;

/**
 * Besides its own views, it holds one nested binding per included layout; views of an include are
 * reached through that nested binding.
 */
public final class DetailScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout amountSection;

    public final MaterialButton backButton;

    public final AppCompatImageView backIcon;

    public final AppCompatImageView hamburgerIcon;

    public final ScrollView scrollContainer;

    public final AppCompatTextView topbarTitle;

    public final AmountSectionBinding includedHeader;

    public final AccountRowBinding includedSummary;

    public final CouponCodeBinding includedCoupon;

    public final StatsBinding includedStats;

    /**
     * includedCoupon is passed before includedSummary, the reverse of the field order, but their
     * types differ, so a swap fails to compile. backIcon and hamburgerIcon share a type and would
     * swap silently.
     */
    public DetailScreenBinding(ConstraintLayout rootView,
            MaterialButton backButton,
            ConstraintLayout amountSection,
            AppCompatImageView backIcon,
            AppCompatImageView hamburgerIcon,
            ScrollView scrollContainer,
            AppCompatTextView topbarTitle,
            AmountSectionBinding includedHeader,
            CouponCodeBinding includedCoupon,
            AccountRowBinding includedSummary,
            StatsBinding includedStats) {
        this.rootView = rootView;
        this.amountSection = amountSection;
        this.backButton = backButton;
        this.backIcon = backIcon;
        this.hamburgerIcon = hamburgerIcon;
        this.scrollContainer = scrollContainer;
        this.topbarTitle = topbarTitle;
        this.includedHeader = includedHeader;
        this.includedSummary = includedSummary;
        this.includedCoupon = includedCoupon;
        this.includedStats = includedStats;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
