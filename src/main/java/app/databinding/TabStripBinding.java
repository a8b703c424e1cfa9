package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds tabLayout and a viewPager under a ConstraintLayout root. variant is stored as passed, and nothing
 * checks its value or the references for null.
 */
public final class TabStripBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /** The same pager under the name the paywall's slider reads. */
  public final ViewPager2 list;

  /** The same pager under the name the premium slider's runnable reads. */
  public final ViewPager2 pager;


  public TabStripBinding(ConstraintLayout rootView, TabLayout tabLayout,
      ViewPager2 viewPager,  int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.list = viewPager;
    this.pager = viewPager;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

  @NonNull
  public static TabStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new TabStripBinding((ConstraintLayout) rootView, tabLayout, viewPager, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
