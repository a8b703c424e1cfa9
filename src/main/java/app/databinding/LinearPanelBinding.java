/*
 * Wraps a LinearLayout root for a panel. Each of the three constructors records a different
 * variant number (0, 1 or 2) and keeps only the root, so getRoot returns that layout for any
 * variant. inflate creates the panel layout, optionally attaches it, and bind wraps it as variant
 * 2 without any child lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pellemex.expensemanager.R;

public final class LinearPanelBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final LinearLayout rootView;

  public LinearPanelBinding(LinearLayout rootView, AppCompatImageView imageLeft,
      AppCompatImageView imageCenter, AppCompatImageView imageRight) {
    this.variant = 0;
    this.rootView = rootView;
  }

  public LinearPanelBinding(LinearLayout rootView, ShapeableImageView avatarImage,
      AppCompatTextView titleOne, AppCompatTextView titleTwo, AppCompatTextView value,
      AppCompatTextView colLeftTop, AppCompatTextView colLeftBottom,
      AppCompatTextView colRightTop) {
    this.variant = 1;
    this.rootView = rootView;
  }

  /**
   * Used by bind; variant 2 falls to the default branch of getRoot.
   */
  public LinearPanelBinding(LinearLayout rootView) {
    this.variant = 2;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no lookups there is no missing-view exception; the only failure is a ClassCastException
   * when the root is not a LinearLayout.
   */
  @NonNull
  public static LinearPanelBinding bind(@NonNull View rootView) {
    return new LinearPanelBinding((LinearLayout) rootView);
  }
}
