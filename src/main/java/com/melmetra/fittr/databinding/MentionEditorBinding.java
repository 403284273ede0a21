/*
 * Abstract data-binding for an editor screen. It has a spyglass MentionsEditText, a suggestions
 * RecyclerView inside a CardView, an avatar, two text inputs and save and cancel buttons. A
 * concrete subclass supplies the views, and callers reach them through the public fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MentionEditorBinding extends ViewDataBinding {
  public final CustomButton addUpadteBtn;

  public final CustomButton cancelButton;

  public final ConstraintLayout clClientProfile;

  public final CustomEditText etDate;

  public final CustomEditText etTime;

  public final CircleImageView avatarImage;

  public final MentionsEditText mentionUsers;

  public final RecyclerView mentionUsersRecyclerView;

  public final CardView mentionUsersView;

  public final CustomFittrTextView tvProfileName;

  /**
   * Fields are filled by argument position under different names. saveButton becomes addUpadteBtn,
   * container becomes clClientProfile, inputText becomes etDate and titleText becomes etTime.
   * mentionsInput becomes mentionUsers, suggestionsList becomes mentionUsersRecyclerView, card
   * becomes mentionUsersView and countText becomes tvProfileName.
   */
  protected MentionEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton saveButton, CustomButton cancelButton, ConstraintLayout container,
      ConstraintLayout cl_top_layout, CustomEditText inputText, CustomEditText titleText,
      Guideline startGuideline, Guideline endGuideline, CircleImageView avatarImage,
      MentionsEditText mentionsInput, RecyclerView suggestionsList, CardView card,
      CustomFittrTextView footerText, CustomFittrTextView hintText, CustomFittrTextView countText,
      CustomFittrTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUpadteBtn = saveButton;
    this.cancelButton = cancelButton;
    this.clClientProfile = container;
    this.etDate = inputText;
    this.etTime = titleText;
    this.avatarImage = avatarImage;
    this.mentionUsers = mentionsInput;
    this.mentionUsersRecyclerView = suggestionsList;
    this.mentionUsersView = card;
    this.tvProfileName = countText;
  }
}
