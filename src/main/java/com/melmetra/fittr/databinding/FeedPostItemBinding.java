/*
 * Holds typed references to every view of a feed post item, plus two variables: an
 * ItemClickListener named viewModel and a FeedRecyclerModel named feedModel. The static inflate
 * methods inflate R.layout.feeds_post_item through ViewDataBinding.inflateInternal and cast the
 * result to this type. The constructor copies its arguments into final fields, several of them
 * under different names, so a field's name does not always match the parameter that fills it.
 * Concrete subclasses implement the two setters; the getters only read the protected fields.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public abstract class FeedPostItemBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setViewModel stores a listener here; getViewModel returns this
     * value.
     */
    protected ItemClickListener mViewModel;
    /**
     * Backing field for getFeedModel; null until a subclass stores a model.
     */
    protected FeedRecyclerModel mFeedModel;
    // views
    @NonNull
    public final CustomFittrTextView usernameText;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final CustomFittrTextView badgeText;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final HeartImageView btnLike;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final CustomFittrTextView likesText;
    @NonNull
    public final CustomFittrTextView commentsText;
    @NonNull
    public final CustomFittrTextView shareText;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final CustomFittrTextView captionText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout ivLiveSessionPlay;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final View separatorView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CustomFittrTextView dateText;
    @NonNull
    public final CustomFittrTextView liveButton;
    @NonNull
    public final LinearLayout mediaLayout;
    @NonNull
    public final ImageView avatarBadge;
    @NonNull
    public final Container nestedVideoList;
    /**
     * An included layout's binding, not a single view, filled from the contentBinding argument.
     */
    @NonNull
    public final CommentBinding newUserCommentView;
    @NonNull
    public final MaterialCardView postContent;
    @NonNull
    public final ImageView mediaImage;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final CustomFittrTextView titleText;
    @NonNull
    public final CustomFittrTextView subtitleText;
    @NonNull
    public final CustomFittrTextView descriptionText;
    @NonNull
    public final CustomFittrTextView userName;
    @NonNull
    public final View viewsAndLikeDivider;
    @NonNull
    public final CustomFittrTextView timestampText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView activityTitle;

    public final android.widget.ImageView btnBookmark;

    public final android.widget.LinearLayout commentLayout;

    public final android.widget.LinearLayout hidePostContainer;

    public final android.widget.ImageView ivShare;

    public final android.widget.LinearLayout likesLayout;

    public final android.widget.LinearLayout llNewUserComment;

    public final android.widget.ImageView moreOptionsLink;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvStartCount;

    public final com.melmetra.fittr.widgets.CustomFittrTextView viewsText;

    protected FeedPostItemBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFittrTextView usernameText
            , View headerDivider
            , CustomFittrTextView timeText
            , ImageView likeIcon
            , ImageView commentIcon
            , HeartImageView heartView
            , ConstraintLayout contentLayout
            , ConstraintLayout ytPlayButton
            , LinearLayout actionLayout
            , CustomFittrTextView likesText
            , CustomFittrTextView commentsText
            , CustomFittrTextView shareText
            , ImageView shareIcon
            , CustomFittrTextView captionText
            , ConstraintLayout footerLayout
            , CustomFittrTextView authorText
            , LinearLayout tagsLayout
            , ImageView menuIcon
            , View separatorView
            , LinearLayout infoLayout
            , CustomFittrTextView dateText
            , CustomFittrTextView locationText
            , LinearLayout mediaLayout
            , ConstraintLayout btnNavigate
            , ImageView avatarBadge
            , Container videoContainer
            , CommentBinding contentBinding
            , MaterialCardView cardView
            , ImageView mediaImage
            , CircleImageView avatar
            , CustomFittrTextView tvMeta
            , CustomFittrTextView tvTime
            , CustomFittrTextView titleText
            , CustomFittrTextView subtitleText
            , CustomFittrTextView descriptionText
            , CustomFittrTextView statusText
            , View bottomDivider
            , CustomFittrTextView timestampText, com.melmetra.fittr.widgets.CustomFittrTextView activityTitle, android.widget.ImageView btnBookmark, android.widget.LinearLayout commentLayout, android.widget.LinearLayout hidePostContainer, android.widget.ImageView ivShare, android.widget.LinearLayout likesLayout, android.widget.LinearLayout llNewUserComment, android.widget.ImageView moreOptionsLink, com.melmetra.fittr.widgets.CustomFittrTextView tvStartCount, com.melmetra.fittr.widgets.CustomFittrTextView viewsText) {
        // Assignments run in a different order from the parameters; each final field must be
        // assigned exactly once, and Java rejects the class otherwise.
        super(bindingComponent, root, localFieldCount);
        this.viewsText = viewsText;
        this.tvStartCount = tvStartCount;
        this.moreOptionsLink = moreOptionsLink;
        this.llNewUserComment = llNewUserComment;
        this.likesLayout = likesLayout;
        this.ivShare = ivShare;
        this.hidePostContainer = hidePostContainer;
        this.commentLayout = commentLayout;
        this.btnBookmark = btnBookmark;
        this.activityTitle = activityTitle;
        this.usernameText = usernameText;
        this.headerDivider = headerDivider;
        // badgeText is filled from the third argument, timeText.
        this.badgeText = timeText;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        // btnLike receives the HeartImageView passed as heartView.
        this.btnLike = heartView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.shareText = shareText;
        this.shareIcon = shareIcon;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        // ivLiveSessionPlay receives the LinearLayout passed as tagsLayout.
        this.ivLiveSessionPlay = tagsLayout;
        this.menuIcon = menuIcon;
        this.separatorView = separatorView;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
        // liveButton receives the text view passed as locationText.
        this.liveButton = locationText;
        this.mediaLayout = mediaLayout;
        this.avatarBadge = avatarBadge;
        // nestedVideoList receives videoContainer, and postContent below receives cardView.
        this.nestedVideoList = videoContainer;
        this.newUserCommentView = contentBinding;
        this.postContent = cardView;
        this.mediaImage = mediaImage;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        // userName is filled from statusText, and viewsAndLikeDivider below from bottomDivider.
        this.userName = statusText;
        this.viewsAndLikeDivider = bottomDivider;
        this.timestampText = timestampText;
    }

    /**
     * Passes DataBindingUtil's default component, for callers that have none of their own.
     */
    public static FeedPostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedPostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding; the cast succeeds only when the
        // feeds_post_item layout yields a FeedPostItemBinding, and throws ClassCastException
        // otherwise.
        return (FeedPostItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feeds_post_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract: the concrete binding decides how the listener reaches the views, while
     * getViewModel only reads mViewModel.
     */
    public abstract void setViewModel(@Nullable ItemClickListener viewModel);

    public abstract void setFeedModel(@Nullable FeedRecyclerModel feedModel);

    public ItemClickListener getViewModel() {
        return mViewModel;
    }

    public FeedRecyclerModel getFeedModel() {
        return mFeedModel;
    }
}
