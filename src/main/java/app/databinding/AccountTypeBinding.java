// Binding for R.layout.account_type (res/layout/account_type.xml), with a field for each view its callers read.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Holds the views of the account-type layout that callers use, found once by bind, plus its
 * ConstraintLayout root.
 */
public final class AccountTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView listHeader;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaterialButton addButton;

  public AccountTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatTextView listHeader,
      @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout emptyView,
      @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.listHeader = listHeader;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container LayoutParams until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams. addView attaches the view afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it holds the first missing view, checked in
    // the order img_close, list_header, list_container, recycler_view, empty_view, add_button.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.list_header;
      AppCompatTextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // empty_view and recycler_view are both required. bind only finds them and does not choose
      // which one is shown.
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // All six views were found. The cast requires the inflated root to be a ConstraintLayout, or
      // it throws ClassCastException.
      return new AccountTypeBinding((ConstraintLayout) rootView, imgClose, listHeader, listContainer, recyclerView, emptyView, addButton);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
