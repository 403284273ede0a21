/*
 * Binds a layout with an icon and a RecyclerView and carries a bindable GoalPreferencesViewModel
 * as mGoalPreference. The constructor passes the binding basics to ViewDataBinding and stores icon
 * and list; a concrete subclass supplies setGoalPreference.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
  /**
   * Null until the implementation of setGoalPreference assigns it.
   */
  @Bindable
  protected GoalPreferencesViewModel mGoalPreference;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  protected ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, ImageView icon, RecyclerView list,
      CustomFittrTextView usersCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.list = list;
  }

  public abstract void setGoalPreference(@Nullable GoalPreferencesViewModel goalPreference);
}
