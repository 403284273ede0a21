/*
 * Holds typed views for a social-links row (a link icon, its container and three network icons)
 * plus a profile links model. inflate builds the row from profile_social_links_item and returns
 * the binding for it. The model is exposed through getProfileModel, and its setter is left to a
 * subclass.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialLinksModel;

public abstract class ProfileSocialLinksItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView linkIcon;

    @NonNull
    public final LinearLayout linkContainer;

    @NonNull
    public final ImageView instagramIcon;

    @NonNull
    public final ImageView twitterIcon;

    @NonNull
    public final ImageView youtubeIcon;

    /**
     * Null until assigned; getProfileModel returns it as is.
     */
    protected ProfileSocialLinksModel mProfileModel;

    protected ProfileSocialLinksItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView linkIcon, LinearLayout linkContainer,
            ImageView instagramIcon, ImageView twitterIcon, ImageView youtubeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkIcon = linkIcon;
        this.linkContainer = linkContainer;
        this.instagramIcon = instagramIcon;
        this.twitterIcon = twitterIcon;
        this.youtubeIcon = youtubeIcon;
    }

    public abstract void setProfileModel(@Nullable ProfileSocialLinksModel profileModel);

    @NonNull
    public static ProfileSocialLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileSocialLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot false,
        // root only supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_social_links_item, root, attachToRoot, component);
    }

    public ProfileSocialLinksModel getProfileModel() {
        return mProfileModel;
    }
}
