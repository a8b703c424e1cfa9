// Binding for R.layout.budget_fragment (res/layout/budget_fragment.xml), with a field for each view its callers read.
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
 * Holds budget_fragment's views once bind has found them all. Both inflate overloads end in bind,
 * so an instance built by either has all eleven view fields set.
 */
public final class BudgetFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands back this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From R.id.close_button, the first id bind checks.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView headCategoryIcon;

  @NonNull
  public final AppCompatTextView headCategoryTitle;

  @NonNull
  public final AppCompatTextView limitText;

  @NonNull
  public final AppCompatTextView limitSummaryText;

  /**
   * A CircularSeekBar, the app's own view class, found by R.id.progress_view.
   */
  @NonNull
  public final CircularSeekBar progressView;

  @NonNull
  public final AppCompatTextView spentText;

  @NonNull
  public final AppCompatTextView periodText;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * Found by R.id.action_button, the same id name BudgetDetailBinding reads; each binding searches
   * only under its own root.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Assigns the arguments without checks; bind calls it only after every lookup has returned a
   * view.
   */
  public BudgetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatImageView headCategoryIcon,
      @NonNull AppCompatTextView headCategoryTitle,
      @NonNull AppCompatTextView limitText,
      @NonNull AppCompatTextView limitSummaryText,
      @NonNull CircularSeekBar progressView,
      @NonNull AppCompatTextView spentText,
      @NonNull AppCompatTextView periodText,
      @NonNull RecyclerView categoryList,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.swipeRefresh = swipeRefresh;
    this.headCategoryIcon = headCategoryIcon;
    this.headCategoryTitle = headCategoryTitle;
    this.limitText = limitText;
    this.limitSummaryText = limitSummaryText;
    this.progressView = progressView;
    this.spentText = spentText;
    this.periodText = periodText;
    this.categoryList = categoryList;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static BudgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the layout root; with true, inflate would return parent
    // instead. Attaching is done separately below.
    View root = inflater.inflate(R.layout.budget_fragment, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids in declaration order under rootView. It returns a binding when all of
   * them exist, and otherwise throws for the first one missing.
   */
  @NonNull
  public static BudgetFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // The block is left by break only when a lookup returns null; success returns from inside it.
    missingId: {
      id = R.id.close_button;
      // The target type is inferred from this variable, so a view with this id but a different
      // class throws ClassCastException at the assignment.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Example: with head_category_icon and period_text both absent, the break happens here with
      // id = R.id.head_category_icon, and period_text is never checked.
      id = R.id.head_category_icon;
      AppCompatImageView headCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (headCategoryIcon == null) {
        break missingId;
      }

      id = R.id.head_category_title;
      AppCompatTextView headCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (headCategoryTitle == null) {
        break missingId;
      }

      id = R.id.limit_text;
      AppCompatTextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.limit_summary_text;
      AppCompatTextView limitSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (limitSummaryText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularSeekBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.spent_text;
      AppCompatTextView spentText = ViewBindings.findChildViewById(rootView, id);
      if (spentText == null) {
        break missingId;
      }

      id = R.id.period_text;
      AppCompatTextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all eleven lookups succeed.
      return new BudgetFragmentBinding((ConstraintLayout) rootView, closeButton, swipeRefresh, headCategoryIcon, headCategoryTitle, limitText, limitSummaryText, progressView, spentText, periodText, categoryList, actionButton);
    }
    // Converts the numeric id to its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
