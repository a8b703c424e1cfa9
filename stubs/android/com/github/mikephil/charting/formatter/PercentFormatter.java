// Stand-in for MPAndroidChart's PercentFormatter (the library is not served here): the formatter that
// shows slice values as percentages. The PieChart stand-in draws no value labels, so it only keeps
// the chart it belongs to.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter {
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }
}
