/*
 * Binds a post composer: title and body CustomEditText inputs, a MentionsEditText from the
 * spyglass library for text with mentions, a counter text view, a RecyclerView and an article
 * category label. It also holds a bindable DismissListener slot. The constructor stores those
 * views. A concrete subclass supplies setMentionAdapter, and getMentionAdapter returns the slot.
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
import com.melmetra.fittr.listeners.DismissListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class MentionsCommentBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText bodyInput;

  @NonNull
  public final CustomFittrTextView counter;

  /**
   * Typed as DismissListener despite its name; getMentionAdapter returns it, and it is null until
   * assigned.
   */
  @Bindable
  protected DismissListener mMentionAdapter;

  @NonNull
  public final MentionsEditText edittextPostData;

  @NonNull
  public final RecyclerView imagePreviewRecycler;

  @NonNull
  public final CustomEditText titleInput;

  public final com.melmetra.fittr.widgets.CustomFittrTextView articleCategory;

    protected MentionsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText bodyInput, CustomEditText titleInput, LinearLayout rootView,
      CustomFittrTextView counter, LinearLayout container, MentionsEditText mentionsInput,
      RecyclerView suggestionList, Guideline parent0, CustomFittrTextView gifMenu,
      LinearLayout titleContainer, com.melmetra.fittr.widgets.CustomFittrTextView articleCategory) {
    super(_bindingComponent, _root, _localFieldCount);
        this.articleCategory = articleCategory;
    this.bodyInput = bodyInput;
    this.counter = counter;
    // mentionsInput is exposed as edittextPostData, and suggestionList as imagePreviewRecycler.
    this.edittextPostData = mentionsInput;
    this.imagePreviewRecycler = suggestionList;
    this.titleInput = titleInput;
  }

  public abstract void setMentionAdapter(@Nullable DismissListener mentionAdapter);

    /**
     * Returns mMentionAdapter, or null if nothing has been set yet.
     */
    public DismissListener getMentionAdapter() {
        return mMentionAdapter;
    }
}
