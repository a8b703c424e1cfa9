/*
 * Sizes a ViewPager2 to fit its page content. It measures a primary view and, optionally, a second
 * view. When both are present, it interpolates between their heights by a fraction. It writes the
 * result into the pager's layout height and invalidates the pager. A layout listener can call it
 * after each layout pass.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import pager.PageTransformState;

public final class PagerHeightUpdater implements Function0 {

    public final View secondaryView;

    /**
     * If the holder has no pager yet, nothing is measured and null is returned. Otherwise the view
     * is measured exactly at its current width with unbounded height, so its measured height is
     * the natural content height.
     */
    @Override
    public Object invoke() {
        ViewPager2 pager = (ViewPager2) this.holder.viewPager;
        if (pager != null) {
            View view = this.primaryView;
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = view.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            View view2 = this.secondaryView;
            if (view2 != null) {
                view2.measure(View.MeasureSpec.makeMeasureSpec(view2.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                // Blend toward the second view's height by the given fraction
                measuredHeight += (int) ((view2.getMeasuredHeight() - measuredHeight) * this.fraction);
            }
            // Example: primary 200, secondary 300, fraction 0.25 gives 200 + (int) 25 = 225.
            // Primary 300, secondary 200, fraction 0.5 gives 250. With no second view, the height
            // stays at the primary's 200.
            layoutParams.height = measuredHeight;
            pager.setLayoutParams(layoutParams);
            pager.invalidate();
            return pager;
        }
        return null;
    }

    public final PageTransformState holder;
    /**
     * Must be non-null, since it is measured without a check whenever a pager exists.
     */
    public final View primaryView;
    /**
     * Interpolation weight; 0 keeps the primary height and 1 takes the secondary height.
     */
    public final float fraction;

    public PagerHeightUpdater(PageTransformState holder, View primaryView, View secondaryView, float fraction) {
        this.holder = holder;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.fraction = fraction;
    }
}
