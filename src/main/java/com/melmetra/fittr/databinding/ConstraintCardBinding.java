/*
 * Gives typed access to the sections and option rows of one card layout through final fields
 * filled once by a subclass's call to the constructor. Several fields share a single view: pairs
 * such as topSection and deleteChartLayout hold the same LinearLayout, so either name reaches the
 * same widget.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintCardBinding extends ViewDataBinding {
    public final LinearLayout bottomSection;
    public final LinearLayout setMacrosLayout;
    public final LinearLayout assignChartLayout;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout copyChartLayout;
    public final LinearLayout middleSection;
    public final LinearLayout exportChartLayout;
    public final View dividerView;
    public final LinearLayout topSection;
    public final LinearLayout deleteChartLayout;
    public final LinearLayout footerSection;
    public final LinearLayout updateChartLayout;

    public final android.widget.LinearLayout addOption;

    public final android.widget.LinearLayout assignOption;

    public final android.widget.LinearLayout sheetBackground;

    /**
     * Arguments are taken by position, not by name: linearLayout3 through linearLayout6 each feed
     * two fields, and dividerView receives the parameter named divider. Swapping two LinearLayout
     * arguments still compiles but binds the wrong rows.
     */
    protected ConstraintCardBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, View divider, LinearLayout linearLayout6, android.widget.LinearLayout addOption, android.widget.LinearLayout assignOption, android.widget.LinearLayout sheetBackground) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.sheetBackground = sheetBackground;
        this.assignOption = assignOption;
        this.addOption = addOption;
        this.assignChartLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.copyChartLayout = linearLayout2;
        this.topSection = linearLayout3;
        // Same object as topSection, so a visibility change or listener set through one field also
        // affects the other.
        this.deleteChartLayout = linearLayout3;
        this.middleSection = linearLayout4;
        this.exportChartLayout = linearLayout4;
        this.bottomSection = linearLayout5;
        this.setMacrosLayout = linearLayout5;
        this.dividerView = divider;
        this.footerSection = linearLayout6;
        this.updateChartLayout = linearLayout6;
    }
}
