/*
 * Abstract binding for a swipeable card item. The subclass constructor supplies every view of the
 * card, from the card root, CardView and SwipeRevealLayout through the text views and badge
 * layout. This class keeps nine of them as public final fields for callers: the container and
 * overlay frames and seven image views (avatar, badge, check, left, right, menu and thumbnail).
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SwipeableCardBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView badge;
    public final FrameLayout containerLayout;
    public final ImageView checkIcon;
    public final ImageView leftIcon;
    public final ImageView thumbnail;
    public final ImageView menuIcon;
    public final ImageView rightIcon;
    public final FrameLayout overlayLayout;
    /**
     * Views arrive by position, so any change to these twenty-three parameters after the three
     * binding arguments must be repeated in every subclass call.
     */
    protected SwipeableCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout cardRoot
        , CardView card
        , FrameLayout containerLayout
        , LinearLayout contentLayout
        , CheckBox checkBox
        , ImageView leftIcon
        , ImageView rightIcon
        , ImageView thumbnail
        , ImageView badge
        , ImageView checkIcon
        , FrameLayout overlayLayout
        , ImageView avatar
        , ImageView menuIcon
        , LinearLayout badgeLayout
        , SwipeRevealLayout swipeLayout
        , CustomFittrTextView captionText
        , CustomFittrTextView footerText
        , CustomFittrTextView actionText
        , CustomFittrTextView subtitleText
        , LinearLayout extraLayout
        , CustomFittrTextView titleText
        , CustomFittrTextView valueText
        , RelativeLayout relativeLayout
        ) {
        // The parent constructor records the binding component, root view and observed field count
        // before the nine view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.checkIcon = checkIcon;
        this.overlayLayout = overlayLayout;
        this.avatar = avatar;
        this.menuIcon = menuIcon;
    }
}
