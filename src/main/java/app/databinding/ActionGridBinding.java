/*
 * Holds the views of one screen under a ConstraintLayout root. The constructor is the only way to
 * fill it, and it stores each reference as passed without checking it for null. Two of its fields
 * are second names for the input views rather than separate views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class ActionGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final ConstraintLayout content;

  public final TextInputEditText input;

  public final TextInputEditText secondInput;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatImageView fourthIcon;

  public final AppCompatImageView fifthIcon;

  /**
   * These are not constructor parameters: this field and edtFeedbackDescription hold the same
   * objects as input and secondInput, so a change made through either name shows in both.
   */
  public final TextInputEditText edtFeedbackTitle;
  public final TextInputEditText edtFeedbackDescription;

  public ActionGridBinding( ConstraintLayout rootView, MaterialButton button,
      ConstraintLayout content, TextInputEditText input,
      TextInputEditText secondInput, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      AppCompatImageView fourthIcon, AppCompatImageView fifthIcon) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.input = input;
    this.secondInput = secondInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.edtFeedbackTitle = input;
    this.edtFeedbackDescription = secondInput;
  }

  /**
   * Part of the ViewBinding contract: returns the outer view, here the rootView given to the
   * constructor.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
