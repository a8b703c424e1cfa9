package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import h1.a_2;

/**
 * Image, rating bar, title and subtitle under one root, tagged by variant.
 */
public final class RatingItemBinding implements a_2 {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * title and subtitle share a type. Their order in the call decides which field gets which
     * view.
     */
    public RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
            @NonNull RatingBar ratingBar, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.image = image;
        this.ratingBar = ratingBar;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Both branches return rootView.
     */
    @Override
    @NonNull
    public final View c() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
