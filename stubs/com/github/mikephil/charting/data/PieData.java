// Stand-in for MPAndroidChart (com.github.mikephil.charting): the slice set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public PieDataSet getDataSet() { return dataSets.get(0); }

    public float getYValueSum() {
        float sum = 0;
        for (PieEntry e : getDataSet().getValues()) sum += e.getValue();
        return sum;
    }
}
