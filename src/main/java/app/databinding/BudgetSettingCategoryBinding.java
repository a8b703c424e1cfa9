// Binding for R.layout.budget_setting_category (res/layout/budget_setting_category.xml), with a field for each view its callers read.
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
 * Holds budget_setting_category's root and four child views; both inflate overloads finish in
 * bind, which creates it only when every view is present.
 */
public final class BudgetSettingCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Assigns the arguments as given; non-null holds only for instances made by bind.
   */
  public BudgetSettingCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView closeButton,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetSettingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetSettingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a parent here only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.budget_setting_category, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same four ids, in the same order, as BudgetIdentifyExpenseBinding, against a
   * different layout. The first id yielding no view ends the search and is reported; with
   * recycler_view and confirm_button both absent, only recycler_view is named.
   */
  @NonNull
  public static BudgetSettingCategoryBinding bind(@NonNull View rootView) {
    // Holds each id as it is checked, so it names the missing view when a break exits the block.
    int id;
    missingId: {
      id = R.id.back_button;
      // The result type is inferred from this variable, so a view with a matching id but another
      // class raises ClassCastException instead of the missing-view error.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast after all four lookups; a root of another class throws
      // ClassCastException.
      return new BudgetSettingCategoryBinding((ConstraintLayout) rootView, backButton, closeButton, recyclerView, confirmButton);
    }
    // getResourceName yields the "package:type/entry" form shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
