/*
 * Gives a recipe feed card typed access to its views and holds two data binding variables, the
 * RecipeFeedRecyclerModel being shown and an ItemClickListener. A caller inflates
 * R.layout.feeds_recipe_item through either inflate method, then passes values to setRecipe and
 * setListener, whose behaviour is left to the concrete subclass. The view fields are final and
 * fixed by the constructor, so mRecipe and mListener are the only fields in this class that can
 * change after construction.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.profile.v4.recycler_models.feed.RecipeFeedRecyclerModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedsRecipeItemBinding extends ViewDataBinding {
    @Bindable
    protected RecipeFeedRecyclerModel mRecipe;

    @Bindable
    protected ItemClickListener mListener;

    @NonNull
    public final CustomFittrTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomFittrTextView subtitleText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final HeartImageView heartImage;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final CustomFittrTextView likesText;

    @NonNull
    public final CustomFittrTextView repliesText;

    @NonNull
    public final CustomFittrTextView commentsText;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final CustomFittrTextView captionText;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final CustomFittrTextView footerText;

    @NonNull
    public final ImageView bookmarkIcon;

    /**
     * Unlike the other fields this one is not a View but a CommentBinding object, passed in whole
     * by the constructor, so its own views are reached through it.
     */
    @NonNull
    public final CommentBinding feedItemModel;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final CustomFittrTextView nameText;

    @NonNull
    public final CustomFittrTextView timeText;

    @NonNull
    public final CustomFittrTextView ingredientsText;

    @NonNull
    public final CustomFittrTextView caloriesText;

    @NonNull
    public final CustomFittrTextView proteinText;

    @NonNull
    public final CustomFittrTextView carbsText;

    @NonNull
    public final CustomFittrTextView fatText;

    @NonNull
    public final CustomFittrTextView servingText;

    @NonNull
    public final CustomFittrTextView prepTimeText;

    @NonNull
    public final CustomFittrTextView cookTimeText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CustomFittrTextView descriptionText;

    /**
     * Every view reference arrives as a positional argument, so the order of this long list must
     * match what the caller passes.
     */
    protected FeedsRecipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFittrTextView titleText, View divider, CustomFittrTextView subtitleText,
        ImageView thumbnailImage, ImageView shareIcon, HeartImageView heartImageView,
        LinearLayout actionsLayout, CustomFittrTextView likesText, CustomFittrTextView repliesText,
        CustomFittrTextView commentsText, ConstraintLayout headerLayout, ImageView moreIcon,
        CustomFittrTextView captionText, ConstraintLayout cardLayout, CustomFittrTextView nameText,
        ImageView badgeImage, View footerDivider, LinearLayout headerRow,
        CustomFittrTextView badgeText, ImageView bookmarkIcon, CommentBinding feedItemModel,
        CardView cardView, ImageView menuIcon, CircleImageView avatarImage, ImageView likeIcon,
        CustomFittrTextView timeText, CustomFittrTextView subtitleText2,
        ConstraintLayout cardLayout2, CustomFittrTextView ingredientsText,
        CustomFittrTextView titleText2, CustomFittrTextView timeText2,
        CustomFittrTextView caloriesText, CustomFittrTextView proteinText,
        CustomFittrTextView carbsText, CustomFittrTextView fatText,
        CustomFittrTextView servingText, CustomFittrTextView prepTimeText,
        CustomFittrTextView cookTimeText, View bottomDivider,
        CustomFittrTextView descriptionText) {
        // The super call must come first in Java; after it the arguments are copied into the final
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.shareIcon = shareIcon;
        // Several fields take differently named arguments: heartImageView becomes heartImage,
        // headerRow becomes footerLayout, badgeText becomes footerText, timeText becomes nameText
        // and subtitleText2 becomes timeText.
        this.heartImage = heartImageView;
        this.actionsLayout = actionsLayout;
        this.likesText = likesText;
        this.repliesText = repliesText;
        this.commentsText = commentsText;
        this.moreIcon = moreIcon;
        this.captionText = captionText;
        this.cardLayout = cardLayout;
        this.badgeImage = badgeImage;
        this.footerDivider = footerDivider;
        this.footerLayout = headerRow;
        this.footerText = badgeText;
        this.bookmarkIcon = bookmarkIcon;
        this.feedItemModel = feedItemModel;
        this.menuIcon = menuIcon;
        this.avatarImage = avatarImage;
        this.likeIcon = likeIcon;
        // nameText is taken from the timeText argument, and the next line fills timeText from
        // subtitleText2, so the two text fields do not share names with their sources.
        this.nameText = timeText;
        this.timeText = subtitleText2;
        this.ingredientsText = ingredientsText;
        this.caloriesText = caloriesText;
        this.proteinText = proteinText;
        this.carbsText = carbsText;
        this.fatText = fatText;
        this.servingText = servingText;
        this.prepTimeText = prepTimeText;
        this.cookTimeText = cookTimeText;
        this.bottomDivider = bottomDivider;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static FeedsRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedsRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.feeds_recipe_item; when attachToRoot is true and root is non-null the
        // card is added to root at once.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feeds_recipe_item, root, attachToRoot, component);
    }

    /**
     * Abstract, so the concrete subclass defines how the listener is stored and used; the
     * parameter may be null.
     */
    public abstract void setListener(@Nullable ItemClickListener listener);

    /**
     * Abstract and nullable like setListener; the concrete subclass decides how the recipe reaches
     * the views.
     */
    public abstract void setRecipe(@Nullable RecipeFeedRecyclerModel recipe);
}
