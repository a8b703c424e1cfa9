/*
 * Binds a login form: two buttons, an email and a password input with their icons, an error text
 * and an inner form layout under a ConstraintLayout root. The one-argument inflate delegates with
 * no parent, the three-argument one builds login_form and calls bind, and bind finds eight
 * children in a fixed order. The first absent child ends the search with a NullPointerException
 * naming it; when all are present they pass to the constructor in that same order.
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

/**
 * rootView and formContainer are separate ConstraintLayout fields; getRoot returns rootView, never
 * formContainer.
 */
public final class LoginFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView errorText;

    public final MaterialButton primaryButton;

    public final AppCompatImageView emailIcon;

    public final TextInputEditText edtEmailAddress;

    /**
     * formContainer is a child found by id in bind, distinct from the root passed in.
     */
    public final ConstraintLayout formContainer;

    public final AppCompatImageView passwordIcon;

    public final TextInputEditText edtPassword;

    public final MaterialButton secondaryButton;

    /**
     * primaryButton precedes secondaryButton and edtEmailAddress precedes edtPassword. Each pair shares
     * a type, so a swap compiles silently and leaves each field holding the other view.
     */
    public LoginFormBinding(ConstraintLayout rootView,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            ConstraintLayout formContainer,
            TextInputEditText edtEmailAddress,
            TextInputEditText edtPassword,
            AppCompatImageView emailIcon,
            AppCompatImageView passwordIcon,
            AppCompatTextView errorText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.primaryButton = primaryButton;
        this.emailIcon = emailIcon;
        this.edtEmailAddress = edtEmailAddress;
        this.formContainer = formContainer;
        this.passwordIcon = passwordIcon;
        this.edtPassword = edtPassword;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return login_form's own root for bind to cast;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // id is set before each search so that a break leaves it at the view not found.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.formContainer;
      ConstraintLayout formContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }
      // The email input is searched before the password input, and each icon after both inputs;
      // e.g. with both edtPassword and emailIcon absent, the message names edtPassword.
      id = R.id.edtEmailAddress;
      TextInputEditText edtEmailAddress = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtEmailAddress == null) {
        break missingId;
      }
      id = R.id.edtPassword;
      TextInputEditText edtPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }
      id = R.id.emailIcon;
      AppCompatImageView emailIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }
      id = R.id.passwordIcon;
      AppCompatImageView passwordIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }
      // errorText comes last, so its absence is reported only when the seven views before it were
      // all found.
      id = R.id.errorText;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if login_form's top view is not a
      // ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, formContainer, edtEmailAddress, edtPassword, emailIcon, passwordIcon, errorText);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
