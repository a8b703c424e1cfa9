// Binding for R.layout.configure_account (res/layout/configure_account.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Wraps the account form: four text inputs, a type label, four buttons and the ConstraintLayout
 * root. bind looks each view up once, and the fields never change after construction.
 */
public final class ConfigureAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputEditText edtAccountName;

  @NonNull
  public final TextInputEditText currencyInput;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final AppCompatTextView txtType;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton typeButton;

  /**
   * Filled from the view with id R.id.button, which is the last view bind checks.
   */
  @NonNull
  public final MaterialButton button;

  /** The same view as {@link #currencyInput}, under the name other callers read. */
  public final TextInputEditText codeInput;

  /**
   * Takes the nine child views in the order bind finds them. codeInput is not a parameter; it is
   * derived from currencyInput.
   */
  public ConfigureAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchInput,
      @NonNull TextInputEditText edtAccountName,
      @NonNull TextInputEditText currencyInput,
      @NonNull TextInputEditText amountInput,
      @NonNull AppCompatTextView txtType,
      @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton,
      @NonNull MaterialButton typeButton,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.edtAccountName = edtAccountName;
    this.currencyInput = currencyInput;
    this.amountInput = amountInput;
    this.txtType = txtType;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.typeButton = typeButton;
    this.button = button;
    // codeInput and currencyInput refer to the same TextInputEditText, so text or listeners set
    // through one are visible through the other.
    this.codeInput = currencyInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only this layout is inflated here. parent serves just to produce layout params, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.configure_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureAccountBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after the block can name the view that
    // failed.
    int id;
    // The lookups run in a fixed order, from search_input to button. The first null breaks out, so
    // later views are never looked up and only the first missing id is reported.
    missingId: {
      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.edtAccountName;
      TextInputEditText edtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (edtAccountName == null) {
        break missingId;
      }

      // The view found here becomes both currencyInput and codeInput.
      id = R.id.currencyInput;
      TextInputEditText currencyInput = ViewBindings.findChildViewById(rootView, id);
      if (currencyInput == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.txtType;
      AppCompatTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.typeButton;
      MaterialButton typeButton = ViewBindings.findChildViewById(rootView, id);
      if (typeButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout's root to be one. Otherwise a
      // ClassCastException is thrown before any binding exists.
      return new ConfigureAccountBinding((ConstraintLayout) rootView, searchInput, edtAccountName, currencyInput, amountInput, txtType, cancelButton, saveButton, typeButton, button);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // txtType view gives a message ending in the txtType entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
