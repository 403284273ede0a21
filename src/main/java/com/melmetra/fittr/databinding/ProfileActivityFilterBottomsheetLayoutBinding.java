package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.profile.viewmodel.ProfileViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding for a filter row with a title, a subtitle and five check boxes. Each box is its own
 * field, so a sixth box needs a new field and a new constructor argument.
 */
public abstract class ProfileActivityFilterBottomsheetLayoutBinding extends ViewDataBinding {
  public final View divider;

  public final ConstraintLayout container;

  public final CustomFittrTextView cancelButton;
    public final CustomFittrTextView applyButton;

  public final AppCompatCheckBox like;

  public final CustomFittrTextView subtitleText;

  public final AppCompatCheckBox comment;

  public final AppCompatCheckBox likeOnComment;

  public final AppCompatCheckBox markCommentAsUseful;

  public final AppCompatCheckBox follow;

  /**
   * Holds the last value given to setMacroTarget, and is null until one is stored.
   */
  protected ProfileViewModel macroTarget;

  protected ProfileActivityFilterBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout container, CustomFittrTextView titleText,
      AppCompatCheckBox checkBoxFirst, CustomFittrTextView subtitleText,
      AppCompatCheckBox checkBoxSecond, AppCompatCheckBox checkBoxThird,
      AppCompatCheckBox checkBoxFourth, AppCompatCheckBox checkBoxFifth,
      CustomFittrTextView macroTargetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
    this.cancelButton = titleText;
        this.applyButton = subtitleText;
    this.like = checkBoxFirst;
    this.subtitleText = subtitleText;
    this.comment = checkBoxSecond;
    this.likeOnComment = checkBoxThird;
    this.markCommentAsUseful = checkBoxFourth;
    this.follow = checkBoxFifth;
  }

  /**
   * Supplies the view model this binding keeps as macroTarget.
   */
  public abstract void setViewModel(ProfileViewModel macroTarget);
    public ProfileViewModel getViewModel() {
        return macroTarget;
    }
}
