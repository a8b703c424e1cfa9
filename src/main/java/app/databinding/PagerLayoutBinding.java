package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a pager and a content layout separate from rootView, both stored without null checks.
 */
public final class PagerLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final ViewPager2 pager;

  public PagerLayoutBinding( ConstraintLayout rootView, ConstraintLayout content,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.content = content;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
