/*
 * Binds a date picker row: three NumberPicker wheels for day, month and year plus a text label.
 * The constructor maps the selectedDate text view to label and each picker to its field.
 * setPresenter, which takes a BodyMetricsViewModel, is left to a concrete subclass.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class NumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView label;

  @NonNull
  public final NumberPicker dayNumberPicker;

  @NonNull
  public final NumberPicker monthNumberPicker;

  @NonNull
  public final NumberPicker yearNumberPicker;

  protected NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker dayPicker, NumberPicker monthPicker, CustomFittrTextView selectedDate,
      NumberPicker yearPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments arrive as day, month, label, year. Fields are assigned by name, so the label
    // sitting between month and year in the call does not affect the fields callers read.
    this.label = selectedDate;
    this.dayNumberPicker = dayPicker;
    this.monthNumberPicker = monthPicker;
    this.yearNumberPicker = yearPicker;
  }

  public abstract void setPresenter(@Nullable BodyMetricsViewModel presenter);
}
