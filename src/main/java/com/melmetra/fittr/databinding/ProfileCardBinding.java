/*
 * Holds typed handles on a profile card's views: a root, a title, a cover image, four section
 * layouts and a circular profile image. A subclass passes every view through the long constructor.
 * Only those eight are kept as public final fields for callers.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomFittrTextView titleText;

    @NonNull
    public final FittrImageView coverImage;

    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final ConstraintLayout sectionThree;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final ConstraintLayout sectionFour;

    /**
     * Takes nineteen view parameters in a fixed order. Several share a type, such as the
     * FittrImageView and ConstraintLayout ones, so a swapped argument compiles and quietly points
     * a field at the wrong view. Example: the fifth view argument becomes coverImage and the tenth
     * becomes sectionTwo.
     */
    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, CustomFittrTextView headerText, FittrImageView headerImage,
            CustomFittrTextView titleText, FittrImageView coverImage, ConstraintLayout sectionOne,
            CustomFittrTextView titleLabel, FittrImageView sectionOneIcon,
            FittrImageView sectionOneIconSmall, ConstraintLayout sectionTwo,
            CustomFittrTextView textPostCount, LinearLayout textFollowersCount,
            FittrImageView postImageSmall, ConstraintLayout sectionThree,
            CustomFittrTextView textFitterCount, CircleImageView profileImage,
            FittrImageView sectionFourLogo, ConstraintLayout sectionFour,
            CustomFittrTextView clubTitleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.profileImage = profileImage;
        this.sectionFour = sectionFour;
    }
}
