// Binding for R.layout.forgot_password (res/layout/forgot_password.xml), with a field for each view its callers read.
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
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.forgot_password. Three child views are looked up, and container and the private
 * root end up as the same ConstraintLayout object.
 */
public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Has no lookup of its own. bind passes the root view here as well, so container and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Found under R.id.email_input. Callers read the typed text straight from this view.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Stores each argument as given. bind passes the same object as both rootView and container.
   */
  public ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView backIcon,
      @NonNull TextInputEditText emailInput,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.container = container;
    this.backIcon = backIcon;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root that bind expects, and a parent, if supplied,
    // only provides layout params.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    // A null parent with attachToParent true fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A missing back_icon, email_input or submit_button breaks out to the throw, in that lookup
    // order.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast twice and passed as both rootView and container. Both casts throw
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, backIcon, emailInput, submitButton);
    }
    // Turns the failed int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
