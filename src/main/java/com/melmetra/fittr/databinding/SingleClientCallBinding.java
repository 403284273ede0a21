/*
 * Declares public final references for a set of call options. A subclass passes 20 views in a
 * fixed order, and the constructor keeps 10 of them, each under a field name unrelated to its
 * parameter name. The five ConstraintLayout fields come from rootLayout, goalLayout, infoLayout,
 * textLayout and userLayout. Nothing is bound or observed here: callers reach the views only
 * through these fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SingleClientCallBinding extends ViewDataBinding {

    /**
     * Filled from rootLayout, the first view argument.
     */
    public final ConstraintLayout audioCallLayout;

    /**
     * Filled from the nameText argument.
     */
    public final CustomFittrTextView clientName;

    /**
     * Filled from the goalLayout argument.
     */
    public final ConstraintLayout groupAudioCallLayout;

    public final FittrImageView firstImage;

    public final FittrImageView secondImage;

    /**
     * Filled from the infoLayout argument.
     */
    public final ConstraintLayout groupVideoCallLayout;

    public final CircleImageView profileImage;

    /**
     * Filled from the textLayout argument.
     */
    public final ConstraintLayout mobileCallLayout;

    /**
     * Filled from the userLayout argument.
     */
    public final ConstraintLayout videoCallLayout;

    /**
     * firstImage is smallImage and secondImage is the profileImage argument. The profileImage
     * field is avatarImage instead. titleText is nameText. topLayout, middleLayout, bottomLayout
     * and extraLayout come from goalLayout, infoLayout, textLayout and userLayout. Five
     * ConstraintLayout arguments share one type, so order is their only guard.
     */
    public final android.widget.ImageView coverImage;

    /**
     * Ten arguments get no field: subjectText, goalText, leftImage, rightImage, descriptionText,
     * dateLayout, starImage, serviceTitleText, startImage and serviceDescriptionText.
     */
    protected SingleClientCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout rootLayout,
                                     CustomFittrTextView subjectText,
                                     FittrImageView smallImage,
                                     FittrImageView profileImage,
                                     CustomFittrTextView nameText,
                                     ConstraintLayout goalLayout,
                                     CustomFittrTextView goalText, FittrImageView leftImage,
        FittrImageView rightImage,
                                     ConstraintLayout infoLayout,
                                     CustomFittrTextView descriptionText, LinearLayout dateLayout,
                                     FittrImageView starImage, ConstraintLayout textLayout,
                                     CustomFittrTextView serviceTitleText,
                                     CircleImageView avatarImage, FittrImageView startImage,
        ConstraintLayout userLayout,
                                     CustomFittrTextView serviceDescriptionText, android.widget.ImageView coverImage) {
        // Each assignment is independent, so coverImage being set first has no effect on the
        // others.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.audioCallLayout = rootLayout;
        this.firstImage = smallImage;
        this.secondImage = profileImage;
        this.clientName = nameText;
        this.groupAudioCallLayout = goalLayout;
        this.groupVideoCallLayout = infoLayout;
        this.mobileCallLayout = textLayout;
        this.profileImage = avatarImage;
        this.videoCallLayout = userLayout;
    }

}
