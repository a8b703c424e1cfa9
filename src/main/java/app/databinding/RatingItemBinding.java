/*
 * Holds a list row under a ConstraintLayout root with an image, a RatingBar, a title and a
 * subtitle, plus a variant number chosen by the caller. There is no inflate or bind, so the caller
 * finds and passes each view, and getRoot() returns rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class RatingItemBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Views are matched by position. title and subtitle share a type, so swapping them compiles
     * but swaps the two texts on screen.
     */
    public RatingItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView image,
            @NonNull RatingBar ratingBar, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.image = image;
        this.ratingBar = ratingBar;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Both branches return rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}
