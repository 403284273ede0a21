/*
 * Holds six view references for a partner cell: two circular avatars, a check icon, a delete area
 * with its icon, and one text view. The subclass passes nine views, and container, animationLayout
 * and touchView are not kept.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PtPartnersCellLayoutBinding extends ViewDataBinding {

    /**
     * All six fields are final and set only in the constructor, so no view can be replaced after
     * binding.
     */
    public final CircleImageView avatarImage;

    public final ImageView checkIcon;

    public final CustomFittrTextView tvName;

    public final CircleImageView secondAvatar;

    public final FrameLayout deleteContainer;

    public final ImageView deleteIcon;

    /**
     * avatarImage is avatar and secondAvatar is profileAvatar. Both are CircleImageView, so
     * swapping them compiles. checkIcon comes from tickIcon, deleteContainer from deleteBackground
     * and messageText from goalText.
     */
    protected PtPartnersCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, CircleImageView avatar, FrameLayout deleteBackground,
            ImageView deleteIcon, CircleImageView profileAvatar, ImageView tickIcon,
            SwipeRevealLayout animationLayout, CustomFittrTextView goalText, RelativeLayout touchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatar;
        this.deleteContainer = deleteBackground;
        this.deleteIcon = deleteIcon;
        this.secondAvatar = profileAvatar;
        this.checkIcon = tickIcon;
        // tvName takes goalText, the only CustomFittrTextView parameter.
        this.tvName = goalText;
    }

}
