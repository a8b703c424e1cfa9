/*
 * Inflates or binds a tabbed screen: a button, an icon, a footer ConstraintLayout, a TabLayout and
 * a ViewPager2 under a ConstraintLayout root. The one-argument inflate passes a null parent and
 * false; the three-argument one adds the root to parent on request. Both hand the root to bind,
 * which finds the five children in order and throws a NullPointerException naming the first
 * missing one.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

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

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the attach branch is skipped, so no parent is
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor, and id then names the child that was
    // not found. For example, a layout without tabs reports the tabs ID even when pager is also
    // missing.
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      return new TabPagerBinding((ConstraintLayout) rootView, button, icon, footer, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
