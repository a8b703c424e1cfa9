/*
 * Holds a LinearLayout root with a MaterialButton and the charting library's PieChart, plus a
 * variant number. The caller builds it, since there is no inflate or bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class PieChartBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final PieChart pieChart;

    public PieChartBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull PieChart pieChart, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.button = button;
        this.pieChart = pieChart;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Case 0 and default both return rootView, so the variant has no effect on which view is
        // the root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
