// Binding for R.layout.filter_recycler (res/layout/filter_recycler.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.filter_recycler: a text view found under clear_button and a RecyclerView, both
 * required, under a ConstraintLayout root.
 */
public final class FilterRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AppCompatTextView, which is not a Button subclass. Click handling is attached the same
   * way as on any view.
   */
  @NonNull
  public final AppCompatTextView clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  public FilterRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView clearButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root itself, which bind then casts.
    View root = inflater.inflate(R.layout.filter_recycler, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run clear_button first, so if both views are absent the message names clear_button.
    missingId: {
      id = R.id.clear_button;
      AppCompatTextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The same id name appears in FilterListBinding. Each bind searches only below its own root,
      // so the two bindings never pick up each other's views.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FilterRecyclerBinding((ConstraintLayout) rootView, clearButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
