/*
 * Declares one entry point that takes a chart view model, a week number and a calories marker
 * callback.
 */
package com.melmetra.fittr.diet.helper;

import com.melmetra.fittr.diet.viewmodel.ChartViewModel;
import com.melmetra.fittr.tools.fragment.CaloriesMarkerInterface;

public class Dispatcher {

    public void dispatch(ChartViewModel chartViewModel, int week, CaloriesMarkerInterface caloriesMarkerInterface) {
        throw null;
    }
}
