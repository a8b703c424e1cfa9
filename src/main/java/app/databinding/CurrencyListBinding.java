// Binding for R.layout.currency_list (res/layout/currency_list.xml), with a field for each view its callers read.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds the currency list screen: two image buttons, a search input, a RecyclerView and an
 * empty-state LinearLayout, under a ConstraintLayout root.
 */
public final class CurrencyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonOne;

  @NonNull
  public final AppCompatImageView buttonTwo;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with id R.id.empty_view.
   */
  @NonNull
  public final LinearLayout e;

  /**
   * Set to the same LinearLayout as e, so both names reach one view.
   */
  public final LinearLayout emptyView;

  public CurrencyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonOne,
      @NonNull AppCompatImageView buttonTwo,
      @NonNull TextInputEditText searchInput,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout e) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.e = e;
    // emptyView is not a constructor parameter; it copies the reference passed as e.
    this.emptyView = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; the view is attached in the branch below
    // when requested.
    View root = inflater.inflate(R.layout.currency_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error names the first missing view.
    int id;
    // Views are looked up in the order button_one, button_two, search_input, recycler_view,
    // empty_view. Any null leaves the block without building a binding.
    missingId: {
      id = R.id.button_one;
      AppCompatImageView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      AppCompatImageView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The empty_view lookup becomes both e and emptyView in the constructor.
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new CurrencyListBinding((ConstraintLayout) rootView, buttonOne, buttonTwo, searchInput, recyclerView, e);
    }
    // For example, a missing recycler_view leaves id at R.id.recycler_view, and the message shows
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
