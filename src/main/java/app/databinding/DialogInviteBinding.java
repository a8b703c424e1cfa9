// Binding for R.layout.dialog_invite (res/layout/dialog_invite.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds the invite dialog: a close image, an email TextInputEditText, a members RecyclerView and
 * one MaterialButton, all under a ConstraintLayout root.
 */
public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final RecyclerView membersList;

  /**
   * The view with id button, which is the only MaterialButton this binding holds.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Stores references only; bind supplies views it has already found to be non-null.
   */
  public DialogInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage,
      @NonNull TextInputEditText emailInput,
      @NonNull RecyclerView membersList,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.emailInput = emailInput;
    this.membersList = membersList;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout params only. The returned view is the dialog root, and attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_image, email_input, members_list, then button. Each assignment also casts,
    // so a matching id on a view of another class throws ClassCastException instead of being
    // reported as missing.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.members_list;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The four children are already non-null here; only the cast of the root to ConstraintLayout
      // can still fail.
      return new DialogInviteBinding((ConstraintLayout) rootView, closeImage, emailInput, membersList, button);
    }
    // Builds the NullPointerException message from the name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
