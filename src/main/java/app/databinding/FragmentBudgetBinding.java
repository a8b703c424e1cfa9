// Binding for R.layout.fragment_budget (res/layout/fragment_budget.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import budget.ui.StatePanel;
import com.pellemex.expensemanager.R;

/**
 * Holds direct references to the views of the budget screen layout so callers skip repeated
 * lookups. Either inflate method builds R.layout.fragment_budget and hands its root to bind. bind
 * looks up nineteen required views in a fixed order and throws on the first one absent. The
 * constructor stores those views and exposes viewPager and tvTitle a second time under other
 * names. It also looks up eight further views, which are left null when the layout lacks them.
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
public final class FragmentBudgetBinding implements ViewBinding {
  /**
   * Set from the root that bind received. bind casts that root to ConstraintLayout, so a root of
   * any other type fails before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatTextView tvBudget;

  @NonNull
  public final ProgressBar pbBudget;

  @NonNull
  public final RelativeLayout rlTotalSpent;

  @NonNull
  public final RelativeLayout rlExpense;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView rvBudgetList;

  @NonNull
  public final LinearLayout expandedPanel;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View panelOverlay;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final StatePanel firstPanel;

  @NonNull
  public final StatePanel secondPanel;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final ExtendedFloatingActionButton fabEdit;

  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabMain;

  /** The same view as {@link #viewPager}, under the name other callers read. */
  public final ViewPager2 vpBudget;

  /** The same view as {@link #tvTitle}, under the name other callers read. */
  public final AppCompatTextView titleText;

  // Views of the budget tab that the app.budget.listeners classes read.
  public final View anchor;
  public final LinearLayout content;
  public final AppCompatImageView arrow;
  /**
   * tabs and pager are declared as StatePanel. If the view found for R.id.tabs or R.id.pager is of
   * another class, the assignment in the constructor throws ClassCastException instead of leaving
   * the field null.
   */
  public final StatePanel tabs;
  public final StatePanel pager;
  public final ContentLoadingProgressBar progressBar;
  public final View emptyView;
  public final TabLayout tabLayout;

  /**
   * Takes the nineteen views that bind has already found and checked. Calling it directly skips
   * those checks, so every argument must be non-null. The eight extra fields are looked up under
   * rootView itself, not under any of the arguments.
   */
  public FragmentBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatTextView tvBudget,
      @NonNull ProgressBar pbBudget,
      @NonNull RelativeLayout rlTotalSpent,
      @NonNull RelativeLayout rlExpense,
      @NonNull ViewPager2 viewPager,
      @NonNull RecyclerView rvBudgetList,
      @NonNull LinearLayout expandedPanel,
      @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatImageView closeIcon,
      @NonNull View panelOverlay,
      @NonNull LinearLayout panelView,
      @NonNull StatePanel firstPanel,
      @NonNull StatePanel secondPanel,
      @NonNull AppCompatImageView btnAdd,
      @NonNull ExtendedFloatingActionButton fabEdit,
      @NonNull ExtendedFloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabMain) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivAction = ivAction;
    this.tvBudget = tvBudget;
    this.pbBudget = pbBudget;
    this.rlTotalSpent = rlTotalSpent;
    this.rlExpense = rlExpense;
    this.viewPager = viewPager;
    this.rvBudgetList = rvBudgetList;
    this.expandedPanel = expandedPanel;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.panelOverlay = panelOverlay;
    this.panelView = panelView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.btnAdd = btnAdd;
    this.fabEdit = fabEdit;
    this.fabAdd = fabAdd;
    this.fabMain = fabMain;
    // Set from the parameters rather than looked up, so these two aliases are non-null whenever
    // viewPager and tvTitle are.
    this.vpBudget = viewPager;
    this.titleText = tvTitle;
    // ViewBindings.findChildViewById searches only the views inside the root, not the root itself,
    // and returns null when none has the id. No result is checked here, so a layout without these
    // views still binds and leaves the field null.
    this.anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);
    this.content = ViewBindings.findChildViewById(rootView, R.id.content);
    this.arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
    this.tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
    this.pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    this.progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    this.emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
    this.tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attachToRoot argument is always false. With true, inflate would return the parent
    // instead of the layout root, and bind needs the layout root. A given parent only supplies
    // layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_budget, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Each failed check breaks out of this labelled block and falls through to the error below;
    // the return inside runs only when all nineteen views are found. Views are checked in this
    // order, so if both tv_title and fab_main are absent, the error names tv_title.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_action;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_budget;
      AppCompatTextView tvBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvBudget == null) {
        break missingId;
      }

      id = R.id.pb_budget;
      ProgressBar pbBudget = ViewBindings.findChildViewById(rootView, id);
      if (pbBudget == null) {
        break missingId;
      }

      id = R.id.rl_total_spent;
      RelativeLayout rlTotalSpent = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalSpent == null) {
        break missingId;
      }

      id = R.id.rl_expense;
      RelativeLayout rlExpense = ViewBindings.findChildViewById(rootView, id);
      if (rlExpense == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.rv_budget_list;
      RecyclerView rvBudgetList = ViewBindings.findChildViewById(rootView, id);
      if (rvBudgetList == null) {
        break missingId;
      }

      id = R.id.expanded_panel;
      LinearLayout expandedPanel = ViewBindings.findChildViewById(rootView, id);
      if (expandedPanel == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.panel_overlay;
      View panelOverlay = ViewBindings.findChildViewById(rootView, id);
      if (panelOverlay == null) {
        break missingId;
      }

      id = R.id.panel_view;
      LinearLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.first_panel;
      StatePanel firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.second_panel;
      StatePanel secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.btn_add;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.fab_edit;
      ExtendedFloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.fab_add;
      ExtendedFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_main;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      // Reached only after every required view was found. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentBudgetBinding((ConstraintLayout) rootView, tvTitle, ivAction, tvBudget, pbBudget, rlTotalSpent, rlExpense, viewPager, rvBudgetList, expandedPanel, arrowIcon, closeIcon, panelOverlay, panelView, firstPanel, secondPanel, btnAdd, fabEdit, fabAdd, fabMain);
    }
    // getResourceName turns the numeric id back into its resource name for the message. Every
    // missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
