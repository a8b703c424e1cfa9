// Binding for R.layout.list (res/layout/list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Binds the transaction list screen. bind checks ten child views, and the constructor adds two
 * more fields: scrollView, which reuses nsvTotal, and emptyView, which it looks up itself.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivStats;

  @NonNull
  public final LinearLayout llTotalContainer;

  @NonNull
  public final NestedScrollView nsvTotal;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvIncomeAmount;

  @NonNull
  public final AppCompatTextView tvExpenseAmount;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  /** The same view as {@link #nsvTotal}, under the name other callers read. */
  public final NestedScrollView scrollView;

  /** Shown when the transaction list is empty. */
  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * Only the root and ten child views are passed in. scrollView and emptyView are filled inside
   * the constructor, so a direct caller cannot supply a different view for either one.
   */
  public ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFilter,
      @NonNull AppCompatImageView ivHome,
      @NonNull AppCompatImageView ivStats,
      @NonNull LinearLayout llTotalContainer,
      @NonNull NestedScrollView nsvTotal,
      @NonNull RecyclerView rvTransactions,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvIncomeAmount,
      @NonNull AppCompatTextView tvExpenseAmount,
      @NonNull AppCompatTextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.ivHome = ivHome;
    this.ivStats = ivStats;
    this.llTotalContainer = llTotalContainer;
    this.nsvTotal = nsvTotal;
    this.rvTransactions = rvTransactions;
    this.swipeRefresh = swipeRefresh;
    this.tvIncomeAmount = tvIncomeAmount;
    this.tvExpenseAmount = tvExpenseAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.scrollView = nsvTotal;
    // Looked up with findViewById on the root, outside the lookups that bind checks. A layout
    // without R.id.empty_view therefore does not make bind throw.
    this.emptyView = rootView.findViewById(R.id.empty_view);
  }

  // The totals under the names ViewAllTransactionCallback reads.
  public AppCompatTextView getTotalText() { return tvTotalAmount; }
  public AppCompatTextView getIncomeText() { return tvIncomeAmount; }
  public AppCompatTextView getExpenseText() { return tvExpenseAmount; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so after any break, id names the missing view used in
    // the exception below.
    int id;
    missingId: {
      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivStats;
      AppCompatImageView ivStats = ViewBindings.findChildViewById(rootView, id);
      if (ivStats == null) {
        break missingId;
      }

      id = R.id.llTotalContainer;
      LinearLayout llTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalContainer == null) {
        break missingId;
      }

      id = R.id.nsvTotal;
      NestedScrollView nsvTotal = ViewBindings.findChildViewById(rootView, id);
      if (nsvTotal == null) {
        break missingId;
      }

      // From here on, the IDs searched do not share their fields' names. The field each view lands
      // in is fixed only by its position in the constructor call at the end of this block.
      id = R.id.fragment_view_all_transaction_0480;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.fragment_view_all_transaction_04de;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_view_all_transaction_053d;
      AppCompatTextView tvIncomeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeAmount == null) {
        break missingId;
      }

      id = R.id.fragment_view_all_transaction_05b6;
      AppCompatTextView tvExpenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseAmount == null) {
        break missingId;
      }

      id = R.id.fragment_view_all_transaction_05d0;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. The three amount views are all
      // AppCompatTextView in the order income, expense, total, so swapping two would still compile
      // but show the wrong total.
      return new ListBinding((ConstraintLayout) rootView, btnFilter, ivHome, ivStats, llTotalContainer, nsvTotal, rvTransactions, swipeRefresh, tvIncomeAmount, tvExpenseAmount, tvTotalAmount);
    }
    // Only the first missing view is named, because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
