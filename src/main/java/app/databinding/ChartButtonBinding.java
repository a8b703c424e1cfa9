package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Chart view and button under a LinearLayout root, tagged by variant.
 */
public final class ChartButtonBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AAChartView chartView;

    @NonNull
    public final MaterialButton button;

    /** The same chart under the name the widget settings screen reads. */
    public final AAChartView areaview;

    public ChartButtonBinding(@NonNull LinearLayout rootView, @NonNull AAChartView chartView,
            @NonNull MaterialButton button, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.chartView = chartView;
        this.button = button;
        this.areaview = chartView;
    }

    /**
     * Cases 0, 1 and default all return rootView, so variant does not affect the result.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

}
