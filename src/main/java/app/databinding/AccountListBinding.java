// Binding for R.layout.account_list (res/layout/account_list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * bind requires seven child views. The five alias fields add no views of their own, and emptyState
 * alone goes by three names: emptyState, emptyView and o.
 */
public final class AccountListBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns as the whole inflated layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialCheckBox selectAllCheckBox;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView confirmButton;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /** The same view as {@link #buttonCancel}, under the name other callers read. */
  public final MaterialButton actionButton;

  /** The same view as {@link #backButton}, under the name other callers read. */
  public final AppCompatImageView imgClose;

  /** The same view as {@link #emptyState}, under the name other callers read. */
  public final LinearLayout emptyView;

  /** The same view as {@link #emptyState}, under the name other callers read. */
  public final LinearLayout o;

  /** The same view as {@link #searchInput}, under the name other callers read. */
  public final TextInputEditText d;

  /**
   * Takes the seven views in the order bind finds them. The alias fields have no parameters and
   * are filled from buttonCancel, backButton, emptyState and searchInput.
   */
  public AccountListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCancel,
      @NonNull MaterialCheckBox selectAllCheckBox,
      @NonNull TextInputEditText searchInput,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView confirmButton,
      @NonNull LinearLayout emptyState,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.selectAllCheckBox = selectAllCheckBox;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    // Every field is final and the aliases are set from the same parameters, so hiding emptyView
    // also hides emptyState and o, since all three are one view.
    this.actionButton = buttonCancel;
    this.imgClose = backButton;
    this.emptyView = emptyState;
    this.o = emptyState;
    this.d = searchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching happens below only when attachToParent is set, after which
    // bind checks the tree.
    View root = inflater.inflate(R.layout.account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks buttonCancel, selectAllCheckBox, searchInput, backButton, confirmButton, emptyState and
   * recyclerView in that order, and stops at the first one missing. A layout lacking both
   * confirmButton and recyclerView fails on confirmButton.
   */
  @NonNull
  public static AccountListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed, and the
    // code after the block reports that ID.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      MaterialCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new AccountListBinding((RelativeLayout) rootView, buttonCancel, selectAllCheckBox, searchInput, backButton, confirmButton, emptyState, recyclerView);
    }
    // Runs only after a break. getResourceName gives the package:type/name form of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
