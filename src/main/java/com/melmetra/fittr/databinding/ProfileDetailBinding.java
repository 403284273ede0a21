package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.viewmodel.UserPlanViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the profile detail screen. Its fields are bound from a UserPlanViewModel.
 */
public abstract class ProfileDetailBinding extends ViewDataBinding {

    public final CustomFittrTextView ageText;

    public final CustomFittrTextView likesText;

    public final FittrImageView badgeImage;

    public final CustomFittrTextView commentsText;

    public final FittrImageView coverImage;

    public final ConstraintLayout footerLayout;

    public final CustomFittrTextView followText;

    public final CustomFittrTextView goalText;

    public final CustomFittrTextView heightText;

    public final FittrImageView shareImage;

    public final ConstraintLayout statsLayout;

    public final CustomFittrTextView weightText;

    public final CustomFittrTextView levelText;

    public final FittrImageView moreImage;

    public final CircleImageView avatarImage;

    public final RecyclerView postList;

    public final CustomFittrTextView nameText;

    /**
     * Most fields take a differently named argument. nameText is ageText, ageText is likesText and
     * likesText is userServingText. coverImage is badgeImage, badgeImage is kCal, shareImage is
     * calorie and moreImage is startImage. levelText is kcalText, commentsText is dateAddedText
     * and followText is dayOutlineText. statsLayout is dateLayout and footerLayout is
     * followLayout. Twelve text arguments share one type, so a shifted argument compiles and puts
     * text in the wrong place.
     */
    protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CustomFittrTextView ageText,
                                   CustomFittrTextView likesText,
                                   CustomFittrTextView heightText,
                                   FittrImageView badgeImage,
                                   ConstraintLayout editLayout,
                                   CustomFittrTextView weightText,
                                   CustomFittrTextView goalText,
                                   ConstraintLayout dateLayout, ConstraintLayout followLayout,
                                   LinearLayout shareLayout,
        FittrImageView calorie, FittrImageView kCal,
                                   CustomFittrTextView kcalText,
                                   CustomFittrTextView dateText,
                                   CircleImageView avatarImage,
        RecyclerView postList,
                                   CustomFittrTextView userServingText,
        CustomFittrTextView kgText,
                                   CustomFittrTextView servingUnitText,
                                   CustomFittrTextView dateAddedText,
                                   CustomFittrTextView dayOutlineText,
                                   FittrImageView startImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = ageText;
        this.ageText = likesText;
        this.heightText = heightText;
        this.coverImage = badgeImage;
        this.weightText = weightText;
        this.goalText = goalText;
        this.statsLayout = dateLayout;
        this.footerLayout = followLayout;
        this.badgeImage = kCal;
        this.shareImage = calorie;
        this.levelText = kcalText;
        this.avatarImage = avatarImage;
        this.postList = postList;
        this.likesText = userServingText;
        this.commentsText = dateAddedText;
        this.followText = dayOutlineText;
        this.moreImage = startImage;
    }

    /**
     * Sets the profile model that subclasses bind from.
     */
    public abstract void setProfile(UserPlanViewModel profile);

}
