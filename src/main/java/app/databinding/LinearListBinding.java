package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a container, recyclerView and txtAction under a ConstraintLayout root. variant is whatever the caller
 * passes; this class neither checks nor interprets it.
 */
public final class LinearListBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout layoutRoot;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final AppCompatTextView txtAction;


  public LinearListBinding(ConstraintLayout layoutRoot, LinearLayout container,
      RecyclerView recyclerView, AppCompatTextView txtAction, int variant) {
    this.variant = variant;
    this.layoutRoot = layoutRoot;
    this.container = container;
    this.recyclerView = recyclerView;
    this.txtAction = txtAction;
    }

  // The dashboard cards' names for these views (DashboardCallback): the list, its title, and the
  // container shown when the list is empty.
  public RecyclerView getList() { return recyclerView; }
  public AppCompatTextView getTitle() { return txtAction; }
  public LinearLayout getEmptyLayout() { return container; }
  public RecyclerView getBudgetList() { return recyclerView; }
  public AppCompatTextView getBudgetTitle() { return txtAction; }
  public RecyclerView getPlannedList() { return recyclerView; }
  public AppCompatTextView getPlannedTitle() { return txtAction; }

  @Override
  public final View getRoot() {
    return layoutRoot;
    }

}
