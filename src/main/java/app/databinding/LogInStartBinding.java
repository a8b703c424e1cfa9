// Binding for R.layout.log_in_start (res/layout/log_in_start.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Binds the sign-in start screen: five buttons are found under the root, and the root is exposed a
 * second time as container.
 */
public final class LogInStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind passes the root for both rootView and container, so container
   * is the whole layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton emailLoginButton;

  @NonNull
  public final MaterialButton googleLoginButton;

  @NonNull
  public final MaterialButton facebookLoginButton;

  @NonNull
  public final MaterialButton suggestAccountButton;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Public, so a caller could pass a container other than the root. bind always passes the root
   * for both parameters.
   */
  public LogInStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull MaterialButton emailLoginButton,
      @NonNull MaterialButton googleLoginButton,
      @NonNull MaterialButton facebookLoginButton,
      @NonNull MaterialButton suggestAccountButton,
      @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.container = container;
    this.emailLoginButton = emailLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.suggestAccountButton = suggestAccountButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogInStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogInStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params but is not attached during inflation. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.log_in_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogInStartBinding bind(@NonNull View rootView) {
    // The five buttons are checked in the same order as their fields. The first one not found ends
    // the search, and its ID, kept in id, goes into the exception message.
    int id;
    missingId: {
      id = R.id.email_login_button;
      MaterialButton emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      MaterialButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.suggest_account_button;
      MaterialButton suggestAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestAccountButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // No lookup is done for container. The root is cast to ConstraintLayout for both parameters,
      // so a root of any other type throws ClassCastException here.
      return new LogInStartBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, emailLoginButton, googleLoginButton, facebookLoginButton, suggestAccountButton, skipButton);
    }
    // The resource name of the first missing button becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
