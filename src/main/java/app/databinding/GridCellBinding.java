package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three item containers of the grid cell; getRoot returns rootView whatever the variant.
 */
public final class GridCellBinding implements ViewBinding {

    // Tells which of the layouts sharing this class the binding was made for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final ConstraintLayout firstItem;

    public final ConstraintLayout fourthItem;

    public final ConstraintLayout secondItem;

    /** The first item under the name the settings screen gives its third listener. */
    public final ConstraintLayout thirdItem;

    /**
     * Items come first, fourth, second, all ConstraintLayout, so an argument in the wrong slot
     * compiles silently.
     */
    public GridCellBinding(ConstraintLayout rootView,
            ConstraintLayout firstItem,
            ConstraintLayout fourthItem,
            ConstraintLayout secondItem,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.secondItem = secondItem;
        this.thirdItem = firstItem;
    }

    @Override
    public View getRoot() {
        // Every variant, including values with no case, yields rootView.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
