package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only a list under a ConstraintLayout root. variant is stored as passed, and nothing checks
 * its value.
 */
public final class RecyclerPanelBinding2 implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final RecyclerView list;


  public RecyclerPanelBinding2(ConstraintLayout rootView, RecyclerView list,
       int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.list = list;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

}
