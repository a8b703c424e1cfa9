// Binding for the one-button dialogs built in DialogFactory: R.layout.alert_dialog (ConstraintLayout
// root, OK button, close icon, message) and R.layout.dialog_factory_0087 (LinearLayout root, OK
// button, message).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * One binding type serves two dialog layouts. Which layout was bound shows in whether closeButton
 * is null and in getRoot's concrete type.
 */
public final class AlertDialogBinding implements ViewBinding {
  /**
   * The root is typed ViewGroup because one layout has a ConstraintLayout root and the other a
   * LinearLayout root.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final MaterialButton okButton;

  /** The close icon; null for the layout without one. */
  @Nullable
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView text;

  public AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton okButton,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.closeButton = closeButton;
    this.text = text;
  }

  /**
   * This constructor is for the layout without a close icon. closeButton is set to null, so
   * callers must check it before use.
   */
  public AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton okButton,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.closeButton = null;
    this.text = text;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Both inflate overloads use alert_dialog, so they always produce the ConstraintLayout
    // variant. The LinearLayout variant comes only from calling bind on a view inflated elsewhere.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds either layout: a LinearLayout root is the one without the close icon. */
  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // okBtn is required in both layouts, so it is searched for before the root type is checked.
      id = R.id.okBtn;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root's type picks the layout. A LinearLayout root needs only messageTv, and its close
      // icon is never searched for.
      if (rootView instanceof LinearLayout) {
        id = R.id.messageTv;
        AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
        if (messageTv == null) {
          break missingId;
        }
        return new AlertDialogBinding((LinearLayout) rootView, okButton, messageTv);
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The ConstraintLayout layout's message is found under this id and stored in text, the same
      // field that messageTv fills in the other branch.
      id = R.id.fourthLabel_ItemRowBinding;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout reaches this line. A root of some third type can pass
      // the lookups and then fail this cast.
      return new AlertDialogBinding((ConstraintLayout) rootView, okButton, closeButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
