// Binding for R.layout.budget_list (res/layout/budget_list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Binds budget_list's root and its two child views, plus two extra fields that point at the
 * RecyclerView under other names.
 */
public final class BudgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBudgets;

  /**
   * A LinearLayout found by R.id.empty_view, the second and last id bind checks.
   */
  @NonNull
  public final LinearLayout emptyView;

  /** The same view as {@link #rvBudgets}, under the name other callers read. */
  public final RecyclerView c;

  /** The same view as {@link #rvBudgets}, under the name other callers read. */
  public final RecyclerView budgetList;

  /**
   * Besides storing the arguments, fills c and budgetList from rvBudgets, so all three names
   * always refer to one RecyclerView and bind needs no extra ids for them.
   */
  public BudgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBudgets,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.rvBudgets = rvBudgets;
    this.emptyView = emptyView;
    // These aliases carry no @NonNull, but they are assigned from rvBudgets, so they are non-null
    // whenever the binding comes from bind.
    this.c = rvBudgets;
    this.budgetList = rvBudgets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned; parent only lends
    // LayoutParams.
    View root = inflater.inflate(R.layout.budget_list, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rv_budgets, then empty_view, and returns a binding only if both exist; otherwise it
   * throws, naming the first miss. If rv_budgets is absent, empty_view is never looked up.
   */
  @NonNull
  public static BudgetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_budgets;
      RecyclerView rvBudgets = ViewBindings.findChildViewById(rootView, id);
      if (rvBudgets == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a ConstraintLayout throws ClassCastException.
      return new BudgetListBinding((ConstraintLayout) rootView, rvBudgets, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
