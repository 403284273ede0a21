/*
 * Exposes the views of a range calendar dialog under a ConstraintLayout root: a calendar pager, a
 * month label, a title, two further labels and a divider. The constructor stores each view in the
 * field with the same name. It passes the binding component, root and field count to
 * ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.custom_calendar.CalendarViewPager;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CustomRangeCalenderViewDialogBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CalendarViewPager calendarPager;
    public final CustomFittrTextView monthLabel;
    public final CustomFittrTextView titleLabel;
    public final CustomFittrTextView firstLabel;
    public final CustomFittrTextView secondLabel;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View divider;

    protected CustomRangeCalenderViewDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout,
            CalendarViewPager calendarPager, CustomFittrTextView monthLabel,
            CustomFittrTextView titleLabel, CustomFittrTextView firstLabel,
            CustomFittrTextView secondLabel, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.calendarPager = calendarPager;
        this.monthLabel = monthLabel;
        this.titleLabel = titleLabel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.divider = divider;
    }
}
