/*
 * Exposes the views of a coach list cell as final fields for the code that fills in the cell. A
 * subclass hands all sixteen views to the constructor, which keeps thirteen of them and drops the
 * rest. Field names often differ from the argument that feeds them, so trace a view by its
 * parameter position rather than by its name.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MyCoachCellBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton followButton;

    @NonNull
    public final FittrImageView avatarImage;

    @NonNull
    public final CustomFittrTextView nameText;

    @NonNull
    public final CircleImageView coachImage;

    @NonNull
    public final CustomFittrTextView coachName;

    @NonNull
    public final CustomFittrTextView expireText;

    @NonNull
    public final LinearLayout layoutCoachHired;

    @NonNull
    public final LinearLayout layoutCoachNotHired;

    @NonNull
    public final FittrImageView emailButton;

    @NonNull
    public final CustomButton needHelpButton;

    @NonNull
    public final CustomFittrTextView packageNameMore;

    @NonNull
    public final CustomButton renewButton;

    @NonNull
    public final FittrImageView chatButton;

    /**
     * followingText, infoLayout and the argument named actionsLayout are accepted but not stored.
     */
    protected MyCoachCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomButton followButton, FittrImageView avatarImage, CustomFittrTextView nameText,
        CircleImageView profileImage, CustomFittrTextView bioText, CustomFittrTextView followingText,
        CustomFittrTextView followersText, LinearLayout infoLayout, LinearLayout statsLayout,
        LinearLayout ratingLayout, FittrImageView certifiedIcon, LinearLayout actionsLayout,
        CustomButton messageButton, CustomFittrTextView titleText, CustomButton inviteButton,
        FittrImageView badgeImage) {
        // Each field is final, so it is set exactly once here and cannot later be pointed at
        // another view.
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        // Several fields take differently named arguments: coachImage gets profileImage, coachName
        // gets bioText, expireText gets followersText and layoutCoachHired gets statsLayout.
        this.coachImage = profileImage;
        this.coachName = bioText;
        this.expireText = followersText;
        this.layoutCoachHired = statsLayout;
        // The layoutCoachNotHired field takes ratingLayout, and emailButton takes certifiedIcon. Because
        // types repeat, reordering parameters would compile and rebind different views.
        this.layoutCoachNotHired = ratingLayout;
        this.emailButton = certifiedIcon;
        // needHelpButton, packageNameMore, renewButton and chatButton take messageButton,
        // titleText, inviteButton and badgeImage, which are the last four arguments, in that
        // order.
        this.needHelpButton = messageButton;
        this.packageNameMore = titleText;
        this.renewButton = inviteButton;
        this.chatButton = badgeImage;
    }
}
