/*
 * Binds a profile social-info row. Its layouts, count texts, scroll view and dividers are set once
 * through the constructor and exposed as final fields. setSocialInfo is abstract, and the static
 * inflate methods build the binding from R.layout.profile_social_info_item.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialInfoModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProfileSocialInfoItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final LinearLayout instagramLayout;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final LinearLayout youtubeLayout;

  @NonNull
  public final CustomFittrTextView followersText;

  @NonNull
  public final CustomFittrTextView followingText;

  @NonNull
  public final HorizontalScrollView statsScroll;

  @NonNull
  public final CustomFittrTextView postsText;

  @NonNull
  public final CustomFittrTextView likesText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * A protected model slot for a subclass, null until it is assigned.
   */
  protected ProfileSocialInfoModel mSocialInfo;

  /**
   * Arguments are matched by position, and many share a type. Of the five LinearLayouts, the first
   * three become facebookLayout, instagramLayout and twitterLayout, and the fifth becomes
   * youtubeLayout. The four CustomFittrTextViews map in order to followers, following, posts and
   * likes, with the HorizontalScrollView between the second and the third.
   */
  protected ProfileSocialInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout facebookLayout, LinearLayout instagramLayout, LinearLayout twitterLayout,
      LinearLayout extraLayout, LinearLayout youtubeLayout, CustomFittrTextView followersText,
      CustomFittrTextView followingText, HorizontalScrollView statsScroll,
      CustomFittrTextView postsText, CustomFittrTextView likesText, View dividerTop,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLayout = facebookLayout;
    this.instagramLayout = instagramLayout;
    this.twitterLayout = twitterLayout;
    this.youtubeLayout = youtubeLayout;
    this.followersText = followersText;
    this.followingText = followingText;
    this.statsScroll = statsScroll;
    this.postsText = postsText;
    this.likesText = likesText;
    // The two plain View dividers come last, top before bottom.
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public abstract void setSocialInfo(@Nullable ProfileSocialInfoModel socialInfo);

  @NonNull
  public static ProfileSocialInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileSocialInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates profile_social_info_item under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ProfileSocialInfoItemBinding>inflateInternal(inflater, R.layout.profile_social_info_item, root, attachToRoot, component);
  }
}
