// Binding for R.layout.currency (res/layout/currency.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds the currency search screen: a close image, a search field, a result list and an
 * empty-state image, over a ConstraintLayout root.
 */
public final class CurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final RecyclerView currencyRecyclerView;

  @NonNull
  public final AppCompatImageView emptyImage;

  /**
   * Stores the four child views exactly as bind passes them, with no checks of its own.
   */
  public CurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage,
      @NonNull TextInputEditText searchEditText,
      @NonNull RecyclerView currencyRecyclerView, @NonNull AppCompatImageView emptyImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.searchEditText = searchEditText;
    this.currencyRecyclerView = currencyRecyclerView;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false defers
    // attaching to the branch below.
    View root = inflater.inflate(R.layout.currency, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyBinding bind(@NonNull View rootView) {
    // Holds the resource id of the view being looked up, so the message below names the one that
    // was not found.
    int id;
    // close_image, search_edit_text, currency_recycler_view and empty_image are looked up in that
    // order. The first null skips the rest and the return.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.currency_recycler_view;
      RecyclerView currencyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currencyRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new CurrencyBinding((ConstraintLayout) rootView, closeImage, searchEditText,
          currencyRecyclerView, emptyImage);
    }
    // Converts the failing id to its full resource name, so a missing empty_image yields a message
    // naming empty_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
