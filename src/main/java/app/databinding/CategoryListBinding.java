// Binding for R.layout.category_list (res/layout/category_list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds category_list: ten views checked in bind, four alias fields, and one view looked up
 * separately in the constructor.
 */
public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Bound to the LinearLayout with id category_content.
   */
  @NonNull
  public final LinearLayout t;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Bound to the LinearLayout with id search_panel.
   */
  @NonNull
  public final LinearLayout p;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  /** The same view as {@link #swipeRefreshLayout}, under the name other callers read. */
  public final SwipeRefreshLayout swipeRefresh;

  /** The same view as {@link #rvCategories}, under the name other callers read. */
  public final RecyclerView recyclerView;

  /** The same view as {@link #rvLeft}, under the name other callers read. */
  public final RecyclerView f;

  /** The same view as {@link #etSearch}, under the name other callers read. */
  public final TextInputEditText b;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCategoryAdd;

  /**
   * Besides storing its arguments, the constructor fills the alias fields and does one lookup of
   * its own. That lookup is not checked by bind.
   */
  public CategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etTitle,
      @NonNull TextInputEditText etSearch,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout t,
      @NonNull RecyclerView rvCategories,
      @NonNull LinearLayout p,
      @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvRight,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCategoryAdd) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.etSearch = etSearch;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.t = t;
    this.rvCategories = rvCategories;
    this.p = p;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.ivBack = ivBack;
    this.ivCategoryAdd = ivCategoryAdd;
    // Each alias reuses an argument instead of doing a lookup. swipeRefresh and
    // swipeRefreshLayout, f and rvLeft, and b and etSearch are each one view under two names, so
    // state set through either name changes the same view.
    this.swipeRefresh = swipeRefreshLayout;
    // The placeholder list the category observers show while no categories are stored.
    this.recyclerView = rootView.findViewById(R.id.category_placeholder);
    this.f = rvLeft;
    this.b = etSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order of the constructor parameters, and a null stops the block with
    // id at that view's id. For example, with et_title, et_search and swipe_refresh_layout present
    // but category_content absent, the error names category_content and the last six are not
    // searched.
    missingId: {
      id = R.id.et_title;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The ids here differ from the field names: t comes from category_content, and p comes from
      // search_panel.
      id = R.id.category_content;
      LinearLayout t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.search_panel;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_category_add;
      AppCompatImageView ivCategoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryAdd == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root is cast to ConstraintLayout, and the
      // constructor then fills the aliases and the placeholder list.
      return new CategoryListBinding((ConstraintLayout) rootView, etTitle, etSearch, swipeRefreshLayout, t, rvCategories, p, rvLeft, rvRight, ivBack, ivCategoryAdd);
    }
    // id is the one whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
