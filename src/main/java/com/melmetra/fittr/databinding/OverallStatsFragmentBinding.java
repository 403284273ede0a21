package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class OverallStatsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomFittrTextView valueLabel1;

  @NonNull
  public final CustomFittrTextView valueLabel2;

  @NonNull
  public final CustomFittrTextView valueLabel3;

  @NonNull
  public final CustomFittrTextView valueLabel4;

  @NonNull
  public final CustomFittrTextView valueLabel5;

  @NonNull
  public final CustomFittrTextView valueLabel6;

  /**
   * Labels and values alternate: valueLabel(2k−1) gets label k and valueLabel(2k) gets value k.
   * For k = 3, that gives valueLabel5 = label3 and valueLabel6 = value3.
   */
  protected OverallStatsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, ConstraintLayout container, ConstraintLayout valueLabels,
      Guideline guideline5, Guideline guideline6, ImageView icon, RecyclerView list,
      CustomFittrTextView label1, CustomFittrTextView value1, CustomFittrTextView label2,
      CustomFittrTextView value2, CustomFittrTextView label3, CustomFittrTextView value3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.icon = icon;
    this.list = list;
    // Odd-numbered fields hold labels and even-numbered fields hold values; changing this order
    // would put a value where its label belongs.
    this.valueLabel1 = label1;
    this.valueLabel2 = value1;
    this.valueLabel3 = label2;
    this.valueLabel4 = value2;
    this.valueLabel5 = label3;
    this.valueLabel6 = value3;
  }
}
