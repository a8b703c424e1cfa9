/*
 * Inflates or adopts a form with a submit button, three text inputs and four icons, all required.
 * inflate builds the view from the form layout, optionally adds it to parent and passes it to
 * bind. bind looks up the eight children by generated R ids in order and throws
 * NullPointerException naming the first that is missing. The constructor also fills three
 * password-named fields that point at the same input objects, so screens can use either set of
 * names for one form.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  // The change-password screen's names for the three inputs, in order.
  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  /**
   * Stores the nine views as given, with no null checks; bind is the path that guarantees each one
   * was found.
   */
  public FormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton,
      @NonNull TextInputEditText titleInput, @NonNull TextInputEditText amountInput,
      @NonNull TextInputEditText noteInput, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleInput = titleInput;
    this.amountInput = amountInput;
    this.noteInput = noteInput;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    // These are aliases, not separate views: etOldPassword is the same object as titleInput,
    // etNewPassword as amountInput and etConfirmPassword as noteInput, so text or listeners set
    // through one name apply to the other.
    this.etOldPassword = titleInput;
    this.etNewPassword = amountInput;
    this.etConfirmPassword = noteInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent; the view is inflated unattached and added
   * afterwards, so bind still gets the form root itself.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is overwritten before each lookup, so at a break it holds the failed
    // one; with no noteInput in the layout, the exception names R.id.noteInput's resource.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.titleInput;
      TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }
      id = R.id.amountInput;
      TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.noteInput;
      TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }
      id = R.id.iconFirst;
      AppCompatImageView iconFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }
      id = R.id.iconSecond;
      AppCompatImageView iconSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }
      id = R.id.iconThird;
      AppCompatImageView iconThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }
      id = R.id.iconFourth;
      AppCompatImageView iconFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }
      // Requires a ConstraintLayout root; any other root type passes every lookup and then throws
      // ClassCastException here.
      return new FormBinding((ConstraintLayout) rootView, submitButton, titleInput, amountInput, noteInput, iconFirst, iconSecond, iconThird, iconFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
