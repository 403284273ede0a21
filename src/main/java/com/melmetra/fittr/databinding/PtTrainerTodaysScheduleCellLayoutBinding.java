/*
 * Holds typed handles on a schedule cell's views, which a subclass sets once: a profile layout, an
 * avatar, a badge icon, a time-slot list and two text views.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PtTrainerTodaysScheduleCellLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout profileRoot;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final RecyclerView recyclerViewTimeSlot;

    @NonNull
    public final CustomFittrTextView tvCategoryName;

    @NonNull
    public final CustomFittrTextView tvSessionCount;

    /**
     * Parameter names differ from field names: itemsList is stored as recyclerViewTimeSlot,
     * titleText as tvCategoryName and subtitleText as tvSessionCount. The last two share a type,
     * so their argument order decides which field gets which view.
     */
    protected PtTrainerTodaysScheduleCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout profileRoot, CircleImageView avatarImage, ImageView badgeIcon,
            RecyclerView itemsList, CustomFittrTextView titleText, CustomFittrTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileRoot = profileRoot;
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.recyclerViewTimeSlot = itemsList;
        this.tvCategoryName = titleText;
        this.tvSessionCount = subtitleText;
    }
}
