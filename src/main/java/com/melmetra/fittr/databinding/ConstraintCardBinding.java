package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintCardBinding extends ViewDataBinding {
    public final LinearLayout bottomSection;
    public final LinearLayout assignChartLayout;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout copyChartLayout;
    public final LinearLayout middleSection;
    public final View dividerView;
    public final LinearLayout topSection;
    public final LinearLayout footerSection;

    /**
     * The six LinearLayout arguments are positional: linearLayout, then contentLayout, topSection,
     * middleSection, bottomSection and, last, footerSection. Swapping two still compiles, so keep
     * this order in step with every caller.
     */
    protected ConstraintCardBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, View divider, LinearLayout linearLayout6) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.assignChartLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.copyChartLayout = linearLayout2;
        this.topSection = linearLayout3;
        this.middleSection = linearLayout4;
        this.bottomSection = linearLayout5;
        this.dividerView = divider;
        this.footerSection = linearLayout6;
    }
}
