/*
 * Exposes two RadioButtons and three divider Views of a selection row, and leaves binding a
 * SelectionViewModel, held in mItem, to a subclass's setItem. The two Guideline arguments and
 * optionText reach the constructor but are kept in no field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.diet.viewmodel.SelectionViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RadioOptionsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  protected SelectionViewModel mItem;

  /**
   * The dividers are interleaved with other views: after the two Guidelines and two radios,
   * firstDivider is fifth, optionText sixth, then secondDivider and thirdDivider, so callers must
   * keep this sequence.
   */
  protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline labelLeft, Guideline radioRightLeft, RadioButton firstRadio, RadioButton secondRadio,
      View firstDivider, CustomFittrTextView optionText, View secondDivider, View thirdDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  public abstract void setItem(@Nullable SelectionViewModel item);
}
