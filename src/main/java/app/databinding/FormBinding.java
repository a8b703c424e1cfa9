package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBinding;

/**
 * Binding for a form with a submit button, three text inputs and four icons. The caller supplies
 * every view. The non-null annotations say none may be null, but the constructor does not check.
 */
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
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed to the constructor; there is no variant.
    return rootView;
  }
}
