/*
 * Thin subclass of LineChartController that adds nothing, passing the context and LineChart
 * straight to the parent constructor.
 */
package com.melmetra.fittr.consultant_dashboard.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.melmetra.fittr.training_tool_v2.LineChartController;

public final class LineChartMarker extends LineChartController {
    public LineChartMarker(Context context, LineChart lineChart) {
        super(context, lineChart);
    }
}
