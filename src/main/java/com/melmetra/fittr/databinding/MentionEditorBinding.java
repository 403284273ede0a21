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

/**
 * Exposes fewer views than the constructor receives.
 */
public abstract class MentionEditorBinding extends ViewDataBinding {
  public final CustomButton saveButton;

  public final CustomButton cancelButton;

  public final ConstraintLayout container;

  public final CustomEditText inputText;

  public final CustomEditText titleText;

  public final CircleImageView avatarImage;

  public final MentionsEditText mentionsInput;

  public final RecyclerView suggestionsList;

  public final CardView card;

  public final CustomFittrTextView countText;

  /**
   * Receives 16 views but stores only 10. cl_top_layout, startGuideline, endGuideline, footerText,
   * hintText and errorText cannot be reached through this binding.
   */
  protected MentionEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton saveButton, CustomButton cancelButton, ConstraintLayout container,
      ConstraintLayout cl_top_layout, CustomEditText inputText, CustomEditText titleText,
      Guideline startGuideline, Guideline endGuideline, CircleImageView avatarImage,
      MentionsEditText mentionsInput, RecyclerView suggestionsList, CardView card,
      CustomFittrTextView footerText, CustomFittrTextView hintText, CustomFittrTextView countText,
      CustomFittrTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.container = container;
    this.inputText = inputText;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.mentionsInput = mentionsInput;
    this.suggestionsList = suggestionsList;
    this.card = card;
    this.countText = countText;
  }
}
