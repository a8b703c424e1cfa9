package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a LinearLayout, so a cast of getRoot()'s result to ConstraintLayout fails.
 */
public final class ButtonRowBinding2 implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    public ButtonRowBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton button, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * Cases 0 to 4 and default all return rootView, so any variant gives the same view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            case 4:
                return rootView;
            default:
                return rootView;
        }
    }

}
