/*
 * Binds a keypad layout of four buttons, a text input, an icon and a title under a
 * ConstraintLayout root. inflate builds keypad and calls bind; bind searches seven children in a
 * fixed order, throws a NullPointerException naming the first absent one, and otherwise builds the
 * binding, whose edtAccountName field reaches the same input as priceInput.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class KeypadBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView icon;

    public final MaterialButton buttonFour;

    public final TextInputEditText priceInput;

    public final MaterialButton buttonOne;

    public final MaterialButton buttonThree;

    public final MaterialButton buttonTwo;

    public final AppCompatTextView titleText;

    public final TextInputEditText edtAccountName;

    /**
     * The four buttons come as buttonFour, buttonOne, buttonThree, buttonTwo, not in numeric
     * order; all are MaterialButton, so an argument list written one to four compiles and binds
     * each to the wrong field.
     */
    public KeypadBinding(ConstraintLayout rootView,
            MaterialButton buttonFour,
            MaterialButton buttonOne,
            MaterialButton buttonThree,
            MaterialButton buttonTwo,
            TextInputEditText priceInput,
            AppCompatImageView icon,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.buttonFour = buttonFour;
        this.priceInput = priceInput;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.titleText = titleText;
        // edtAccountName is set from the same argument as priceInput rather than from its own
        // lookup.
        this.edtAccountName = priceInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns keypad's own root for bind to cast; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // id follows each lookup so a break leaves the failing id; e.g. with buttonThree absent,
    // buttonFour and buttonOne were found and the message names buttonThree.
    int id;
    missingId: {
      id = R.id.buttonFour;
      MaterialButton buttonFour = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }
      id = R.id.buttonOne;
      MaterialButton buttonOne = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      id = R.id.buttonThree;
      MaterialButton buttonThree = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }
      id = R.id.buttonTwo;
      MaterialButton buttonTwo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      id = R.id.priceInput;
      TextInputEditText priceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Arguments follow the lookup order, which matches the constructor; the root cast throws
      // ClassCastException if keypad's top view is not a ConstraintLayout.
      return new KeypadBinding((ConstraintLayout) rootView, buttonFour, buttonOne, buttonThree, buttonTwo, priceInput, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
