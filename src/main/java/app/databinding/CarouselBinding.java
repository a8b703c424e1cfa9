package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.relex.circleindicator.CircleIndicator2;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the carousel's image list and its indicator.
 */
public final class CarouselBinding implements ViewBinding {

    // Tells which of the layouts sharing this class the binding was made for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final CircleIndicator2 indicator;

    public final RecyclerView imageList;

    // The same views under the names the widget settings screen reads.
    public final RecyclerView recyclerView;

    public final CircleIndicator2 pageIndicator;

    /**
     * variant is stored as given with no range check; getRoot returns rootView for any value.
     */
    public CarouselBinding(ConstraintLayout rootView,
            CircleIndicator2 indicator, RecyclerView imageList, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.indicator = indicator;
        this.imageList = imageList;
        this.recyclerView = imageList;
        this.pageIndicator = indicator;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
