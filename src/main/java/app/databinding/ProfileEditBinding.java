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

/**
 * Binding for a profile form; root and formContainer are separate ConstraintLayouts.
 */
public final class ProfileEditBinding implements ViewBinding {

    /**
     * getRoot returns this root, never formContainer.
     */
    public final ConstraintLayout root;
    public final MaterialButton saveButton;
    public final ConstraintLayout formContainer;

    public final TextInputEditText nameField;

    public final AppCompatImageView avatarBadge;

    public final AppCompatImageView iconLeft;

    public final ShapeableImageView avatar;
    public final AppCompatImageView iconRight;

    public final AppCompatTextView label;

    /**
     * The three AppCompatImageView arguments come in the order avatarBadge, iconLeft, then
     * iconRight after avatar. They share a type, so a reordered call compiles and binds the wrong
     * icons.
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

   @NonNull      AppCompatTextView label
           ) {
        this.root = root;
        this.saveButton = saveButton;
        this.formContainer = formContainer;

        this.nameField = nameField;
        
        this.avatarBadge = avatarBadge;

        this.iconLeft = iconLeft;

        this.avatar = avatar;
        this.iconRight = iconRight;

        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
