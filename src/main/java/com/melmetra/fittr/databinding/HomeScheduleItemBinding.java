/*
 * Binds a home-screen schedule card: a CardView with a schedule RecyclerView and start and end
 * icons, plus a bindable HomeScheduleAdapter. inflate builds it from home_schedule_item. After
 * that, a caller supplies the adapter and the schedule list model through the two abstract
 * setters, which a concrete subclass implements.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.dailyschedule.adapter.HomeScheduleAdapter;
import com.melmetra.fittr.home.recyclermodels.HomeScheduleListModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class HomeScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  /**
   * Bindable slot for the adapter passed to setAdapter; null until it is assigned.
   */
  @Bindable
  protected HomeScheduleAdapter mAdapter;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final RecyclerView scheduleList;

  protected HomeScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconStart, ImageView iconEnd, ConstraintLayout startLayout,
      ConstraintLayout endLayout, RecyclerView scheduleList, CardView card,
      CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.scheduleList = scheduleList;
    this.card = card;
  }

  @NonNull
  public static HomeScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false lets a RecyclerView parent add the row itself later.
    return ViewDataBinding.<HomeScheduleItemBinding>inflateInternal(inflater, R.layout.home_schedule_item, parent, attachToRoot, component);
  }

  public abstract void setAdapter(@Nullable HomeScheduleAdapter adapter);

  /**
   * Takes the list model for the card; how it is stored is left to the concrete subclass.
   */
  public abstract void setScheduleListModel(@Nullable HomeScheduleListModel scheduleListModel);
}
