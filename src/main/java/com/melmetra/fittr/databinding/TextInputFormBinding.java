/*
 * Binds a form whose input fields are named for a country code, email, mobile number and name,
 * along with a submit button, an icon and a title text. The constructor receives views by position
 * and stores eight of them under field names that differ from the argument names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class TextInputFormBinding extends ViewDataBinding {

  public final CustomButton btnSubmit;

  public final ConstraintLayout formLayout;

  public final CustomEditText etCountryCode;

  public final CustomEditText etEmail;

  public final CustomEditText etMobileNumber;

  public final CustomEditText etName;

  public final ImageView iconImage;

  public final CustomFittrTextView tvTitle;

  /**
   * The four inputs map in order: firstInput to etCountryCode, secondInput to etEmail, thirdInput
   * to etMobileNumber and fourthInput to etName. tvTitle takes the last argument, footer, rather
   * than titleText.
   */
  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton submitButton, ConstraintLayout formLayout, CustomEditText firstInput,
      CustomEditText secondInput, CustomEditText thirdInput, CustomEditText fourthInput,
      ImageView iconImage, ConstraintLayout headerLayout, LinearLayout bottomLayout,
      ConstraintLayout topLayout, CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView captionText, CustomFittrTextView helperText,
      CustomFittrTextView errorText, CustomFittrTextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = submitButton;
    this.formLayout = formLayout;
    this.etCountryCode = firstInput;
    this.etEmail = secondInput;
    this.etMobileNumber = thirdInput;
    this.etName = fourthInput;
    this.iconImage = iconImage;
    this.tvTitle = footer;
  }
}
