// Binding for R.layout.confirm_dialog (res/layout/confirm_dialog.xml), with a field for each view its callers read.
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

/**
 * Exposes the confirm dialog's two buttons, close icon and subject label, all found by bind under
 * a ConstraintLayout root.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * Bound from the view with id R.id.okBtn, not from an id matching this field's name.
   */
  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Bound from the view with id R.id.fourthLabel_ItemRowBinding.
   */
  @NonNull
  public final AppCompatTextView subjectTxt;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton yesBtn,
      @NonNull MaterialButton noBtn,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView subjectTxt) {
    this.rootView = rootView;
    this.yesBtn = yesBtn;
    this.noBtn = noBtn;
    this.closeButton = closeButton;
    this.subjectTxt = subjectTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null ends this block, with id still set to that view's
    // resource id. Reaching the return means all four views were found.
    missingId: {
      id = R.id.yesBtn;
      MaterialButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Because this id differs from the field name, a failure here reports okBtn in the message.
      id = R.id.okBtn;
      MaterialButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fourthLabel_ItemRowBinding;
      AppCompatTextView subjectTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectTxt == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException at this cast.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, yesBtn, noBtn, closeButton, subjectTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries that view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
