/*
 * Binds a row of a check box with title and subtitle text; callers build it through the
 * constructor with views they have already found, and getRoot returns the stored ConstraintLayout
 * root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckTextRowBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialCheckBox checkBox;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Assigns each argument unchanged, nulls included, so the caller owns the lookup and must pass
   * views from the same inflated row.
   */
  public CheckTextRowBinding(ConstraintLayout rootView, MaterialCheckBox checkBox,
      AppCompatTextView titleText, AppCompatTextView subtitleText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
