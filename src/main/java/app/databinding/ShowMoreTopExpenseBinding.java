// Binding for R.layout.show_more_top_expense (res/layout/show_more_top_expense.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.show_more_top_expense: close and filter icons, a total text, a PieChart and a
 * RecyclerView, all required children of a ConstraintLayout root.
 */
public final class ShowMoreTopExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the views as given with no checks, so a caller building it directly must supply views
   * from one inflated layout.
   */
  public ShowMoreTopExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView filterButton,
      @NonNull AppCompatTextView totalAmount,
      @NonNull PieChart chart,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.filterButton = filterButton;
    this.totalAmount = totalAmount;
    this.chart = chart;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreTopExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreTopExpenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout params and
    // the addView below attaches the root; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.show_more_top_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreTopExpenseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.total_amount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.chart;
      // findChildViewById searches rootView's children only; a view with id chart that is not a
      // PieChart fails this assignment with ClassCastException.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ShowMoreTopExpenseBinding((ConstraintLayout) rootView, closeButton, filterButton, totalAmount, chart, list);
    }
    // Reached only through a break. With both chart and list missing, only chart is named, because
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
