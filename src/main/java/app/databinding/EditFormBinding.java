package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import h1.a_2;

/**
 * Holds the views of one form layout. Every field is final and set once by the constructor, so a
 * binding never points at a different view later.
 */
public final class EditFormBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView arrowImage;

    /**
     * Five arguments share the image view type and two share the text input type. Swapping any of
     * them compiles but binds the wrong view, so keep the argument order matching the fields.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton,
            @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
            @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView arrowImage) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.arrowImage = arrowImage;
    }

    /**
     * Always returns the root passed to the constructor.
     */
    @Override
    @NonNull
    public final View c() {
        return rootView;
    }

}
