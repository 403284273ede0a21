/*
 * Abstract data-binding for a post detail screen built from a collapsing app bar and a
 * NestedScrollView body. It holds like, comment and share controls, author info, a toro video
 * Container, a nested ProfileHeaderBinding9 and a PostDetailViewModel variable. A concrete
 * subclass passes every view into the constructor and implements setViewModel. Callers reach the
 * views through the public final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.postdetail.PostDetailViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public abstract class RecipeDetailBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  /**
   * titleText and articleTitle refer to one view, because both are assigned from the titleText
   * argument.
   */
  public final CustomFittrTextView titleText;
    public final CustomFittrTextView articleTitle;

  public final AppBarLayout appBar;

  public final CustomFittrTextView authorText;

  public final CustomFittrTextView articleDescription;

  public final CustomFittrTextView readTimeText;

  public final LinearLayout tagsLayout;

  public final ImageView shareButton;

  public final CustomFittrTextView viewsText;

  public final CustomFittrTextView articleCategory;

  public final RelativeLayout headerLayout;

  public final RelativeLayout footerLayout;

  public final ImageView moreActionsLink;

  public final CustomButton followButton;

  public final NestedScrollView scrollView;

  public final ImageView playIcon;

  public final HeartImageView likeButton;

  public final View divider;

  public final CustomFittrTextView likesText;

  public final LinearLayout likeLayout;

  public final CustomFittrTextView commentsText;

  public final LinearLayout mediaLayout;

  /**
   * A toro Container, assigned from the mediaContainer argument.
   */
  public final Container nestedVideoList;

  public final CircleImageView profileImage;

  public final CustomFittrTextView userName;

  public final CustomFittrTextView descriptionText;

  public final CustomFittrTextView ctaText;

  public final ProfileHeaderBinding9 profileHeader;

  public final LinearLayout bottomLayout;

  public final CustomFittrTextView errorText;

  public final CustomFittrTextView emptyText;

  /**
   * View model binding variable; this class never assigns it, so it stays null unless a subclass
   * sets it.
   */
  protected PostDetailViewModel mViewModel;

  public final android.widget.ImageView bookmark;

    public final com.melmetra.fittr.widgets.CustomFittrTextView textComment;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvStartCount;

    /**
     * Arguments map to fields by position, and several fields take a parameter with a different
     * name. articleDescription gets dateText, shareButton gets shareIcon, articleCategory gets
     * categoryText and moreActionsLink gets menuIcon. Likewise likeLayout gets commentsLayout,
     * nestedVideoList gets mediaContainer and userName gets profileNameText. Changing the
     * parameter order changes which view each field refers to.
     */
    protected RecipeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, CustomFittrTextView titleText, AppBarLayout appBar,
      CustomFittrTextView authorText, CustomFittrTextView dateText,
      LinearLayout topInfoLayout, CustomFittrTextView readTimeText,
      LinearLayout tagsLayout, ImageView shareIcon, CustomFittrTextView viewsText,
      CustomFittrTextView categoryText, CustomFittrTextView statusText,
      CustomFittrTextView difficultyText, RelativeLayout headerLayout,
      RelativeLayout footerLayout, ImageView menuIcon, CustomButton followButton,
      CustomFittrTextView reasonText, NestedScrollView scrollView, ImageView playIcon,
      HeartImageView likeButton, View divider, LinearLayout metaBar,
      LinearLayout statsLayout, CustomFittrTextView likesText,
      LinearLayout commentsLayout, CustomFittrTextView commentsText,
      CustomFittrTextView requestsText, LinearLayout mediaLayout, Container mediaContainer,
      CustomFittrTextView imagesText, CircleImageView profileImage,
      CustomFittrTextView profileNameText, Toolbar descriptionLabel,
      CollapsingToolbarLayout descriptionCard, CustomFittrTextView descriptionText,
      CustomFittrTextView ctaText, ProfileHeaderBinding9 profileHeader,
      LinearLayout bottomLayout, CustomFittrTextView errorText, LinearLayout tabsLayout,
      CustomFittrTextView emptyText, CustomFittrTextView saveButton, android.widget.ImageView bookmark, com.melmetra.fittr.widgets.CustomFittrTextView textComment, com.melmetra.fittr.widgets.CustomFittrTextView tvStartCount) {
    super(_bindingComponent, _root, _localFieldCount);
        // The three trailing arguments are stored first. Each final field is assigned once, so the
        // order of these assignments does not matter.
        this.tvStartCount = tvStartCount;
        this.textComment = textComment;
        this.bookmark = bookmark;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
        this.articleTitle = titleText;
    this.appBar = appBar;
    this.authorText = authorText;
    this.articleDescription = dateText;
    this.readTimeText = readTimeText;
    this.tagsLayout = tagsLayout;
    this.shareButton = shareIcon;
    this.viewsText = viewsText;
    this.articleCategory = categoryText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.moreActionsLink = menuIcon;
    this.followButton = followButton;
    this.scrollView = scrollView;
    this.playIcon = playIcon;
    this.likeButton = likeButton;
    this.divider = divider;
    this.likesText = likesText;
    this.likeLayout = commentsLayout;
    this.commentsText = commentsText;
    this.mediaLayout = mediaLayout;
    this.nestedVideoList = mediaContainer;
    this.profileImage = profileImage;
    this.userName = profileNameText;
    this.descriptionText = descriptionText;
    this.ctaText = ctaText;
    this.profileHeader = profileHeader;
    this.bottomLayout = bottomLayout;
    this.errorText = errorText;
    this.emptyText = emptyText;
  }

  /**
   * Implemented by the concrete subclass to receive the PostDetailViewModel binding variable.
   */
  public abstract void setViewModel(PostDetailViewModel viewModel);
}
