/*
 * Abstract binding for a card layout that exposes a question label and an answer edit field as
 * final public references.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CardEditBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText answerTypePlaceholder;

  @NonNull
  public final CustomFittrTextView tvQuestion;

  /**
   * answerTypePlaceholder takes the degreeOfControlLevelEdittext argument and tvQuestion takes
   * labelText. The parameter names differ from the field names.
   */
  protected CardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText degreeOfControlLevelEdittext, CardView degreeOfControlLevelLayout,
      CustomFittrTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTypePlaceholder = degreeOfControlLevelEdittext;
    this.tvQuestion = labelText;
  }
}
