// Binding for R.layout.transaction_form (res/layout/transaction_form.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Holds the ConstraintLayout root, eleven views that bind must find, and three extra fields that
 * repeat three of those views under other names.
 */
public final class TransactionFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Bound to the view with ID category_content; listView refers to the same object.
   */
  @NonNull
  public final LinearLayout t;

  @NonNull
  public final LinearLayout mostUsedContainer;

  @NonNull
  public final RecyclerView mostUsedRecycler;

  @NonNull
  public final RecyclerView headRecycler;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Filled from the view with ID search_panel.
   */
  @NonNull
  public final LinearLayout p;

  /**
   * Bound from ID sub_recycler; f refers to the same object.
   */
  @NonNull
  public final RecyclerView subRecycler;

  @NonNull
  public final MaterialButton addHeadButton;

  @NonNull
  public final MaterialButton addSubButton;

  /** The same view as {@link #t}, under the name other callers read. */
  public final LinearLayout listView;

  /** The same view as {@link #subRecycler}, under the name other callers read. */
  public final RecyclerView f;

  /** The same view as {@link #searchInput}, under the name other callers read. */
  public final TextInputEditText b;

  /**
   * Takes the eleven found views in the order bind finds them and stores each unchecked; the three
   * alias fields are derived from these arguments, not passed in.
   */
  public TransactionFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchInput,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout t,
      @NonNull LinearLayout mostUsedContainer,
      @NonNull RecyclerView mostUsedRecycler,
      @NonNull RecyclerView headRecycler,
      @NonNull LinearLayout emptyView,
      @NonNull LinearLayout p,
      @NonNull RecyclerView subRecycler,
      @NonNull MaterialButton addHeadButton,
      @NonNull MaterialButton addSubButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.swipeRefresh = swipeRefresh;
    this.t = t;
    this.mostUsedContainer = mostUsedContainer;
    this.mostUsedRecycler = mostUsedRecycler;
    this.headRecycler = headRecycler;
    this.emptyView = emptyView;
    this.p = p;
    this.subRecycler = subRecycler;
    this.addHeadButton = addHeadButton;
    this.addSubButton = addSubButton;
    // The aliases copy references only, so each points at the same view object as t, subRecycler
    // and searchInput; they lack @NonNull but are non-null whenever those arguments are.
    this.listView = t;
    this.f = subRecycler;
    this.b = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, not parent; parent is passed
    // only so the root gets layout params fitted to it.
    View root = inflater.inflate(R.layout.transaction_form, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionFormBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in constructor order, each breaking out of the labeled block with id left
    // on the failed view; with both empty_view and add_sub_button absent, the exception names only
    // empty_view.
    missingId: {
      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.category_content;
      LinearLayout t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.most_used_container;
      LinearLayout mostUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostUsedContainer == null) {
        break missingId;
      }

      id = R.id.most_used_recycler;
      RecyclerView mostUsedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mostUsedRecycler == null) {
        break missingId;
      }

      id = R.id.head_recycler;
      RecyclerView headRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_panel;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.sub_recycler;
      RecyclerView subRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subRecycler == null) {
        break missingId;
      }

      id = R.id.add_head_button;
      MaterialButton addHeadButton = ViewBindings.findChildViewById(rootView, id);
      if (addHeadButton == null) {
        break missingId;
      }

      id = R.id.add_sub_button;
      MaterialButton addSubButton = ViewBindings.findChildViewById(rootView, id);
      if (addSubButton == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root; the aliases get their values in the
      // constructor call, so bind needs no extra lookups for them.
      return new TransactionFormBinding((ConstraintLayout) rootView, searchInput, swipeRefresh, t, mostUsedContainer, mostUsedRecycler, headRecycler, emptyView, p, subRecycler, addHeadButton, addSubButton);
    }
    // Reached only through a break above; getResourceName turns the remembered id into a
    // package:type/entry name, such as one ending in :id/search_input when that view is the first
    // one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
