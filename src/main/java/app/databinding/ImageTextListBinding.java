/*
 * Holds a list row under a ConstraintLayout root with an icon, a LinearLayout container, a title
 * and a subtitle. The caller builds it with a variant number, and both getRoot() and
 * getRootLayout() return the same ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextListBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    public ImageTextListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull LinearLayout container, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    // The FAQ rows read the root as rootLayout.
    @NonNull
    public ConstraintLayout getRootLayout() {
        // Typed as ConstraintLayout, so callers avoid the cast that getRoot()'s View result would
        // need.
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Case 0 and default return the same view, so any variant, negative values included, gives
        // rootView.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
