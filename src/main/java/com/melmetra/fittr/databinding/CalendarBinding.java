/*
 * Binds a calendar screen layout to typed view references: tabs, a week calendar, a month label,
 * pull-to-refresh, a pager and a floating button. mapBindings fills a 7-slot array, with the root
 * at index 0 and indexes 1 to 6 set from sViewsWithIds. The private constructor casts those slots
 * and passes them to the parent. With no variables or observable fields, rebinding only resets
 * mDirtyFlags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import noman.weekcalendar.WeekCalendar;

public class CalendarBinding extends CalendarTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.month, 2);
        sViewsWithIds.put(R.id.calendarView, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.menu_floating_action, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WeekCalendar) bindings[3]
            , (FloatingActionButton) bindings[6]
            , (CustomFittrTextView) bindings[2]
            , (SwipeRefreshLayout) bindings[4]
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[5]
            );
        // The tag is cleared and this binding attached to root before invalidateAll, which marks
        // everything dirty and schedules the first rebind.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it now; the flag is set first, under the
        // lock, so hasPendingBindings reports true until that run clears it.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
