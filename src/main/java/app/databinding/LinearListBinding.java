package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a container, list and title under a ConstraintLayout root. variant is whatever the caller
 * passes; this class neither checks nor interprets it.
 */
public final class LinearListBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final LinearLayout container;

  public final RecyclerView list;

  public final AppCompatTextView title;


  public LinearListBinding(ConstraintLayout rootView, LinearLayout container,
      RecyclerView list, AppCompatTextView title, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.title = title;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

}
