/*
 * Keeps final references to the views of a user card: a ConstraintLayout, two circular avatar
 * images, a badge image and three text views, all set once by the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final CircleImageView secondAvatarImage;

    @NonNull
    public final CustomFittrTextView tvTrainerName;

    @NonNull
    public final CustomFittrTextView tvTime;

    @NonNull
    public final CustomFittrTextView title;

    /**
     * Arguments map by position: avatar1 becomes avatarImage, avatar2 secondAvatarImage, nameText
     * tvTrainerName, subtitleText tvTime and countText title, so a caller passing views in a
     * different order points the fields at different views without any error.
     */
    protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout cardLayout, LinearLayout avatarsLayout, CircleImageView avatar1,
        ImageView badgeImage, CircleImageView avatar2, CustomFittrTextView nameText,
        CustomFittrTextView subtitleText, CustomFittrTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.avatarImage = avatar1;
        this.badgeImage = badgeImage;
        this.secondAvatarImage = avatar2;
        this.tvTrainerName = nameText;
        this.tvTime = subtitleText;
        this.title = countText;
    }
}
