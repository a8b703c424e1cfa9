package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root and content are both ConstraintLayouts. The constructor stores them without checks.
 */
public final class TwoLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public TwoLayoutBinding( ConstraintLayout rootView, ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
