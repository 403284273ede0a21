/*
 * Base binding for a schedule screen that holds a RecyclerView with title, empty and footer
 * sections. The subclass passes views in through the constructor, and some are stored under
 * different names: titleText becomes date, headerLayout becomes emptyView and recyclerView becomes
 * rvSchedule. The ScheduleActionListener given to setAdapterModel is kept in mAdapter and read
 * back through getAdapterModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.dailyschedule.listener.ScheduleActionListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

abstract public class RecyclerContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout titleLayout;
  @NonNull
  public final CustomFittrTextView date;
  @NonNull
  public final LinearLayout emptyView;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final ConstraintLayout rootLayout;
  @Nullable
  public final LinearLayout bottomLayout;
  @NonNull
  public final RecyclerView rvSchedule;
  /**
   * Protected so the subclass's setAdapterModel can store into it; getAdapterModel returns the
   * value unchanged.
   */
  @Bindable
  protected ScheduleActionListener mAdapter;

  protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleLayout, CustomFittrTextView titleText, LinearLayout headerLayout,
      LinearLayout footerLayout, RelativeLayout footerFirstRowLayout, ConstraintLayout rootLayout,
      LinearLayout bottomLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.date = titleText;
    this.emptyView = headerLayout;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.rvSchedule = recyclerView;
  }

  public abstract void setAdapterModel(@Nullable ScheduleActionListener adapter);
    /**
     * Returns null until a subclass assigns mAdapter.
     */
    public ScheduleActionListener getAdapterModel() {
        return mAdapter;
    }
}
