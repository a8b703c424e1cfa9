// Binding for R.layout.budget_sheet (res/layout/budget_sheet.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Holds the views of the budget_sheet layout. Instances come from inflate or bind, and each view
 * field is set once in the constructor and never reassigned.
 */
public final class BudgetSheetBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns. bind casts the view it is given to ConstraintLayout,
   * so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowLimitSheet;

  @NonNull
  public final RecyclerView rvCatLimit;

  @NonNull
  public final MaterialButton submitButton;

  public BudgetSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowLimitSheet,
      @NonNull RecyclerView rvCatLimit,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.arrowLimitSheet = arrowLimitSheet;
    this.rvCatLimit = rvCatLimit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the call returns the
    // layout root rather than the parent. The parent still supplies layout params, and the root is
    // added by hand below only when asked.
    View root = inflater.inflate(R.layout.budget_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudgetSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found. For example, if arrow_limit_sheet is found but rv_cat_limit is not, the break
    // skips submit_button and the exception names rv_cat_limit.
    missingId: {
      id = R.id.arrow_limit_sheet;
      AppCompatImageView arrowLimitSheet = ViewBindings.findChildViewById(rootView, id);
      if (arrowLimitSheet == null) {
        break missingId;
      }

      id = R.id.rv_cat_limit;
      RecyclerView rvCatLimit = ViewBindings.findChildViewById(rootView, id);
      if (rvCatLimit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new BudgetSheetBinding((ConstraintLayout) rootView, arrowLimitSheet, rvCatLimit, submitButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
