/*
 * Declares the view fields of a post-composing screen binding and a bindable MediaActionListener
 * slot. A concrete subclass passes twenty-eight views into the constructor by position, and the
 * constructor keeps twenty-three of them as final fields. Several fields take a parameter with a
 * different name, so match on the constructor body rather than on the names. The listener comes in
 * later through the abstract setHandler.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.listeners.MediaActionListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Comments screen binding. Its variable is a MediaActionListener, set through setViewModel.
 */
public abstract class FragmentCreatePostNewBinding extends ViewDataBinding {

    /**
     * Holds the listener most recently passed to setViewModel for the subclass to bind.
     */
    @Bindable
    protected MediaActionListener viewModel;

    /**
     * Filled from the commentsList parameter, which is the fifth argument.
     */
    @NonNull
    public final RecyclerView imagePreviewRecycler;
    @NonNull
    public final CustomFittrTextView emptyText;
    /**
     * Holds the mentionsInput argument (the fourth one), not secondMentionsInput.
     */
    @NonNull
    public final MentionsEditText edittextPostData;
    @NonNull
    public final CustomEditText commentInput;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CustomFittrTextView footerText;
    /**
     * Receives the sendIcon argument.
     */
    @NonNull
    public final ImageView sharedLinkImage;
    /**
     * Receives the sendText argument.
     */
    @NonNull
    public final CustomFittrTextView sharedLinkTitle;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout replyLayout;
    @NonNull
    public final CustomFittrTextView titleText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * There are two mention inputs and two lists. They are only told apart by their position in
     * the constructor, so keep that order.
     */
    @NonNull
    public final MentionsEditText secondMentionsInput;
    @NonNull
    public final RecyclerView mentionsList;
    /**
     * emptyLayout, headerLayout, emptyViewGuidline, rootLayout and placeholderText are accepted
     * but not stored.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView communityGuidelineText;

    /**
     * This field and the six declared after it, plus communityGuidelineText, come from the last
     * eight parameters. Those eight follow placeholderText, which is not kept.
     */
    public final android.widget.LinearLayout defaultLayout;

    public final com.melmetra.fittr.widgets.CustomFittrTextView location;

    public final com.melmetra.fittr.widgets.CustomFittrTextView sharedLinkDescription;

    public final android.widget.LinearLayout sharedLinkLayout;

    public final android.view.View taggedDivider;

    public final android.widget.LinearLayout taggedPeopleLayout;

    public final androidx.recyclerview.widget.RecyclerView taggedPeopleList;

    /**
     * Arguments are matched only by position. Adjacent parameters of the same type, such as the
     * CustomFittrTextView runs, still compile if they are swapped, and the wrong view then lands
     * in the field.
     */
    protected FragmentCreatePostNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , CustomFittrTextView emptyText
        , LinearLayout emptyLayout
        , MentionsEditText mentionsInput
        , RecyclerView commentsList
        , LinearLayout replyLayout
        , CustomEditText commentInput
        , LinearLayout headerLayout
        , Guideline emptyViewGuidline
        , RelativeLayout footerLayout
        , CustomFittrTextView footerText
        , ImageView sendIcon
        , CustomFittrTextView sendText
        , View dividerView
        , CustomFittrTextView titleText
        , LinearLayout rootLayout
        , NestedScrollView scrollView
        , MentionsEditText secondMentionsInput
        , RecyclerView mentionsList
        , CustomFittrTextView placeholderText, com.melmetra.fittr.widgets.CustomFittrTextView communityGuidelineText, android.widget.LinearLayout defaultLayout, com.melmetra.fittr.widgets.CustomFittrTextView location, com.melmetra.fittr.widgets.CustomFittrTextView sharedLinkDescription, android.widget.LinearLayout sharedLinkLayout, android.view.View taggedDivider, android.widget.LinearLayout taggedPeopleLayout, androidx.recyclerview.widget.RecyclerView taggedPeopleList) {
        // Java requires the super call before any field write. Each final field below must be
        // assigned exactly once, so adding a field also means adding a parameter and an assignment
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        // The trailing eight fields are assigned first. Each line is an independent field write,
        // so the order of these assignments has no effect.
        this.taggedPeopleList = taggedPeopleList;
        this.taggedPeopleLayout = taggedPeopleLayout;
        this.taggedDivider = taggedDivider;
        this.sharedLinkLayout = sharedLinkLayout;
        this.sharedLinkDescription = sharedLinkDescription;
        this.location = location;
        this.defaultLayout = defaultLayout;
        this.communityGuidelineText = communityGuidelineText;
        this.imagePreviewRecycler = commentsList;
        this.emptyText = emptyText;
        this.edittextPostData = mentionsInput;
        this.commentInput = commentInput;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.sharedLinkImage = sendIcon;
        this.sharedLinkTitle = sendText;
        this.dividerView = dividerView;
        this.replyLayout = replyLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.secondMentionsInput = secondMentionsInput;
        this.mentionsList = mentionsList;
    }
    /**
     * This is the only abstract method here. The parameter is annotated nullable, so an
     * implementation has to accept null as a way to clear the listener.
     */
    public abstract void setHandler(@Nullable MediaActionListener viewModel);
}
