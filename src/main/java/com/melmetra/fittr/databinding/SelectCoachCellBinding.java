/*
 * Exposes the rating, name and avatar views of a coach-selection cell and provides static inflate
 * methods for R.layout.select_coach_cell.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectCoachCellBinding extends ViewDataBinding {

  @NonNull
  public final CustomFittrTextView ratingText;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CircleImageView avatarView;

  /**
   * The argument order differs from the field order: rating text first, then the CircleImageView
   * avatar, then the name text. Swapping the two text arguments would still compile but show
   * rating and name in each other's views.
   */
  protected SelectCoachCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView ratingText, CircleImageView avatarView, CustomFittrTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingText = ratingText;
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  @NonNull
  public static SelectCoachCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectCoachCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated cell to root only when attachToRoot is true.
    return ViewDataBinding.<SelectCoachCellBinding>inflateInternal(inflater, R.layout.select_coach_cell, root, attachToRoot, component);
  }
}
