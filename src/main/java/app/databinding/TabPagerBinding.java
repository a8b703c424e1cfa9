package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds tabs, a pager, a button, an icon and a footer. footer is a ConstraintLayout separate from
 * rootView. The constructor stores the references without null checks.
 */
public final class TabPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final AppCompatImageView icon;

  public final ConstraintLayout footer;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  public TabPagerBinding( ConstraintLayout rootView, MaterialButton button,
      AppCompatImageView icon, ConstraintLayout footer, TabLayout tabs,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.footer = footer;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
