/*
 * Holds a row's ConstraintLayout root and its action button, both supplied to the constructor;
 * getRoot hands back that root whatever variant number was recorded.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialButton btnAction;

  /**
   * Assigns the views and the variant as given, with no lookup and no null check.
   */
  public ButtonRowBinding(ConstraintLayout rootView, MaterialButton btnAction, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.btnAction = btnAction;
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
