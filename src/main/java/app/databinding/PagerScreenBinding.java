package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import binding.ViewBinding;

/**
 * rootView and pagerFooter are both LinearLayout; getRoot returns rootView, never the footer.
 */
public final class PagerScreenBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout pagerFooter;

    public final ViewPager2 viewPager;

    public PagerScreenBinding(LinearLayout rootView,
            LinearLayout pagerFooter,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.pagerFooter = pagerFooter;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
