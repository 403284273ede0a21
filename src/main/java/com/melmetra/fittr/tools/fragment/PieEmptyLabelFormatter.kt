package com.melmetra.fittr.tools.fragment

import f.i.a.a.c.v
import f.i.a.a.d.h_2

// Hides the slice labels of the pie chart.
class PieEmptyLabelFormatter : h_2() {
    /**
     * Every value maps to an empty string, so no slice shows value text.
     */
    override fun g(f: Float, pieEntry: v): String {
        return ""
    }
}
