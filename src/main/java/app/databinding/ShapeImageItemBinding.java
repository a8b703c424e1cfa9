package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a shaped image with a badge, tagged by variant. No factory here sets variant, so its
 * value comes entirely from the constructor's caller.
 */
public final class ShapeImageItemBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final AppCompatImageView badge;

    public ShapeImageItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView shapeImage,
            @NonNull AppCompatImageView badge, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.shapeImage = shapeImage;
        this.badge = badge;
    }

    /**
     * Both branches return rootLayout, so variant never changes which view is the root.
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
