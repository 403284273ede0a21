package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public abstract class FilterOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomFittrTextView headerText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final CustomFittrTextView optionOneText;

  @NonNull
  public final CustomFittrTextView optionTwoText;

  @NonNull
  public final CustomFittrTextView optionThreeText;

  @NonNull
  public final CustomFittrTextView optionFourText;

  /**
   * There are six check controls but only four option labels, so checks cannot be paired with
   * labels by index alone. checkFive and checkSix have no matching option text field.
   */
  @NonNull
  public final FitterTextChecked checkOne;

  @NonNull
  public final FitterTextChecked checkTwo;

  @NonNull
  public final FitterTextChecked checkThree;

  @NonNull
  public final FitterTextChecked checkFour;

  @NonNull
  public final FitterTextChecked checkFive;

  @NonNull
  public final FitterTextChecked checkSix;

  /**
   * Arguments of the same type are told apart only by position. Callers must pass the option texts
   * in one-to-four order and the checks in one-to-six order to keep each field on the right view.
   */
  protected FilterOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout rootLayout, CustomFittrTextView headerText,
                                 CustomFittrTextView subtitleText, CustomFittrTextView optionOneText,
                                 CustomFittrTextView optionTwoText, CustomFittrTextView optionThreeText,
                                 CustomFittrTextView optionFourText, FitterTextChecked checkOne,
                                 FitterTextChecked checkTwo, FitterTextChecked checkThree,
                                 FitterTextChecked checkFour, FitterTextChecked checkFive,
                                 FitterTextChecked checkSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.optionOneText = optionOneText;
    this.optionTwoText = optionTwoText;
    this.optionThreeText = optionThreeText;
    this.optionFourText = optionFourText;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.checkFour = checkFour;
    this.checkFive = checkFive;
    this.checkSix = checkSix;
  }
}
