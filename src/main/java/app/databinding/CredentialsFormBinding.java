package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Login form binding; root and formContainer are separate ConstraintLayouts.
 */
public final class CredentialsFormBinding implements ViewBinding {
    public final AppCompatImageView showIcon;
    public final TextInputEditText passwordField;

    public final AppCompatImageView errorIcon;
    /**
     * getRoot returns this root, never formContainer.
     */
    public final ConstraintLayout root;
    public final MaterialButton submitButton;
    public final ConstraintLayout formContainer;

    public final TextInputEditText usernameField;

    public final AppCompatImageView helpIcon;

    /**
     * usernameField comes before passwordField and both are TextInputEditText, so a swapped call
     * compiles and binds the fields backwards. The three icons follow in the order showIcon,
     * errorIcon, helpIcon.
     */
    public CredentialsFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton submitButton,
            @NonNull ConstraintLayout formContainer,

            @NonNull TextInputEditText usernameField,
            @NonNull TextInputEditText passwordField,
            @NonNull AppCompatImageView showIcon,
            @NonNull AppCompatImageView errorIcon,
            @NonNull AppCompatImageView helpIcon) {
        this.root = root;
        this.submitButton = submitButton;
        this.formContainer = formContainer;

        this.usernameField = usernameField;

        this.passwordField = passwordField;
        this.showIcon = showIcon;

        this.errorIcon = errorIcon;

        this.helpIcon = helpIcon;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
