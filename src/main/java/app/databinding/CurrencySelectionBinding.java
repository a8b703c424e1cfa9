// Binding for R.layout.currency_selection (res/layout/currency_selection.xml), with a field for each view its callers read.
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
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Binds the currency selection screen: a back icon, a currency button, a currency RecyclerView and
 * a continue button, over a ConstraintLayout root.
 */
public final class CurrencySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MaterialButton currencyButton;

  @NonNull
  public final RecyclerView currencyList;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Stores the four child views in the order bind finds them; the fields are final and never
   * change afterwards.
   */
  public CurrencySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull MaterialButton currencyButton,
      @NonNull RecyclerView currencyList,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.currencyButton = currencyButton;
    this.currencyList = currencyList;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params only, and false keeps the inflater from
    // attaching the view itself.
    View root = inflater.inflate(R.layout.currency_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencySelectionBinding bind(@NonNull View rootView) {
    // After a break, id holds the resource id of the first view that was not found.
    int id;
    // Each of the four lookups breaks out on null. Only when all are found does control reach the
    // constructor call.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.currency_button;
      MaterialButton currencyButton = ViewBindings.findChildViewById(rootView, id);
      if (currencyButton == null) {
        break missingId;
      }

      id = R.id.currency_list;
      RecyclerView currencyList = ViewBindings.findChildViewById(rootView, id);
      if (currencyList == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new CurrencySelectionBinding((ConstraintLayout) rootView, backIcon, currencyButton, currencyList, continueButton);
    }
    // For example, if continue_button is missing, id is R.id.continue_button and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
