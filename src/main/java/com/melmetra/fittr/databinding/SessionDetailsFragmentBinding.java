/*
 * Holds public final references to the views of a coordinator-based screen. A subclass passes 24
 * views in a fixed parameter order, and the constructor keeps 18 of them under different field
 * names. Each field is filled by a specific argument in the assignment list, so a field's name
 * does not tell which argument fills it. No variable or observed state lives here: callers read
 * the fields directly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds a screen with a collapsing toolbar, a header area and a list of items.
 */
public abstract class SessionDetailsFragmentBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;

    /**
     * Filled from the nameText argument.
     */
    public final CustomFittrTextView coHostProfileName;

    /**
     * Filled from the recommendationLayout argument, a LinearLayout.
     */
    public final LinearLayout emptyView;

    /**
     * Filled from the rootLayout argument.
     */
    public final ConstraintLayout clCoHost;

    /**
     * Filled from the recommendCountText argument.
     */
    public final CustomFittrTextView expired;

    /**
     * Filled from the upcomingEventsList argument.
     */
    public final RecyclerView sessionAttendee;

    public final Toolbar toolbar;

    /**
     * Filled from the descriptionLayout argument.
     */
    public final ConstraintLayout joinWatchSession;

    /**
     * Filled from the recommendText argument.
     */
    public final CustomFittrTextView join;

    public final ImageView shareImage;

    /**
     * Filled from the eventDateText argument.
     */
    public final CustomFittrTextView sessionBy;

    /**
     * Filled from the dateText argument.
     */
    public final CustomFittrTextView sessionDescription;

    /**
     * Filled from the timeText argument.
     */
    public final CustomFittrTextView sessionTime;

    /**
     * Filled from the coordinatorLayout argument.
     */
    public final CoordinatorLayout mainLayout;

    /**
     * Filled from the locationText argument.
     */
    public final CustomFittrTextView watchNow;

    /**
     * Filled from the slotsLeftText argument.
     */
    public final CustomFittrTextView sessionTitle;

    public final ImageView backImage;

    /**
     * Filled from the upcomingLayout argument.
     */
    public final LinearLayout peopleJoined;

    /**
     * Text fields are matched by position, not name. titleText is recommendCountText and
     * subtitleText is recommendText. reviewText is eventDateText and footerText is locationText.
     * The dateText field holds timeText, while the dateText argument lands in ratingText.
     * durationText is slotsLeftText. infoLayout is recommendationLayout, tabLayout is
     * upcomingLayout, headerLayout is descriptionLayout, itemList is upcomingEventsList and
     * backImage is eventImage.
     */
    protected SessionDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appBarLayout, CustomFittrTextView header,
            ConstraintLayout rootLayout,
                                       CircleImageView avatarImage,
                                       CustomFittrTextView nameText, RelativeLayout relativeBadge,
        LinearLayout recommendationLayout,
                                       CustomFittrTextView recommendCountText,
                                       CustomFittrTextView recommendText,
                                       ConstraintLayout descriptionLayout,
                                       CoordinatorLayout coordinatorLayout,
                                       CustomFittrTextView subjectText, LinearLayout upcomingLayout,
        NestedScrollView detailsLayout,
                                       RecyclerView upcomingEventsList, CustomFittrTextView eventDateText,
        CustomFittrTextView dateText,
                                       ImageView eventImage,
                                       CustomFittrTextView timeText,
                                       CustomFittrTextView slotsLeftText,
                                       Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar,
        ImageView shareImage,
                                       CustomFittrTextView locationText) {
        // Six arguments get no field: appBarLayout, header, relativeBadge, subjectText,
        // detailsLayout and collapsingToolbar. Many arguments share CustomFittrTextView, so a
        // subclass that passes them out of order still compiles but fills the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.coHostProfileName = nameText;
        this.emptyView = recommendationLayout;
        this.clCoHost = rootLayout;
        this.expired = recommendCountText;
        this.sessionAttendee = upcomingEventsList;
        this.toolbar = toolbar;
        this.joinWatchSession = descriptionLayout;
        this.join = recommendText;
        this.shareImage = shareImage;
        this.sessionBy = eventDateText;
        this.sessionDescription = dateText;
        this.sessionTime = timeText;
        this.mainLayout = coordinatorLayout;
        this.watchNow = locationText;
        this.sessionTitle = slotsLeftText;
        this.backImage = eventImage;
        this.peopleJoined = upcomingLayout;
    }

}
