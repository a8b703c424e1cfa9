/*
 * Binds the profile editing form: a save button, an inner form container, a name field, a round
 * avatar with a badge, left and right icons and an email label, all under a ConstraintLayout root.
 * inflate builds the view tree, and bind resolves each view by id in a fixed order. bind returns a
 * binding when every view is found and otherwise throws a NullPointerException naming the first
 * absent id. The class only keeps references; reading the name field or filling the email label is
 * left to callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ProfileEditBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MaterialButton saveButton;
    public final ConstraintLayout formContainer;

    public final TextInputEditText nameField;

    /**
     * The badge is one of the three AppCompatImageView fields; it shares its type with iconLeft
     * and iconRight but not with avatar.
     */
    public final AppCompatImageView avatarBadge;

    public final AppCompatImageView iconLeft;

    /**
     * A ShapeableImageView, unlike the three plain icons, so the compiler rejects passing it in an
     * icon's place.
     */
    public final ShapeableImageView avatar;
    public final AppCompatImageView iconRight;

    public final AppCompatTextView txtUserEmail;

    /**
     * avatarBadge, iconLeft and iconRight are all AppCompatImageView at positions five, six and
     * eight, so any swap among them compiles and binds the wrong icons. bind passes them in
     * exactly this order.
     */
    public ProfileEditBinding(

     @NonNull ConstraintLayout root, 
     @NonNull MaterialButton saveButton, 
      @NonNull ConstraintLayout formContainer, 

    @NonNull TextInputEditText nameField,

            @NonNull AppCompatImageView avatarBadge,
                       @NonNull AppCompatImageView iconLeft,

 @NonNull ShapeableImageView avatar,
            @NonNull AppCompatImageView  iconRight,

   @NonNull      AppCompatTextView txtUserEmail
           ) {
        this.root = root;
        this.saveButton = saveButton;
        this.formContainer = formContainer;

        this.nameField = nameField;
        
        this.avatarBadge = avatarBadge;

        this.iconLeft = iconLeft;

        this.avatar = avatar;
        this.iconRight = iconRight;

        this.txtUserEmail = txtUserEmail;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps root the form's own root, which bind casts. With
    // attachToParent true the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so the error path below names the view that was absent.
    // Once one is missing, later views are not searched.
    missingId: {
      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.formContainer;
      ConstraintLayout formContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }
      id = R.id.nameField;
      TextInputEditText nameField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }
      id = R.id.avatarBadge;
      AppCompatImageView avatarBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarBadge == null) {
        break missingId;
      }
      id = R.id.iconLeft;
      AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }
      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.iconRight;
      AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }
      id = R.id.txtUserEmail;
      AppCompatTextView txtUserEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ProfileEditBinding((ConstraintLayout) rootView, saveButton, formContainer, nameField, avatarBadge, iconLeft, avatar, iconRight, txtUserEmail);
    }
    // getResourceName gives the readable name of id to put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
