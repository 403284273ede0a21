/*
 * Binds a template-creation form of six custom text inputs and carries an ItemChangeCallback view
 * model. The inputs are stored once in the constructor. The view model lives in a protected field
 * that getViewModel reads back.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.plan.callbacks.ItemChangeCallback;
import com.melmetra.fittr.widgets.CustomEditText;

public abstract class FragmentCreateMyTemplateBinding extends ViewDataBinding {

  public final CustomEditText firstInput;

  public final CustomEditText secondInput;

  public final CustomEditText thirdInput;

  public final CustomEditText fourthInput;

  public final CustomEditText fifthInput;

  public final CustomEditText sixthInput;

  /**
   * Holds Java's default null until a subclass stores a callback here.
   */
  protected ItemChangeCallback mViewModel;

  protected FragmentCreateMyTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, CustomEditText firstInput, CustomEditText secondInput,
      CustomEditText thirdInput, CustomEditText fourthInput, CustomEditText fifthInput,
      CustomEditText sixthInput, Guideline guideline4, LinearLayout layout1, LinearLayout layout2,
      LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, LinearLayout layout6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
  }

  /**
   * Each subclass decides how the callback is stored and bound to the layout.
   */
  public abstract void setViewModel(ItemChangeCallback viewModel);

    /**
     * Returns the field directly, so it yields null while mViewModel is unassigned.
     */
    public ItemChangeCallback getViewModel() {
        return mViewModel;
    }
}
