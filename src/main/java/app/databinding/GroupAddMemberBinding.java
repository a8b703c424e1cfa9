// Binding for R.layout.group_add_member (res/layout/group_add_member.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

public final class GroupAddMemberBinding implements ViewBinding {
  /**
   * The private root is reachable only through getRoot, which returns the same ConstraintLayout
   * that bind cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Stores the four views as given without checking them; only bind guarantees that each one was
   * found under the root.
   */
  public GroupAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailField,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton submitButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * root by hand when asked; attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static GroupAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside a labeled block, and the first null
   * lookup breaks out with id still holding that view's id; for example, a layout lacking both
   * submit_button and cancel_button is reported as lacking submit_button.
   */
  @NonNull
  public static GroupAddMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GroupAddMemberBinding((ConstraintLayout) rootView, emailField, recyclerView, submitButton, cancelButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
