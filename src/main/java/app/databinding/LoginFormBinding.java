package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import binding.ViewBinding;

/**
 * rootView and formRoot are separate ConstraintLayout fields; getRoot returns rootView, never
 * formRoot.
 */
public final class LoginFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView authError;

    public final MaterialButton loginButton;

    public final AppCompatImageView emailIcon;

    public final TextInputEditText emailInput;

    public final ConstraintLayout formRoot;

    public final AppCompatImageView passwordIcon;

    public final TextInputEditText passwordInput;

    public final MaterialButton switchAuthMode;

    /**
     * loginButton precedes switchAuthMode and emailInput precedes passwordInput. Each pair shares
     * a type, so a swap compiles silently and leaves each field holding the other view.
     */
    public LoginFormBinding(ConstraintLayout rootView,
            MaterialButton loginButton,
            MaterialButton switchAuthMode,
            ConstraintLayout formRoot,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            AppCompatImageView emailIcon,
            AppCompatImageView passwordIcon,
            AppCompatTextView authError) {
        this.rootView = rootView;
        this.authError = authError;
        this.loginButton = loginButton;
        this.emailIcon = emailIcon;
        this.emailInput = emailInput;
        this.formRoot = formRoot;
        this.passwordIcon = passwordIcon;
        this.passwordInput = passwordInput;
        this.switchAuthMode = switchAuthMode;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
