/*
 * Binds one profile header row to a ProfileUserInfoModel. inflate creates the binding from the
 * profile_info_item layout. setUserInfo, which a subclass implements, takes the model, and
 * getUserInfo returns mUserInfo. The constructor keeps nine views, including three CustomButtons,
 * a progress bar and two avatar images, and drops the LinearLayout that holds the buttons.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileUserInfoModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileInfoItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass or package code assigns it, so getUserInfo can return null.
     */
    protected ProfileUserInfoModel mUserInfo;
    public final ImageView avatarImage;
    public final CustomFittrTextView nameLabel;
    public final ImageView badgeImage;
    public final CustomButton followButton;
    public final CustomButton messageButton;
    public final CustomButton coverImage;
    public final CustomFittrTextView bioLabel;
    public final CircleImageView profileAvatar;
    public final ProgressBar progressBar;

    /**
     * buttonLayout is accepted but kept in no field, so callers can't reach the button container
     * through this binding.
     */
    protected ProfileInfoItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView avatarImage,
            CustomFittrTextView nameLabel, LinearLayout buttonLayout,
            ImageView badgeImage, CustomButton followButton,
            CustomButton messageButton, CustomButton coverImage,
            CustomFittrTextView bioLabel, CircleImageView profileAvatar,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
        this.badgeImage = badgeImage;
        this.followButton = followButton;
        this.messageButton = messageButton;
        this.coverImage = coverImage;
        this.bioLabel = bioLabel;
        this.profileAvatar = profileAvatar;
        this.progressBar = progressBar;
    }

    /**
     * Passes the default component from DataBindingUtil on to the four-argument overload.
     */
    public static ProfileInfoItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that inflates profile_info_item for root and attaches it only when
     * attachToRoot is true. It returns the binding typed as this class.
     */
    @Deprecated
    public static ProfileInfoItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_info_item, root, attachToRoot, component);
    }

    public abstract void setUserInfo(ProfileUserInfoModel userInfo);

    public ProfileUserInfoModel getUserInfo() {
        return mUserInfo;
    }
}
