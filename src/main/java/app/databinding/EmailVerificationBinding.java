// Binding for R.layout.email_verification (res/layout/email_verification.xml), with a field for each view its callers read.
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
 * Binds the email verification screen: an OtpTextView for the code, a resend icon and resend
 * button, a change-email text and a confirm button.
 */
public final class EmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is the root ConstraintLayout itself, not a child; bind passes rootView both for this
   * field and for rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView resendIcon;

  @NonNull
  public final OtpTextView otpInput;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final AppCompatTextView changeEmailText;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * container and rootView are separate parameters, but bind passes the same object to both.
   */
  public EmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView resendIcon,
      @NonNull OtpTextView otpInput,
      @NonNull MaterialButton resendButton,
      @NonNull AppCompatTextView changeEmailText,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.container = container;
    this.resendIcon = resendIcon;
    this.otpInput = otpInput;
    this.resendButton = resendButton;
    this.changeEmailText = changeEmailText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is returned unattached, and parent only lends layout params. Attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailVerificationBinding bind(@NonNull View rootView) {
    int id;
    // container gets no lookup, because findChildViewById searches only below rootView and would
    // not find the root's own id. The five children are looked up in order instead, and the first
    // null breaks out.
    missingId: {
      id = R.id.resend_icon;
      AppCompatImageView resendIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendIcon == null) {
        break missingId;
      }

      id = R.id.otp_input;
      OtpTextView otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.change_email_text;
      AppCompatTextView changeEmailText = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // rootView is cast twice, once as the binding root and once as container, so both fields
      // refer to the same object.
      return new EmailVerificationBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, resendIcon, otpInput, resendButton, changeEmailText, confirmButton);
    }
    // getResourceName resolves the id of the first missing child, for example R.id.otp_input, into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
