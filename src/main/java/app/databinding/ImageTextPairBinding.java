package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import h1.a_2;

/**
 * Image, title and subtitle under one root, tagged by variant.
 */
public final class ImageTextPairBinding implements a_2 {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * title and subtitle share a type, so their position in the call is all that ties each field
     * to its view.
     */
    public ImageTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.image = image;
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
