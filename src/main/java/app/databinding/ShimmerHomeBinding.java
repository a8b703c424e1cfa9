package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import binding.ViewBinding;

/**
 * rootView and homeScroll are both NestedScrollView; getRoot returns rootView. featuredCard and
 * topSection are nested bindings.
 */
public final class ShimmerHomeBinding implements ViewBinding {

    public final NestedScrollView rootView;

    public final AppCompatImageView coverImage;

    public final NestedScrollView homeScroll;

    public final ShimmerFrameLayout shimmerRoot;

    public final ViewPager2 topPager;

    public final ViewPager2 bottomPager;

    public final AppCompatTextView subtitle;

    public final LinearLayout titleRow;

    public final CardBinding featuredCard;

    public final SectionBinding topSection;

    /**
     * topPager comes before bottomPager, both ViewPager2, so a swap compiles and reverses them.
     */
    public ShimmerHomeBinding(NestedScrollView rootView,
            AppCompatImageView coverImage,
            LinearLayout titleRow,
            NestedScrollView homeScroll,
            ViewPager2 topPager,
            ViewPager2 bottomPager,
            ShimmerFrameLayout shimmerRoot,
            AppCompatTextView subtitle,
            CardBinding featuredCard,
            SectionBinding topSection) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.homeScroll = homeScroll;
        this.shimmerRoot = shimmerRoot;
        this.topPager = topPager;
        this.bottomPager = bottomPager;
        this.subtitle = subtitle;
        this.titleRow = titleRow;
        this.featuredCard = featuredCard;
        this.topSection = topSection;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
