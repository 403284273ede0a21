package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SingleClientCallBinding extends ViewDataBinding {

    public final ConstraintLayout audioCallLayout;

    public final CustomFittrTextView titleText;

    public final ConstraintLayout groupAudioCallLayout;

    public final FittrImageView firstImage;

    public final FittrImageView secondImage;

    public final ConstraintLayout groupVideoCallLayout;

    public final CircleImageView profileImage;

    public final ConstraintLayout mobileCallLayout;

    public final ConstraintLayout videoCallLayout;

    /**
     * firstImage is smallImage and secondImage is the profileImage argument. The profileImage
     * field is avatarImage instead. titleText is nameText. topLayout, middleLayout, bottomLayout
     * and extraLayout come from goalLayout, infoLayout, textLayout and userLayout. Five
     * ConstraintLayout arguments share one type, so order is their only guard.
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
                                     CustomFittrTextView serviceDescriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioCallLayout = rootLayout;
        this.firstImage = smallImage;
        this.secondImage = profileImage;
        this.titleText = nameText;
        this.groupAudioCallLayout = goalLayout;
        this.groupVideoCallLayout = infoLayout;
        this.mobileCallLayout = textLayout;
        this.profileImage = avatarImage;
        this.videoCallLayout = userLayout;
    }

}
