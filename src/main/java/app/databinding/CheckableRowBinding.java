package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import viewbinding.ViewBinding;

/**
 * Binding shared by several checkable-row layout variants. The variant number only records which
 * layout built it.
 */
public final class CheckableRowBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialCheckBox checkBox;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public final View divider;

  public CheckableRowBinding(ConstraintLayout rootView, MaterialCheckBox checkBox,
      AppCompatImageView icon, AppCompatTextView label, View divider, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every branch returns the same root, so getRoot gives the same result for any variant value,
    // including unknown ones.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
