// Binding for R.layout.resend_code (res/layout/resend_code.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;
import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Holds the root ConstraintLayout and five child views found by id. Callers get an instance from
 * bind, or from inflate, which inflates R.layout.resend_code and then calls bind.
 */
public final class ResendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final OtpTextView otpInput;

  @NonNull
  public final AppCompatTextView resendText;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final MaterialButton verifyButton;

  /**
   * Stores the views exactly as given, with no lookups or null checks, so a caller building it
   * directly must pass views taken from one inflated layout.
   */
  public ResendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull OtpTextView otpInput,
      @NonNull AppCompatTextView resendText,
      @NonNull MaterialButton resendButton,
      @NonNull MaterialButton verifyButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.otpInput = otpInput;
    this.resendText = resendText;
    this.resendButton = resendButton;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // and the addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.resend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResendCodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found, and
    // the exception below names that view.
    int id;
    missingId: {
      id = R.id.back_icon;
      // findChildViewById searches rootView's children, not rootView itself; a view with this id
      // but another type fails the assignment with ClassCastException.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.otp_input;
      OtpTextView otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.resend_text;
      AppCompatTextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.verify_button;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ResendCodeBinding((ConstraintLayout) rootView, backIcon, otpInput, resendText, resendButton, verifyButton);
    }
    // Reached only through a break, and lookups stop at the first missing view: with otp_input
    // absent, the message names otp_input even if later views are also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
