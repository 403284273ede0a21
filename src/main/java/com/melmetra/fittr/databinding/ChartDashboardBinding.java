/*
 * Keeps typed references to the views of a chart dashboard layout. These are a bar chart, an icon,
 * a list, six numbered text views, and labelled texts for average, period, subtitle, total and
 * unit. A subclass passes every view to the protected constructor, which copies a subset into
 * public final fields once. Nothing else happens here, so filling the chart, list and texts is
 * left to the code holding the binding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ChartDashboardBinding extends ViewDataBinding {

    @NonNull
    public final CustomFittrTextView fifthText;
    @NonNull
    public final CustomFittrTextView firstText;
    @NonNull
    public final CustomFittrTextView fourthText;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final CustomFittrTextView secondText;
    @NonNull
    public final CustomFittrTextView sixthText;
    @NonNull
    public final CustomFittrTextView thirdText;
    public final com.melmetra.fittr.widgets.CustomFittrTextView averageLabelText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView averageTitleText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView periodText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView subtitleText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView totalText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView unitText;

    /**
     * The subclass supplies the views positionally: the chart first, then layouts and guidelines,
     * the icon, the list, the six numbered texts, and finally the labelled texts.
     */
    protected ChartDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BarChart barChart
        , ConstraintLayout chartLayout
        , ConstraintLayout contentLayout
        , Guideline gl1
        , Guideline gl2
        , ImageView iconImage
        , RecyclerView listView
        , CustomFittrTextView firstText
        , CustomFittrTextView secondText
        , CustomFittrTextView thirdText
        , CustomFittrTextView fourthText
        , CustomFittrTextView fifthText
        , CustomFittrTextView sixthText, com.melmetra.fittr.widgets.CustomFittrTextView averageLabelText, com.melmetra.fittr.widgets.CustomFittrTextView averageTitleText, com.melmetra.fittr.widgets.CustomFittrTextView periodText, com.melmetra.fittr.widgets.CustomFittrTextView subtitleText, com.melmetra.fittr.widgets.CustomFittrTextView totalText, com.melmetra.fittr.widgets.CustomFittrTextView unitText) {
        // The base class must record the root and field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.unitText = unitText;
        this.totalText = totalText;
        this.subtitleText = subtitleText;
        this.periodText = periodText;
        this.averageTitleText = averageTitleText;
        this.averageLabelText = averageLabelText;
        this.barChart = barChart;
        this.iconImage = iconImage;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
