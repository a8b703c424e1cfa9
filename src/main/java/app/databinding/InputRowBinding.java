/*
 * Binds the input row layout: a label button, an amount field, an options icon, a details row and
 * four text views under a LinearLayout root. inflate builds input_row and calls bind, which
 * requires eight children in a fixed order and throws a NullPointerException naming the first one
 * absent. After construction bind also looks up btnConfirm, which is optional and may stay null.
 * getRoot returns rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class InputRowBinding implements ViewBinding {

    /**
     * rootLayout is the root passed to bind, cast to LinearLayout; detailsRow, also a
     * LinearLayout, is a separate child.
     */
    public final LinearLayout rootLayout;

    public final MaterialButton btnSelectLabel;

    public final LinearLayout detailsRow;

    public final AppCompatTextView tvPaymentMethod;

    public final AppCompatTextView tvAddNote;

    public final AppCompatTextView tvPaymentDate;

    public final AppCompatTextView tvAccountName;

    public final TextInputEditText inputField;

    /** The same field under the name the payment summary reads. */
    public final TextInputEditText etAmount;

    public final AppCompatImageView ivOptions;

    /** Confirms the payment (SummaryClickListener kind 2). */
    public MaterialButton btnConfirm;

    /**
     * The four text views come tvPaymentMethod, tvAddNote, tvPaymentDate, tvAccountName, which is alphabetical rather
     * than top to bottom. All are AppCompatTextView, so a call written top to bottom compiles and
     * mislabels every one.
     */
    public InputRowBinding(LinearLayout rootLayout, MaterialButton btnSelectLabel,
            TextInputEditText inputField, AppCompatImageView ivOptions,
            LinearLayout detailsRow, AppCompatTextView tvPaymentMethod,
            AppCompatTextView tvAddNote, AppCompatTextView tvPaymentDate,
            AppCompatTextView tvAccountName) {
        this.rootLayout = rootLayout;
        this.btnSelectLabel = btnSelectLabel;
        this.detailsRow = detailsRow;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvAddNote = tvAddNote;
        this.tvPaymentDate = tvPaymentDate;
        this.tvAccountName = tvAccountName;
        this.inputField = inputField;
        // etAmount takes the same argument as inputField, so both fields reach one text input.
        this.etAmount = inputField;
        this.ivOptions = ivOptions;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns input_row's own root for bind's LinearLayout cast; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    // id is set before each required lookup so a break leaves the id that failed; e.g. with
    // ivOptions absent, btnSelectLabel and inputField were found and the message names ivOptions.
    int id;
    missingId: {
      id = R.id.btnSelectLabel;
      MaterialButton btnSelectLabel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLabel == null) {
        break missingId;
      }
      id = R.id.inputField;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.ivOptions;
      AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }
      id = R.id.detailsRow;
      LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }
      // The text views are searched in the same order the constructor takes them, so the argument
      // list below lines up with these lookups.
      id = R.id.tvPaymentMethod;
      AppCompatTextView tvPaymentMethod = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }
      id = R.id.tvAddNote;
      AppCompatTextView tvAddNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddNote == null) {
        break missingId;
      }
      id = R.id.tvPaymentDate;
      AppCompatTextView tvPaymentDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }
      id = R.id.tvAccountName;
      AppCompatTextView tvAccountName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }
      // All eight required views are present here; the root cast throws ClassCastException if
      // input_row's top view is not a LinearLayout.
      InputRowBinding binding = new InputRowBinding((LinearLayout) rootView, btnSelectLabel, inputField, ivOptions, detailsRow, tvPaymentMethod, tvAddNote, tvPaymentDate, tvAccountName);
      // btnConfirm is not a constructor parameter and is not null-checked, so it is set after
      // construction and holds null when the layout has no view with that id.
      binding.btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
      return binding;
    }
    // Only the eight required lookups can reach this throw; a missing btnConfirm never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
