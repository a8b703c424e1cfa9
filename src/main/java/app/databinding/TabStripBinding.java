package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds tabs and a pager under a ConstraintLayout root. variant is stored as passed, and nothing
 * checks its value or the references for null.
 */
public final class TabStripBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final TabLayout tabs;

  public final ViewPager2 pager;


  public TabStripBinding(ConstraintLayout rootView, TabLayout tabs,
      ViewPager2 pager,  int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

}
