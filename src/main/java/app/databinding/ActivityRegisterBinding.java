// Binding for R.layout.activity_register (res/layout/activity_register.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Holds the register screen's views, which bind finds once. getRoot returns the bound
 * ConstraintLayout, and every other field points into that view's tree.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, because bind passes the same ConstraintLayout both as rootView and as
   * mainLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView passwordToggle;

  @NonNull
  public final AppCompatImageView confirmPasswordToggle;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * This is the same object as passwordToggle, assigned in the constructor. An image or listener
   * set through either name changes the one view.
   */
  @NonNull
  public final AppCompatImageView passwordIcon;
  /**
   * This is the same object as confirmPasswordToggle, so the two names cannot diverge.
   */
  @NonNull
  public final AppCompatImageView conformPasswordIcon;
  /**
   * The constructor finds these four text fields with plain findViewById. They are not part of
   * bind's required checks, so bind never fails because one of their ids is absent.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edtFullName;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edtEmailAddress;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edtPassword;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edtConformPassword;

  /**
   * Callers normally get an instance from inflate or bind, which pass in views already checked to
   * be present.
   */
  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView passwordToggle,
      @NonNull AppCompatImageView confirmPasswordToggle,
      @NonNull MaterialButton registerButton,
      @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.backImage = backImage;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.registerButton = registerButton;
    this.loginButton = loginButton;
    this.passwordIcon = passwordToggle;
    this.conformPasswordIcon = confirmPasswordToggle;
    this.edtFullName = rootView.findViewById(R.id.edt_full_name);
    this.edtEmailAddress = rootView.findViewById(R.id.edt_email_address);
    this.edtPassword = rootView.findViewById(R.id.edt_password);
    this.edtConformPassword = rootView.findViewById(R.id.edt_conform_password);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters, but the root is
    // not attached here. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id naming the view that was missing.
    missingId: {
      id = R.id.back_image;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. It
      // returns null when rootView is not a ViewGroup.
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      AppCompatImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.confirm_password_toggle;
      AppCompatImageView confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, backImage, passwordToggle, confirmPasswordToggle, registerButton, loginButton);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // back image gives a message ending in id/back_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
