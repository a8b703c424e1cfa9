/*
 * Inflates or binds a form under a ConstraintLayout root with one button, four text inputs, three
 * icons and a label. inflate() creates the view tree and passes it to bind(). bind() finds each
 * child by id in a fixed order and builds the binding only when all nine are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ExtendedFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextInputEditText input1;

    @NonNull
    public final TextInputEditText input2;

    @NonNull
    public final TextInputEditText input3;

    @NonNull
    public final TextInputEditText input4;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Stores each view once, with no aliases. The four inputs and three icons are placed by
     * position, so the order of the arguments decides which view each field refers to.
     */
    public ExtendedFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
            @NonNull TextInputEditText input1, @NonNull TextInputEditText input2, @NonNull TextInputEditText input3,
            @NonNull TextInputEditText input4, @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
            @NonNull AppCompatImageView icon3, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.button = button;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ExtendedFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the view is attached below only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.extended_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedFormBinding bind(@NonNull View rootView) {
    // Lookups stop at the first failure. For example, if input3 is missing, id is R.id.input3 when
    // the break runs and the message names input3, even if icon1 and the views after it are also
    // missing.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.input1;
      TextInputEditText input1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }
      id = R.id.input2;
      TextInputEditText input2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }
      id = R.id.input3;
      TextInputEditText input3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }
      id = R.id.input4;
      TextInputEditText input4 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }
      id = R.id.icon1;
      AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.icon2;
      AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.icon3;
      AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }
      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Reached only after all nine lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ExtendedFormBinding((ConstraintLayout) rootView, button, input1, input2, input3, input4, icon1, icon2, icon3, label);
    }
    // getResourceName converts the id saved at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
