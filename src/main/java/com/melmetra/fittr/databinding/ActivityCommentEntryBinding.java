/*
 * Holds final, typed references to the views of a comment-entry layout, so calling code reaches
 * each text field, label, column layout and the results list without looking them up by id. An
 * implementing subclass builds the view tree and hands each view to the protected constructor,
 * which stores them in the public fields once; after that the fields never change. The only
 * mutable state is mModel, a ProfileActionListener that reaches the binding through the abstract
 * setModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.listeners.ProfileActionListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ActivityCommentEntryBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView counterView;

  @NonNull
  public final CustomEditText extraInputFive;

  @NonNull
  public final CustomEditText extraInputFour;

  @NonNull
  public final CustomEditText extraInputOne;

  @NonNull
  public final CustomEditText extraInputSix;

  @NonNull
  public final CustomEditText extraInputThree;

  @NonNull
  public final CustomEditText extraInputTwo;

  @NonNull
  public final CustomFittrTextView footerView;

  @NonNull
  public final CustomFittrTextView hintView;

  @NonNull
  public final CustomEditText inputText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final MentionsEditText mentionsInput;

  @Bindable
  protected ProfileActionListener mModel;

  @NonNull
  public final CustomEditText nameInput;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final CustomFittrTextView subtitleView;

  @NonNull
  public final CustomFittrTextView titleView;

  /**
   * Field names and parameter names are not paired one to one. subtitleView receives footerView,
   * hintView receives headerView, titleView receives nameView, footerView receives titleView,
   * leftLayout receives columnOneView and nameInput receives firstInputView. Anyone reordering or
   * renaming arguments must keep these pairings.
   */
  protected ActivityCommentEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView counterView, LinearLayout columnOneView, LinearLayout rightLayout,
      CustomFittrTextView footerView, CustomFittrTextView headerView, CustomEditText inputText,
      CustomFittrTextView nameView, LinearLayout rightLayoutTwo, CustomEditText firstInputView,
      LinearLayout inputLayoutTwo, CustomFittrTextView inputView,
      MentionsEditText mentionsEditText, CustomEditText extraInputOne, CustomEditText extraInputTwo,
      LinearLayout inputLayoutThree, CustomEditText extraInputThree,
      LinearLayout rightLayoutThree, LinearLayout leftLayoutThree,
      RecyclerView resultsRecyclerView, CustomFittrTextView subtitleView,
      CustomEditText extraInputFour, LinearLayout tagLayout, Guideline guideline,
      CustomEditText extraInputFive, LinearLayout inputLayoutFour, LinearLayout inputLayoutFive,
      LinearLayout inputLayoutSix, LinearLayout inputLayoutSeven, LinearLayout rightLayoutFour,
      CustomEditText extraInputSix, CustomFittrTextView titleView, LinearLayout leftLayoutFour,
      LinearLayout columnTwoView) {
    // ViewDataBinding's constructor has to run before any field is assigned. _localFieldCount
    // tells it how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.counterView = counterView;
    this.leftLayout = columnOneView;
    this.rightLayout = rightLayout;
    this.subtitleView = footerView;
    this.hintView = headerView;
    this.inputText = inputText;
    this.titleView = nameView;
    this.nameInput = firstInputView;
    this.mentionsInput = mentionsEditText;
    this.extraInputOne = extraInputOne;
    this.extraInputTwo = extraInputTwo;
    this.extraInputThree = extraInputThree;
    this.resultsList = resultsRecyclerView;
    this.extraInputFour = extraInputFour;
    this.extraInputFive = extraInputFive;
    this.extraInputSix = extraInputSix;
    this.footerView = titleView;
  }

  /**
   * Has no body here, so each subclass decides how a new listener (which may be null) is stored
   * and when the views rebind.
   */
  public abstract void setModel(@Nullable ProfileActionListener model);
}
