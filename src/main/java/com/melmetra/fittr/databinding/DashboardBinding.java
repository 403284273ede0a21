/*
 * Abstract binding for a dashboard screen. It holds six cards, a line and a bar chart, a recycler,
 * a scroll view, a search field with its input layout, and title, subtitle and five value texts as
 * public final fields. It also declares three bindable variables: a settlements model, a
 * performance model, and a client list adapter under the name stats. Concrete subclasses implement
 * the setters; this class only stores views and returns the variable fields through getters.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardBinding extends ViewDataBinding  {

    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final com.google.android.material.card.MaterialCardView cardClients;
    public final com.google.android.material.card.MaterialCardView cardGoals;
    public final com.google.android.material.card.MaterialCardView cardOrders;
    public final com.google.android.material.card.MaterialCardView cardRevenue;
    public final com.google.android.material.card.MaterialCardView cardSales;
    public final com.google.android.material.card.MaterialCardView cardStats;
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView icon;
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.melmetra.fittr.widgets.CustomEditText search;
    public final com.melmetra.fittr.widgets.FittrTextInputLayout textInputLayout;
    public final com.melmetra.fittr.widgets.CustomFittrTextView title;
    public final com.melmetra.fittr.widgets.CustomFittrTextView subtitle;
    public final com.melmetra.fittr.widgets.CustomFittrTextView value1;
    public final com.melmetra.fittr.widgets.CustomFittrTextView value2;
    public final com.melmetra.fittr.widgets.CustomFittrTextView value3;
    public final com.melmetra.fittr.widgets.CustomFittrTextView value4;
    public final com.melmetra.fittr.widgets.CustomFittrTextView value5;
    /**
     * Protected so that implementations of the abstract setters can write to it; getSettlements
     * returns it directly.
     */
    protected com.melmetra.fittr.consultant_settlements.model.SettlementsModel mSettlements;
    protected com.melmetra.fittr.consultant_enrolments.model.PerformanceModel mPerformance;
    protected com.melmetra.fittr.clients.adapter.ClientListAdapter mStats;
    /**
     * The variable named stats is typed as a ClientListAdapter; this class only declares the
     * setter and returns the field through getStats.
     */
    public abstract void setStats(com.melmetra.fittr.clients.adapter.ClientListAdapter stats);
    public abstract void setSettlements(com.melmetra.fittr.consultant_settlements.model.SettlementsModel settlements);
    public abstract void setPerformance(com.melmetra.fittr.consultant_enrolments.model.PerformanceModel performance);
    /**
     * Parameters follow the layout's view order, not field order. For example, the bar chart is
     * the fourteenth argument although it is the first field, so a caller passing views
     * positionally must follow this list exactly.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardClients
        , com.google.android.material.card.MaterialCardView cardGoals
        , com.google.android.material.card.MaterialCardView cardOrders
        , com.google.android.material.card.MaterialCardView cardRevenue
        , com.google.android.material.card.MaterialCardView cardSales
        , com.google.android.material.card.MaterialCardView cardStats
        , android.widget.LinearLayout container
        , com.melmetra.fittr.widgets.CustomEditText search
        , com.github.mikephil.charting.charts.LineChart lineChart
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline2
        , android.widget.ImageView icon
        , androidx.core.widget.NestedScrollView scrollView
        , com.github.mikephil.charting.charts.BarChart barChart
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.melmetra.fittr.widgets.CustomFittrTextView label1
        , com.melmetra.fittr.widgets.CustomFittrTextView label2
        , com.melmetra.fittr.widgets.CustomFittrTextView title
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitle
        , com.melmetra.fittr.widgets.CustomFittrTextView value1
        , com.melmetra.fittr.widgets.CustomFittrTextView value2
        , com.melmetra.fittr.widgets.CustomFittrTextView value3
        , com.melmetra.fittr.widgets.CustomFittrTextView value4
        , com.melmetra.fittr.widgets.CustomFittrTextView value5
        , com.melmetra.fittr.widgets.FittrTextInputLayout textInputLayout
    ) {
        // The local field count is passed straight to ViewDataBinding before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each public final field must be assigned exactly once in this constructor, or Java
        // rejects it. Adding a view therefore means adding both a parameter and an assignment
        // here.
        this.barChart = barChart;
        this.cardClients = cardClients;
        this.cardGoals = cardGoals;
        this.cardOrders = cardOrders;
        this.cardRevenue = cardRevenue;
        this.cardSales = cardSales;
        this.cardStats = cardStats;
        // The container is kept as a plain LinearLayout field with no variable tied to it in this
        // class.
        this.container = container;
        this.icon = icon;
        this.lineChart = lineChart;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.search = search;
        this.textInputLayout = textInputLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    /**
     * Returns the last stored settlements model, which is null until a setter implementation
     * assigns one.
     */
    public com.melmetra.fittr.consultant_settlements.model.SettlementsModel getSettlements() {
        return mSettlements;
    }

    /**
     * Returns mPerformance as stored, which is null before any assignment.
     */
    public com.melmetra.fittr.consultant_enrolments.model.PerformanceModel getPerformance() {
        return mPerformance;
    }

    /**
     * Returns the adapter held under the stats name, which is null until it is set.
     */
    public com.melmetra.fittr.clients.adapter.ClientListAdapter getStats() {
        return mStats;
    }
}
