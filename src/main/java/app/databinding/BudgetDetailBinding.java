// Binding for R.layout.budget_detail (res/layout/budget_detail.xml), with a field for each view its callers read.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.view.CircularSeekBar;

/**
 * Holds the views of budget_detail after bind has found each one. Both inflate overloads end in
 * bind, so an instance from either factory has every public view field set to a real view.
 */
public final class BudgetDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast there to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.swipe_refresh, the first id bind checks, so a layout lacking it is reported
   * before any other missing view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvDateRange;

  @NonNull
  public final AppCompatImageView ivNext;

  /**
   * CircularSeekBar is the app's own view class from com.pellemex.expensemanager.view; this one is
   * bound from R.id.progress_seek_bar.
   */
  @NonNull
  public final CircularSeekBar progressSeekBar;

  @NonNull
  public final AppCompatTextView tvBudgetAmount;

  @NonNull
  public final AppCompatTextView tvTotalBudget;

  @NonNull
  public final AppCompatTextView tvSpentAmount;

  @NonNull
  public final AppCompatTextView tvDailyBudget;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Found by R.id.action_button, the last id bind checks.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Stores each argument without checking it; the non-null guarantee comes from bind, which calls
   * this only after all twelve lookups succeed.
   */
  public BudgetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatImageView ivPrevious,
      @NonNull AppCompatTextView tvPeriod,
      @NonNull AppCompatTextView tvDateRange,
      @NonNull AppCompatImageView ivNext,
      @NonNull CircularSeekBar progressSeekBar,
      @NonNull AppCompatTextView tvBudgetAmount,
      @NonNull AppCompatTextView tvTotalBudget,
      @NonNull AppCompatTextView tvSpentAmount,
      @NonNull AppCompatTextView tvDailyBudget,
      @NonNull RecyclerView rvCategories,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.ivPrevious = ivPrevious;
    this.tvPeriod = tvPeriod;
    this.tvDateRange = tvDateRange;
    this.ivNext = ivNext;
    this.progressSeekBar = progressSeekBar;
    this.tvBudgetAmount = tvBudgetAmount;
    this.tvTotalBudget = tvTotalBudget;
    this.tvSpentAmount = tvSpentAmount;
    this.tvDailyBudget = tvDailyBudget;
    this.rvCategories = rvCategories;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so the root's layout_ attributes have no parent from
   * which to build LayoutParams.
   */
  @NonNull
  public static BudgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; a given parent only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.budget_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException after
    // the view is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve views under rootView in a fixed order and returns a binding only if all
   * are found; otherwise it throws, naming the first missing id.
   */
  @NonNull
  public static BudgetDetailBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a break leaves the block it still holds the id that
    // came back null.
    int id;
    // Every successful path returns inside this block, so control reaches the code after it only
    // through a break on a missing view.
    missingId: {
      id = R.id.swipe_refresh;
      // findChildViewById is generic and takes its result type from this assignment, so a view
      // with this id but another class fails with ClassCastException here instead of being
      // reported as missing.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Lookups stop at the first null: if both tv_period and rv_categories were absent, id would
      // be R.id.tv_period at the break, and only that name would reach the message.
      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_period;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      AppCompatTextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      CircularSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_budget_amount;
      AppCompatTextView tvBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_budget;
      AppCompatTextView tvTotalBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBudget == null) {
        break missingId;
      }

      id = R.id.tv_spent_amount;
      AppCompatTextView tvSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_daily_budget;
      AppCompatTextView tvDailyBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyBudget == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast of rootView runs only after all lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child was found.
      return new BudgetDetailBinding((ConstraintLayout) rootView, swipeRefresh, ivPrevious, tvPeriod, tvDateRange, ivNext, progressSeekBar, tvBudgetAmount, tvTotalBudget, tvSpentAmount, tvDailyBudget, rvCategories, actionButton);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
