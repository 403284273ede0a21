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
public abstract class CollapsingHeaderBinding2 extends ViewDataBinding {

    public final CircleImageView avatarImage;

    public final CustomFittrTextView nameText;

    public final LinearLayout infoLayout;

    public final ConstraintLayout rootLayout;

    public final CustomFittrTextView titleText;

    public final RecyclerView itemList;

    public final Toolbar toolbar;

    public final ConstraintLayout headerLayout;

    public final CustomFittrTextView subtitleText;

    public final ImageView shareImage;

    public final CustomFittrTextView reviewText;

    public final CustomFittrTextView ratingText;

    public final CustomFittrTextView dateText;

    public final CoordinatorLayout coordinatorLayout;

    public final CustomFittrTextView footerText;

    public final CustomFittrTextView durationText;

    public final ImageView backImage;

    public final LinearLayout tabLayout;

    /**
     * Text fields are matched by position, not name. titleText is recommendCountText and
     * subtitleText is recommendText. reviewText is eventDateText and footerText is locationText.
     * The dateText field holds timeText, while the dateText argument lands in ratingText.
     * durationText is slotsLeftText. infoLayout is recommendationLayout, tabLayout is
     * upcomingLayout, headerLayout is descriptionLayout, itemList is upcomingEventsList and
     * backImage is eventImage.
     */
    protected CollapsingHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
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
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoLayout = recommendationLayout;
        this.rootLayout = rootLayout;
        this.titleText = recommendCountText;
        this.itemList = upcomingEventsList;
        this.toolbar = toolbar;
        this.headerLayout = descriptionLayout;
        this.subtitleText = recommendText;
        this.shareImage = shareImage;
        this.reviewText = eventDateText;
        this.ratingText = dateText;
        this.dateText = timeText;
        this.coordinatorLayout = coordinatorLayout;
        this.footerText = locationText;
        this.durationText = slotsLeftText;
        this.backImage = eventImage;
        this.tabLayout = upcomingLayout;
    }

}
