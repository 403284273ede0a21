package com.melmetra.fittr.tools.fragment

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

// Hides the slice labels of the pie chart.
class PieEmptyLabelFormatter : ValueFormatter() {
    /**
     * Every value maps to an empty string, so no slice shows value text.
     */
    override fun getPieLabel(f: Float, pieEntry: PieEntry): String {
        return ""
    }
}
