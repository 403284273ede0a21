/*
 * Abstract binding base for a profile detail view. It holds coach name and contact images,
 * subscription and package texts, collapsed and expanded sections, a circular profile image and a
 * RecyclerView. A concrete subclass passes the views to the protected constructor and implements
 * setViewModel, and getViewModel returns whatever mViewModel holds.
 */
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

public abstract class ProfileDetailBinding extends ViewDataBinding {

    public final CustomFittrTextView btnHelp;

    public final CustomFittrTextView scheduleTime;

    public final FittrImageView moreLess;

    public final CustomFittrTextView tvSubscribeOnValue;

    public final FittrImageView callCoach;

    public final ConstraintLayout expandView;

    public final CustomFittrTextView txtContent;

    public final CustomFittrTextView coachName;

    public final CustomFittrTextView btnUnSubscribe;

    public final FittrImageView mailCoach;

    public final ConstraintLayout collapsed;

    public final CustomFittrTextView coachLabel;

    public final CustomFittrTextView packageNameLess;

    public final FittrImageView whatsAppClient;

    public final CircleImageView profile;

    public final RecyclerView rvUserProfile;

    public final CustomFittrTextView btnFeedback;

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
        // Each field takes the view at a fixed argument position, whatever that argument is named.
        // For example, ageText becomes btnFeedback, badgeImage becomes callCoach, dateLayout
        // becomes collapsed and followLayout becomes expandView. Changing the argument order in
        // the subclass call therefore binds fields to different views.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFeedback = ageText;
        this.btnHelp = likesText;
        this.btnUnSubscribe = heightText;
        this.callCoach = badgeImage;
        this.coachLabel = weightText;
        this.coachName = goalText;
        this.collapsed = dateLayout;
        this.expandView = followLayout;
        // These two images are crossed relative to their argument order: the second, kCal, goes to
        // moreLess and the first, calorie, goes to mailCoach.
        this.moreLess = kCal;
        this.mailCoach = calorie;
        this.packageNameLess = kcalText;
        this.profile = avatarImage;
        this.rvUserProfile = postList;
        this.scheduleTime = userServingText;
        this.tvSubscribeOnValue = dateAddedText;
        this.txtContent = dayOutlineText;
        this.whatsAppClient = startImage;
    }

    /**
     * Implemented by the subclass. The parameter named profile is the view model, not the profile
     * image field.
     */
    public abstract void setViewModel(UserPlanViewModel profile);

    /**
     * Holds the view model set by the subclass; getViewModel returns it as is, including null when
     * nothing has been set.
     */
    protected UserPlanViewModel mViewModel;

    public UserPlanViewModel getViewModel() {
        return mViewModel;
    }
}
