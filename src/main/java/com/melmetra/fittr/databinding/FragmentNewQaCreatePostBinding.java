/*
 * Abstract binding base for the Q&A create-post screen. It exposes the title, a MentionsEditText
 * input with its suggestion RecyclerView, the scroll and layout containers, and subtitle, avatar
 * and footer views as public final fields. A concrete subclass passes every view into the
 * protected constructor, which copies the views that have fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentNewQaCreatePostBinding extends ViewDataBinding {

    public final CustomFittrTextView titleText;

    public final MentionsEditText mentionsInput;

    public final RecyclerView mentionsList;

    public final NestedScrollView scrollContainer;

    public final RelativeLayout layoutContainer;

    public final CustomFittrTextView subtitleText;

    public final ImageView avatarImage;

    public final CustomFittrTextView footerText;

    protected FragmentNewQaCreatePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CustomFittrTextView titleText, LinearLayout headerLayout, MentionsEditText mentionsInput,
                                      RecyclerView mentionsList,
                                      NestedScrollView scrollContainer,
                                      Guideline footerDivider,
                                      RelativeLayout layoutContainer,
                                      CustomFittrTextView dateText, ImageView iconImage,
                                      CustomFittrTextView nameText,
                                      CustomFittrTextView reviewCommentText) {
        // Fields are filled by argument position, not by name: dateText becomes subtitleText,
        // iconImage becomes avatarImage and nameText becomes footerText. Reordering the parameters
        // therefore changes which view each field holds.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.mentionsInput = mentionsInput;
        this.mentionsList = mentionsList;
        this.scrollContainer = scrollContainer;
        this.layoutContainer = layoutContainer;
        this.subtitleText = dateText;
        this.avatarImage = iconImage;
        this.footerText = nameText;
    }

}
