package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import h1.a_2;

/**
 * Single-label binding. variant is stored as given and never checked against any set of values.
 */
public final class TextItemBinding implements a_2 {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    public TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.label = label;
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
