/*
 * Abstract data-binding for the day_month_cell_statistic layout that exposes its root
 * ConstraintLayout and three text views. The static inflate methods build an instance from that
 * layout resource through ViewDataBinding.inflateInternal, and the three-argument form uses the
 * app-wide default binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class DayMonthCellStatisticBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final CustomFittrTextView tvDayMonthLabel;

  public final CustomFittrTextView tvWeightLiftedUnit;

  public final CustomFittrTextView tvWeightLiftedValue;

  /**
   * Fields are filled by argument position, so dayText becomes tvDayMonthLabel, monthText becomes
   * tvWeightLiftedUnit and statText becomes tvWeightLiftedValue.
   */
  protected DayMonthCellStatisticBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, CustomFittrTextView dayText,
      CustomFittrTextView monthText, CustomFittrTextView statText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tvDayMonthLabel = dayText;
    this.tvWeightLiftedUnit = monthText;
    this.tvWeightLiftedValue = statText;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root as a child; otherwise root only
   * supplies layout parameters.
   */
  public static DayMonthCellStatisticBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayMonthCellStatisticBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.day_month_cell_statistic, root, attachToRoot, component);
  }
}
