// Binding for R.layout.currency_dialog (res/layout/currency_dialog.xml), with a field for each view its callers read.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Binds the currency dialog: a back icon, a currency label, two buttons and a currency
 * RecyclerView, under a ConstraintLayout root.
 */
public final class CurrencyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView currencyText;

  @NonNull
  public final MaterialButton currencyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RecyclerView currencyList;

  /**
   * Takes the five child views in the same order bind looks them up.
   */
  public CurrencyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView currencyText,
      @NonNull MaterialButton currencyButton,
      @NonNull MaterialButton cancelButton,
      @NonNull RecyclerView currencyList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.currencyText = currencyText;
    this.currencyButton = currencyButton;
    this.cancelButton = cancelButton;
    this.currencyList = currencyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog view is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used for layout params; attaching, when asked for, happens in the next
    // branch.
    View root = inflater.inflate(R.layout.currency_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // The five lookups run in the fixed order back_button, currency_text, currency_button,
    // cancel_button, currency_list, and each null breaks out before the next.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.currency_text;
      AppCompatTextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.currency_button;
      MaterialButton currencyButton = ViewBindings.findChildViewById(rootView, id);
      if (currencyButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.currency_list;
      RecyclerView currencyList = ViewBindings.findChildViewById(rootView, id);
      if (currencyList == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CurrencyDialogBinding((ConstraintLayout) rootView, backButton, currencyText, currencyButton, cancelButton, currencyList);
    }
    // For example, if cancel_button is missing but the three views before it exist, id is
    // R.id.cancel_button and currency_list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
