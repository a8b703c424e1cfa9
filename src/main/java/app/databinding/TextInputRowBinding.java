/*
 * Holds the views of a text input row that are passed to its constructor, with amountInput as a
 * second name for the same input field. getRoot returns the ConstraintLayout root for every
 * variant.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class TextInputRowBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final TextInputEditText inputField;

  public final ShapeableImageView avatar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  // The input under the name the budget rows' reset callbacks use (ActionDispatcher 13, 15).
  public final TextInputEditText amountInput;

  /**
   * Stores the arguments without null checks; amountInput receives the same reference as
   * inputField, so both names reach one view.
   */
  public TextInputRowBinding(ConstraintLayout rootView, TextInputEditText inputField,
      ShapeableImageView avatar, AppCompatTextView titleText, AppCompatTextView subtitleText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.inputField = inputField;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountInput = inputField;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // All three branches return rootView, so variants 0, 1 and any other value give the same root.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
