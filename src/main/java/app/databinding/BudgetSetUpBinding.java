// Binding for R.layout.budget_set_up (res/layout/budget_set_up.xml), with a field for each view its callers read.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.view.CircularSeekBar;

/**
 * Holds budget_set_up's root and seventeen child views, plus swipeRefresh, a second name for
 * swipeRefreshLayout; bind builds it only when all seventeen are found.
 */
public final class BudgetSetUpBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previousBudgetImage;

  @NonNull
  public final AppCompatTextView periodText;

  @NonNull
  public final AppCompatImageView nextBudgetImage;

  /**
   * Found by R.id.swipe_refresh_layout, not R.id.swipe_refresh as in the other budget bindings;
   * the swipeRefresh field reuses this view rather than looking up a second id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView budgetNameText;

  @NonNull
  public final AppCompatTextView maxAmountText;

  @NonNull
  public final AppCompatTextView dailyAmountText;

  /**
   * A CircularSeekBar from the app's view package, found by R.id.progress_view, the same id name
   * BudgetFragmentBinding reads.
   */
  @NonNull
  public final CircularSeekBar progressView;

  /**
   * summaryLayout and rolloverLayout are LinearLayout containers, bound separately from the texts
   * newResultText and rolloverAmountText.
   */
  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final AppCompatTextView newResultText;

  @NonNull
  public final LinearLayout rolloverLayout;

  @NonNull
  public final AppCompatTextView rolloverAmountText;

  @NonNull
  public final AppCompatTextView categoriesText;

  /**
   * Two distinct RecyclerViews, found by head_category_recycler_view and
   * category_progress_recycler_view respectively.
   */
  @NonNull
  public final RecyclerView headCategoryRecyclerView;

  @NonNull
  public final RecyclerView categoryProgressRecyclerView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /** The same view as {@link #swipeRefreshLayout}, under the name other callers read. */
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores each view unchecked, then copies swipeRefreshLayout into swipeRefresh as the last step.
   */
  public BudgetSetUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previousBudgetImage,
      @NonNull AppCompatTextView periodText,
      @NonNull AppCompatImageView nextBudgetImage,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView budgetNameText,
      @NonNull AppCompatTextView maxAmountText,
      @NonNull AppCompatTextView dailyAmountText,
      @NonNull CircularSeekBar progressView,
      @NonNull LinearLayout summaryLayout,
      @NonNull AppCompatTextView newResultText,
      @NonNull LinearLayout rolloverLayout,
      @NonNull AppCompatTextView rolloverAmountText,
      @NonNull AppCompatTextView categoriesText,
      @NonNull RecyclerView headCategoryRecyclerView,
      @NonNull RecyclerView categoryProgressRecyclerView,
      @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.previousBudgetImage = previousBudgetImage;
    this.periodText = periodText;
    this.nextBudgetImage = nextBudgetImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.budgetNameText = budgetNameText;
    this.maxAmountText = maxAmountText;
    this.dailyAmountText = dailyAmountText;
    this.progressView = progressView;
    this.summaryLayout = summaryLayout;
    this.newResultText = newResultText;
    this.rolloverLayout = rolloverLayout;
    this.rolloverAmountText = rolloverAmountText;
    this.categoriesText = categoriesText;
    this.headCategoryRecyclerView = headCategoryRecyclerView;
    this.categoryProgressRecyclerView = categoryProgressRecyclerView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    // Set from the same argument as swipeRefreshLayout, so the two fields cannot point at
    // different views; the field is unannotated and non-null only because that argument is.
    this.swipeRefresh = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetSetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root; the optional attach follows separately.
    View root = inflater.inflate(R.layout.budget_set_up, parent, false);
    // With attachToParent true, a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seventeen ids in field order and stops at the first one with no view; only when all
   * are present does it build the binding.
   */
  @NonNull
  public static BudgetSetUpBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup, so after a break it holds the id that was not found.
    int id;
    // Reached past only through break; the success path returns inside.
    missingId: {
      id = R.id.previous_budget_image;
      // The generic lookup takes its type from this variable, so a view with this id but another
      // class fails with ClassCastException here.
      AppCompatImageView previousBudgetImage = ViewBindings.findChildViewById(rootView, id);
      if (previousBudgetImage == null) {
        break missingId;
      }

      id = R.id.period_text;
      AppCompatTextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.next_budget_image;
      AppCompatImageView nextBudgetImage = ViewBindings.findChildViewById(rootView, id);
      if (nextBudgetImage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.budget_name_text;
      AppCompatTextView budgetNameText = ViewBindings.findChildViewById(rootView, id);
      if (budgetNameText == null) {
        break missingId;
      }

      id = R.id.max_amount_text;
      AppCompatTextView maxAmountText = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountText == null) {
        break missingId;
      }

      id = R.id.daily_amount_text;
      AppCompatTextView dailyAmountText = ViewBindings.findChildViewById(rootView, id);
      if (dailyAmountText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularSeekBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Example: if summary_layout and secondary_button are both missing, this lookup fails first,
      // id holds R.id.summary_layout at the break, and secondary_button is never checked.
      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.new_result_text;
      AppCompatTextView newResultText = ViewBindings.findChildViewById(rootView, id);
      if (newResultText == null) {
        break missingId;
      }

      id = R.id.rollover_layout;
      LinearLayout rolloverLayout = ViewBindings.findChildViewById(rootView, id);
      if (rolloverLayout == null) {
        break missingId;
      }

      id = R.id.rollover_amount_text;
      AppCompatTextView rolloverAmountText = ViewBindings.findChildViewById(rootView, id);
      if (rolloverAmountText == null) {
        break missingId;
      }

      id = R.id.categories_text;
      AppCompatTextView categoriesText = ViewBindings.findChildViewById(rootView, id);
      if (categoriesText == null) {
        break missingId;
      }

      id = R.id.head_category_recycler_view;
      RecyclerView headCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.category_progress_recycler_view;
      RecyclerView categoryProgressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryProgressRecyclerView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // rootView is cast only after all seventeen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new BudgetSetUpBinding((ConstraintLayout) rootView, previousBudgetImage, periodText, nextBudgetImage, swipeRefreshLayout, budgetNameText, maxAmountText, dailyAmountText, progressView, summaryLayout, newResultText, rolloverLayout, rolloverAmountText, categoriesText, headCategoryRecyclerView, categoryProgressRecyclerView, primaryButton, secondaryButton);
    }
    // getResourceName renders the id as "package:type/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException with that name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
