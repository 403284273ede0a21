/*
 * Abstract data-binding for the feeds_recipe_cell layout, which shows one recipe post in a feed.
 * It exposes the cell's images, like button, text views, layouts and two nested bindings as public
 * final fields, along with a Post variable. A concrete subclass passes every view into the
 * constructor and implements setPost. The inflate methods build the binding from the layout
 * resource, and getPost reads the stored Post back.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.widgets.AspectRatioImageView;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedsRecipeCellBinding extends ViewDataBinding {
  public final ImageView thumbnailImage;

  public final ImageView coverImage;

  /**
   * likeButton and btnLike are two names for one HeartImageView, because both are assigned from
   * the likeButton argument.
   */
  public final HeartImageView likeButton;
    public final HeartImageView btnLike;

  public final ImageView commentIcon;

  public final LinearLayout footerLayout;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView timeText;

  public final CustomFittrTextView servingsText;

  public final RelativeLayout headerLayout;

  public final ImageView shareIcon;

  public final View divider;

  public final LinearLayout detailsLayout;

  public final CustomFittrTextView caloriesText;

  public final ImageView menuIcon;

  /**
   * Nested binding for an included layout, filled from the buttonState argument.
   */
  public final ProfileItemBinding newUserCommentView;

  public final ImageView badgeIcon;

  public final CircleImageView userAvatar;

  public final AspectRatioImageView photo;

  public final LinearLayout tagsLayout;

  public final CustomFittrTextView sourceText;

  public final CustomFittrTextView recipeFoodType;

  public final CustomFittrTextView likesText;

  public final CustomFittrTextView commentsText;
    public final CustomFittrTextView timestamp;

  public final CustomFittrTextView tvCalorieValue;

  public final CustomFittrTextView tvCarbsValue;

  public final CustomFittrTextView tvFatsValue;

  public final CustomFittrTextView tvProteinValue;

  public final CustomFittrTextView fatText;

  public final ProfileHeaderBinding9 lottieHolder;

  public final CustomFittrTextView prepTimeText;

  public final CustomFittrTextView cookTimeText;

  /**
   * Post variable returned by getPost; this class never writes it, so it stays null until a
   * subclass assigns it.
   */
  protected Post mPost;


    public final android.widget.LinearLayout recipeContainer;

    public final com.melmetra.fittr.widgets.CustomFittrTextView viewsText;

    public final android.widget.LinearLayout hidePostContainer;

    public final com.melmetra.fittr.widgets.CustomFittrTextView undoBtn;

    public final com.melmetra.fittr.widgets.CustomFittrTextView recipeTitle;

    /**
     * Arguments are matched to fields by position, not by name. Several fields take a parameter
     * with a different name: recipeFoodType gets dateText, commentsText gets nutritionText and
     * timestamp gets commentsText. In the same way tvCalorieValue, tvCarbsValue, tvFatsValue and
     * tvProteinValue get ratingText, priceText, proteinText and carbsText. Reordering the
     * parameters therefore changes which view each field refers to.
     */
    protected FeedsRecipeCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailImage, ImageView coverImage, HeartImageView likeButton,
      ImageView commentIcon, LinearLayout footerLayout, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, CustomFittrTextView timeText,
      CustomFittrTextView servingsText, RelativeLayout headerLayout, ImageView shareIcon,
      LinearLayout actionLayout, View divider, LinearLayout infoLayout,
      LinearLayout detailsLayout, CustomFittrTextView caloriesText, LinearLayout statsLayout,
      ImageView menuIcon, ProfileItemBinding buttonState, ImageView badgeIcon,
      CircleImageView userAvatar, AspectRatioImageView photo, LinearLayout ratingLayout,
      LinearLayout tagsLayout, CustomFittrTextView sourceText, CustomFittrTextView dateText,
      RelativeLayout bottomLayout, CustomFittrTextView likesText,
      CustomFittrTextView nutritionText, CustomFittrTextView difficultyText,
      CustomFittrTextView commentsText, CustomFittrTextView ratingText,
      CustomFittrTextView priceText, CustomFittrTextView proteinText,
      CustomFittrTextView carbsText, CustomFittrTextView fatText,
      ProfileHeaderBinding9 lottieHolder, LinearLayout mediaLayout,
      CustomFittrTextView prepTimeText, LinearLayout extraLayout,
      CustomFittrTextView cookTimeText, android.widget.LinearLayout recipeContainer, com.melmetra.fittr.widgets.CustomFittrTextView viewsText, android.widget.LinearLayout hidePostContainer, com.melmetra.fittr.widgets.CustomFittrTextView undoBtn, com.melmetra.fittr.widgets.CustomFittrTextView recipeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        // The five trailing arguments are stored first. Each final field is assigned exactly once,
        // so the order of these assignments has no effect.
        this.recipeTitle = recipeTitle;
        this.undoBtn = undoBtn;
        this.hidePostContainer = hidePostContainer;
        this.viewsText = viewsText;
        this.recipeContainer = recipeContainer;
    this.thumbnailImage = thumbnailImage;
    this.coverImage = coverImage;
    this.likeButton = likeButton;
        this.btnLike = likeButton;
    this.commentIcon = commentIcon;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.servingsText = servingsText;
    this.headerLayout = headerLayout;
    this.shareIcon = shareIcon;
    this.divider = divider;
    this.detailsLayout = detailsLayout;
    this.caloriesText = caloriesText;
    this.menuIcon = menuIcon;
    this.newUserCommentView = buttonState;
    this.badgeIcon = badgeIcon;
    this.userAvatar = userAvatar;
    this.photo = photo;
    this.tagsLayout = tagsLayout;
    this.sourceText = sourceText;
    this.recipeFoodType = dateText;
    this.likesText = likesText;
    this.commentsText = nutritionText;
        this.timestamp = commentsText;
    this.tvCalorieValue = ratingText;
    this.tvCarbsValue = priceText;
    this.tvFatsValue = proteinText;
    this.tvProteinValue = carbsText;
    this.fatText = fatText;
    this.lottieHolder = lottieHolder;
    this.prepTimeText = prepTimeText;
    this.cookTimeText = cookTimeText;
  }

  /**
   * Implemented by the concrete subclass to receive the Post binding variable.
   */
  public abstract void setPost(Post post);

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the inflated cell is added
   * to root; otherwise root only supplies layout parameters.
   */
  public static FeedsRecipeCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation of R.layout.feeds_recipe_cell, but with an explicitly supplied binding
   * component.
   */
  @Deprecated
  public static FeedsRecipeCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feeds_recipe_cell, root, attachToRoot, component);
  }

    /**
     * Returns mPost as stored, or null if nothing has set it.
     */
    public Post getPost() {
        return mPost;
    }
}
