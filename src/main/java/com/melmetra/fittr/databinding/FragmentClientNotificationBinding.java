/*
 * Exposes seven views of a client notification screen: an icon, a top and a bottom linear layout,
 * an editable message field, and three text views. The constructor receives these views mixed in
 * with several Guideline arguments and keeps them in public final fields, each marked @NonNull.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentClientNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomEditText message;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView tvEmail;

  @NonNull
  public final CustomFittrTextView tvNotification;

  /**
   * Several fields take arguments with other names: inputField becomes message, hintText becomes
   * tvEmail, and errorText becomes tvNotification. Code that reads tvEmail therefore gets the view
   * passed as hintText. The three text view arguments share one type, so their order is the only
   * thing tying each one to its field.
   */
  protected FragmentClientNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Guideline guideline15, Guideline guideline14,
                                ImageView iconImage, LinearLayout topLayout, LinearLayout bottomLayout,
                                CustomEditText inputField, Guideline guideline5,
                                Guideline guideline3, Guideline guideline29,
                                CustomFittrTextView titleText, CustomFittrTextView hintText,
                                CustomFittrTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.message = inputField;
    this.titleText = titleText;
    this.tvEmail = hintText;
    this.tvNotification = errorText;
  }
}
