/*
 * Binds the profile_post_recycler_cell layout for a feed post: cover and avatar images, like,
 * comment, share and menu controls, count texts, caption, post body, a shared-link preview, a
 * Container for video and two nested bindings. Many fields take their values from differently
 * named constructor arguments, and three fields are second names for another field's view.
 * setAspectRatio and setPost are abstract, so a subclass does the binding, while getAspectRatio
 * and getPost read mUserName and mPost back. Both inflate overloads reach
 * ViewDataBinding.inflateInternal with the same layout; the shorter one supplies the default
 * binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;
import com.melmetra.fittr.widgets.NoScrollCustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public abstract class ProfilePostCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final HeartImageView likeButton;
    /**
     * Filled from the same likeButton argument, so btnLike == likeButton always holds and a
     * listener set through either reaches one view.
     */
    public final HeartImageView btnLike;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CustomFittrTextView likesText;

  @NonNull
  public final CustomFittrTextView commentsText;

  @NonNull
  public final RelativeLayout countContainer;

  @NonNull
  public final ImageView menuIcon;
    /**
     * Same object as menuIcon; both names refer to one ImageView.
     */
    public final ImageView editPost;

  @NonNull
  public final CustomFittrTextView timeText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout layoutGroupName;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout captionLayout;

  @NonNull
  public final CustomFittrTextView captionText;

  @NonNull
  public final Container nestedVideoList;

  /**
   * Holds a ProfileItemBinding object, not a View, taken from the controls argument.
   */
  @NonNull
  public final ProfileItemBinding newUserCommentView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoScrollCustomFittrTextView postText;

  @NonNull
  public final CustomFittrTextView postTime;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CustomFittrTextView profileName;

  @NonNull
  public final CustomFittrTextView readMoreLink;

  @NonNull
  public final RelativeLayout sharedLinkContainer;

  @NonNull
  public final CustomFittrTextView sharedLinkDesc;

  @NonNull
  public final ImageView sharedLinkImage;

  @NonNull
  public final CustomFittrTextView sharedLinkTitle;

  @NonNull
  public final CustomFittrTextView viewsText;
    /**
     * Same object as viewsText, since both fields are assigned from the viewsText argument.
     */
    public final CustomFittrTextView tvStartCount;

  @NonNull
  public final CustomFittrTextView shareText;

  /**
   * A nested ProfileHeaderBinding9 object passed straight through from the reactions argument.
   */
  @NonNull
  public final ProfileHeaderBinding9 reactions;

  @NonNull
  public final CustomFittrTextView moreText;

  /**
   * getAspectRatio returns this field, and the String that setAspectRatio receives is named
   * userName; nothing in this class assigns it.
   */
  protected String mUserName;

  /**
   * Never assigned here, so getPost returns null until setPost's implementation or package code
   * stores a post.
   */
  protected Post mPost;

  /**
   * This and the seven fields after it come from the eight trailing constructor arguments and are
   * assigned first there; each is independent and final, so the order of those assignments has no
   * effect.
   */
  public final android.widget.ImageView ivProfileAvatar;

    public final android.widget.RelativeLayout hidePostContainer;

    public final com.melmetra.fittr.widgets.CustomFittrTextView undoBtn;

    public final android.widget.LinearLayout postContainer;

    public final android.widget.LinearLayout profileView;

    public final com.melmetra.fittr.widgets.CustomFittrTextView locationView;

    public final com.melmetra.fittr.widgets.CustomFittrTextView groupName;

    public final com.melmetra.fittr.widgets.CustomFittrTextView hideButton;

    /**
     * Positional: the eight trailing arguments must follow moreText in the order shown. Seven
     * arguments (actionsWrapper, inlineLayout, textViews, textViewsTwo, wrapperTwo, wrapperThree
     * and wrapperFour) go into no field. Many others are stored under new names, for example
     * headerLayout as countContainer, bodyText as postText, hashtagText as postTime and handleText
     * as readMoreLink, so searching by argument name misses them.
     */
    protected ProfilePostCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView avatarImage, HeartImageView likeButton, ImageView commentIcon,
      LinearLayout actionsLayout, CustomFittrTextView likesText, CustomFittrTextView commentsText,
      RelativeLayout headerLayout, ImageView menuIcon, CustomFittrTextView timeText,
      RelativeLayout footerLayout, LinearLayout wrapperLayout, View divider,
      LinearLayout actionsWrapper, LinearLayout captionLayout, CustomFittrTextView captionText,
      ConstraintLayout inlineLayout, Container videoContainer, ProfileItemBinding controls,
      LinearLayout contentLayout, NoScrollCustomFittrTextView bodyText,
      CustomFittrTextView hashtagText, ImageView shareIcon, CircleImageView profileImage,
      CustomFittrTextView nameText, CustomFittrTextView handleText, RelativeLayout bottomLayout,
      CustomFittrTextView dateText, ImageView bookmarkIcon, CustomFittrTextView replyText,
      CustomFittrTextView textViews, CustomFittrTextView textViewsTwo, CustomFittrTextView viewsText,
      CustomFittrTextView shareText, ProfileHeaderBinding9 reactions, LinearLayout wrapperTwo,
      LinearLayout wrapperThree, LinearLayout wrapperFour, CustomFittrTextView moreText, android.widget.ImageView ivProfileAvatar, android.widget.RelativeLayout hidePostContainer, com.melmetra.fittr.widgets.CustomFittrTextView undoBtn, android.widget.LinearLayout postContainer, android.widget.LinearLayout profileView, com.melmetra.fittr.widgets.CustomFittrTextView locationView, com.melmetra.fittr.widgets.CustomFittrTextView groupName, com.melmetra.fittr.widgets.CustomFittrTextView hideButton) {
    super(_bindingComponent, _root, _localFieldCount);
        this.hideButton = hideButton;
        this.groupName = groupName;
        this.locationView = locationView;
        this.profileView = profileView;
        this.postContainer = postContainer;
        this.undoBtn = undoBtn;
        this.hidePostContainer = hidePostContainer;
        this.ivProfileAvatar = ivProfileAvatar;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.likeButton = likeButton;
        this.btnLike = likeButton;
    this.commentIcon = commentIcon;
    this.actionsLayout = actionsLayout;
    this.likesText = likesText;
    this.commentsText = commentsText;
    this.countContainer = headerLayout;
    this.menuIcon = menuIcon;
        this.editPost = menuIcon;
    this.timeText = timeText;
    this.footerLayout = footerLayout;
    this.layoutGroupName = wrapperLayout;
    this.divider = divider;
    this.captionLayout = captionLayout;
    this.captionText = captionText;
    this.nestedVideoList = videoContainer;
    this.newUserCommentView = controls;
    this.contentLayout = contentLayout;
    this.postText = bodyText;
    this.postTime = hashtagText;
    this.shareIcon = shareIcon;
    this.profileImage = profileImage;
    this.profileName = nameText;
    this.readMoreLink = handleText;
    // The shared-link fields come from bottomLayout, dateText, bookmarkIcon and replyText, stored
    // as container, description, image and title respectively.
    this.sharedLinkContainer = bottomLayout;
    this.sharedLinkDesc = dateText;
    this.sharedLinkImage = bookmarkIcon;
    this.sharedLinkTitle = replyText;
    this.viewsText = viewsText;
        this.tvStartCount = viewsText;
    this.shareText = shareText;
    this.reactions = reactions;
    this.moreText = moreText;
  }

  /**
   * Abstract and nullable; a subclass decides where the String is stored and how it reaches the
   * views.
   */
  public abstract void setAspectRatio(@Nullable String userName);

  /**
   * Null is allowed by the annotation; the subclass implementation decides how a post is stored
   * and shown.
   */
  public abstract void setPost(@Nullable Post post);

  @NonNull
  public static ProfilePostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfilePostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding through its generic return type, so no cast is written here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.profile_post_recycler_cell, root, attachToRoot, component);
  }

    /**
     * Returns mUserName unchanged, so the result is that String or null.
     */
    public String getAspectRatio() {
        return mUserName;
    }

    public Post getPost() {
        return mPost;
    }
}
