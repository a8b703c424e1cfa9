package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import h1.a_2;

/**
 * Holds one nested binding, contentPanel. c() returns this class's root, not the panel's.
 */
public final class SimpleHostBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DetailSheetBinding contentPanel;

    public SimpleHostBinding(@NonNull ConstraintLayout rootView, @NonNull DetailSheetBinding contentPanel) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
    }

    @Override
    @NonNull
    public final View c() {
        return rootView;
    }

}
