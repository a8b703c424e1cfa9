package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import h1.a_2;

/**
 * Binding for a shaped image with a badge, tagged by variant. No factory here sets variant, so its
 * value comes entirely from the constructor's caller.
 */
public final class ShapeImageItemBinding implements a_2 {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final AppCompatImageView badge;

    public ShapeImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView shapeImage,
            @NonNull AppCompatImageView badge, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.shapeImage = shapeImage;
        this.badge = badge;
    }

    /**
     * Both branches return rootView, so variant never changes which view is the root.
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
