/*
 * Binds one feed post card: it finds the card's views once, copies display values from a
 * FeedRecyclerModel into texts, images and visibilities, and routes taps on ten views to an
 * ItemClickListener. Setters store a variable and set a bit in mDirtyFlags (2 for the feed model,
 * 4 for the listener), invalidateAll sets 8, and a comment-binding change sets 1. requestRebind
 * later runs executeBindings, which takes and clears the bits under the lock and updates only the
 * groups those bits select. An included comment binding, newUserCommentView, is invalidated,
 * checked for pending work and executed along with this one.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

/**
 * Extends FeedPostItemBinding, which holds the view fields and the inherited mFeedModel and
 * mViewModel read here. It implements the click callback so every PositionClickListener built in
 * the constructor reports back to onItemClick with its source id.
 */
public class FeedItemBinding extends FeedPostItemBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Describes one included layout: the view at binding slot 21 holds feeds_comment_item,
        // whose binding lands in slot 24, and that slot is later cast to CommentBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(21,
                new String[]{"feeds_comment_item"},
                new int[]{24},
                new int[]{R.layout.feeds_comment_item});
        // Maps view ids that carry no binding expression to their slot in the bindings array;
        // these slots run from 25 up to 48, inside the 49 slots mapBindings is asked to fill.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_profile_image, 25);
        sViewsWithIds.put(R.id.badge_text, 26);
        sViewsWithIds.put(R.id.user_name, 27);
        sViewsWithIds.put(R.id.description_text, 28);
        sViewsWithIds.put(R.id.iv_live_session_play, 29);
        sViewsWithIds.put(R.id.live_button, 30);
        sViewsWithIds.put(R.id.post_content, 31);
        sViewsWithIds.put(R.id.media_container, 32);
        sViewsWithIds.put(R.id.views_and_like_divider, 33);
        sViewsWithIds.put(R.id.btn_like, 34);
        sViewsWithIds.put(R.id.text_like, 35);
        sViewsWithIds.put(R.id.btn_comment, 36);
        sViewsWithIds.put(R.id.text_comment, 37);
        sViewsWithIds.put(R.id.hideen_message, 38);
        sViewsWithIds.put(R.id.activity_title, 39);
        sViewsWithIds.put(R.id.comment_layout, 41);
        sViewsWithIds.put(R.id.hide_post_container, 42);
        sViewsWithIds.put(R.id.iv_share, 43);
        sViewsWithIds.put(R.id.likes_layout, 44);
        sViewsWithIds.put(R.id.ll_new_user_comment, 45);
        sViewsWithIds.put(R.id.more_options_link, 46);
        sViewsWithIds.put(R.id.tv_start_count, 47);
        sViewsWithIds.put(R.id.views_text, 48);
    }

    // views
    @NonNull
    private final MaterialCardView cardView2;
    // listeners
    private final View.OnClickListener mCallbackBookmark;
    /**
     * Each listener field holds a PositionClickListener built once in the constructor with its own
     * source id (Bookmark 8, Comments 4, Overflow 9, Views 5, Profile 6, Badge 2, Image 1, Share
     * 7, Likes 3), so rewiring a view reuses the same object.
     */
    private final View.OnClickListener mCallbackComments;
    private final View.OnClickListener mCallbackOverflow;
    private final View.OnClickListener mCallbackViews;
    private final View.OnClickListener mCallbackProfile;
    private final View.OnClickListener mCallbackBadge;
    private final View.OnClickListener mCallbackImage;
    private final View.OnClickListener mCallbackShare;
    private final View.OnClickListener mCallbackLikes;
    /**
     * Bit set of pending work, guarded by synchronized(this): 1 comment binding changed, 2 feed
     * model set, 4 listener set, 8 full rebind. executeBindings reads and zeroes it in one locked
     * step.
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the root and fills a 49-slot array with the tagged views, the id-mapped
     * views from sViewsWithIds and the included comment binding in slot 24; the private
     * constructor then hands each slot to a field.
     */
    public FeedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // The 1 is the count of local observable fields; field 0 is the included comment binding
        // that onFieldChange handles. Each cast must match the view type at that slot in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent,
                root,
                1,
                (CustomFittrTextView) bindings[2],
                (View) bindings[3],
                (CustomFittrTextView) bindings[26],
                (ImageView) bindings[19],
                (ImageView) bindings[36],
                (HeartImageView) bindings[34],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[25],
                (LinearLayout) bindings[17],
                (CustomFittrTextView) bindings[15],
                (CustomFittrTextView) bindings[10],
                (CustomFittrTextView) bindings[28],
                (ImageView) bindings[8],
                (CustomFittrTextView) bindings[9],
                (ConstraintLayout) bindings[22],
                (CustomFittrTextView) bindings[38],
                (LinearLayout) bindings[29],
                (ImageView) bindings[18],
                (View) bindings[20],
                (LinearLayout) bindings[16],
                (CustomFittrTextView) bindings[14],
                (CustomFittrTextView) bindings[30],
                (LinearLayout) bindings[21],
                (ConstraintLayout) bindings[32],
                (ImageView) bindings[5],
                (Container) bindings[11],
                (CommentBinding) bindings[24],
                (MaterialCardView) bindings[31],
                (ImageView) bindings[6],
                (CircleImageView) bindings[4],
                (CustomFittrTextView) bindings[37],
                (CustomFittrTextView) bindings[35],
                (CustomFittrTextView) bindings[7],
                (CustomFittrTextView) bindings[12],
                (CustomFittrTextView) bindings[23],
                (CustomFittrTextView) bindings[27],
                (View) bindings[33],
                (CustomFittrTextView) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[39]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.ImageView) bindings[46]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[47]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[48]
        );
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 8.
        this.mDirtyFlags = -1L;
        // Clears the tag each bound view carried in the layout, which mapBindings used to find it,
        // so the views do not keep it once bound.
        this.usernameText.setTag(null);
        this.headerDivider.setTag(null);
        this.likeIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.commentsText.setTag(null);
        this.captionText.setTag(null);
        this.shareIcon.setTag(null);
        this.dateText.setTag(null);
        this.menuIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.likesText.setTag(null);
        this.infoLayout.setTag(null);
        this.titleText.setTag(null);
        this.footerLayout.setTag(null);
        // The card root comes from slot 0 and is held in this class rather than in the superclass.
        this.cardView2 = (MaterialCardView) bindings[0];
        this.cardView2.setTag(null);
        this.avatarBadge.setTag(null);
        this.nestedVideoList.setTag(null);
        // Registers the included comment binding as contained, so its rebind requests go through
        // this binding and its pass runs from executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.newUserCommentView);
        this.mediaImage.setTag(null);
        this.avatar.setTag(null);
        this.timestampText.setTag(null);
        this.separatorView.setTag(null);
        this.mediaLayout.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallbackBookmark = new PositionClickListener(this, 8);
        // The number given to each listener is the sourceId that onItemClick receives; changing
        // one here changes which id a tap reports.
        mCallbackComments = new PositionClickListener(this, 4);
        mCallbackOverflow = new PositionClickListener(this, 9);
        mCallbackViews = new PositionClickListener(this, 5);
        mCallbackProfile = new PositionClickListener(this, 6);
        mCallbackBadge = new PositionClickListener(this, 2);
        mCallbackImage = new PositionClickListener(this, 1);
        mCallbackShare = new PositionClickListener(this, 7);
        mCallbackLikes = new PositionClickListener(this, 3);

        // Sets bit 8, so the first pass reads the model values and attaches all listeners.
        invalidateAll();
    }

    /**
     * Reports pending work when any own bit is set or when the included comment binding has work
     * of its own; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (newUserCommentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 8 rather than OR-ing it, dropping bits 1, 2 and 4; bit 8 alone already makes
        // executeBindings redo the model block (8 & 10 is nonzero) and the listener block.
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // The included binding is invalidated too, so its next pass redraws everything it holds.
        newUserCommentView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one this binding declares; any other id returns false, which tells
        // the library nothing needs rebinding.
        switch (localFieldId) {
            case 0:
                return onChangeCommentModel((CommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentModel(CommentBinding commentBinding, int fieldId) {
        // Only a change reported as BR._all sets bit 1; a change to one single property of the
        // comment binding returns false and schedules nothing here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // Listeners
    @Override
    public final void onItemClick(int sourceId, @NonNull View view) {
        // Every source id does the same thing: the current feedModel and the clicked view go to
        // viewModel, so the receiver must tell actions apart by the view. With no viewModel set,
        // the click is dropped. Ids map to 1 avatar, 2 avatarBadge, 3 likesText, 4
        // commentsText and commentLayout, 5 infoLayout, 6 actionLayout, 7 ivShare, 8 likeIcon and 9
        // moreOptionsLink.
        switch (sourceId) {
            case 1: {

                // The model and the listener are read at tap time, not captured at bind time, so a
                // tap after setFeedModel but before the next pass already sends the new model; a
                // null mFeedModel is passed on as is when a listener is set.
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 2: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);

                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 3: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 4: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 5: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 6: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 7: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 8: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
            case 9: {
                com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel feedModels = this.mFeedModel;
                com.melmetra.fittr.feed.action.ItemClickListener viewModelClick = this.mViewModel;
                boolean viewModelNotNull = (viewModelClick != null);
                if (viewModelNotNull) {
                    viewModelClick.onItemClicked(feedModels, view);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable com.melmetra.fittr.feed.action.ItemClickListener viewModel) {
        // Bit 4 is set, but executeBindings tests only 10 and 8, so a new listener rebinds no
        // view; it takes effect on the next tap because onItemClick reads mViewModel then.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Observers of this binding are notified under property id 29 before the rebind is
        // requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setFeedModel(@Nullable FeedRecyclerModel feedModel) {
        // Example: on a bound item mDirtyFlags goes from 0 to 2; in the next pass 2 & 10 is 2, so
        // all model values are rebound, while 2 & 8 is 0, so listeners are left as they are.
        // Passing null clears the texts and hides the optional views.
        this.mFeedModel = feedModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock and the views are set outside it; a setter
        // that runs during the pass sets bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once here. When it is null, every value below keeps its default: texts
        // clear, and the share, bookmark, comment, group, corporate and activity views become
        // GONE, while contentLayout and moreOptionsLink stay VISIBLE.
        FeedRecyclerModel feedModelVar = this.mFeedModel;
        // Each local starts at its default, so the view block below works the same whether the
        // model was null or not read.
        java.lang.String commentsContText = null;
        boolean showReported = false;
        java.lang.String mediaRatio = null;
        boolean isCorporateUser = false;
        boolean isActivity = false;
        java.lang.String likesContText = null;
        int bookmarkImage = 0;
        boolean isHidden = false;
        boolean canShare = false;
        int privacyImage = 0;
        java.lang.String groupName = null;
        boolean showGroupName = false;
        java.lang.CharSequence activityTitle = null;
        boolean canShowMediaCount = false;
        java.lang.String timeStampText = null;
        boolean showBookmark = false;
        boolean showComment = false;
        java.lang.String corporateTag = null;
        boolean showPrivacyImage = false;
        // With no model this stays null, and setComment below receives null.
        CommentFeedRecyclerModel feedCommentModel = null;
        java.lang.String userImage = null;
        java.lang.String viewsContText = null;
        java.lang.String corporateName = null;
        int reportedVisibility = 0;
        int corporateVisibility = 0;
        int activityVisibility = 0;
        int contentVisibility = 0;
        int hiddenVisibility = 0;
        int shareVisibility = 0;
        int groupNameVisibility = 0;
        int mediaCountVisibility = 0;
        int bookmarkVisibility = 0;
        int commentVisibility = 0;
        int privacyVisibility = 0;

        // 10 is bits 2 and 8: the model is read when the feed model was set or after
        // invalidateAll, not when only the listener or the comment binding changed.
        if ((dirtyFlags & 10) != 0) {

            // All getters are called in one run, so every view update below uses values read at
            // the same moment from one model.
            if (feedModelVar != null) {
                commentsContText = feedModelVar.getCommentsContText();
                showReported = feedModelVar.isReported();
                mediaRatio = feedModelVar.getMediaRatio();
                isCorporateUser = feedModelVar.isCorporateUser();
                isActivity = feedModelVar.isActivity();
                likesContText = feedModelVar.getLikesContText();
                bookmarkImage = feedModelVar.getBookmarkImage();
                isHidden = feedModelVar.isHidden();
                canShare = feedModelVar.getCanShare();
                privacyImage = feedModelVar.getPrivacyImage();
                groupName = feedModelVar.getGroupName();
                showGroupName = feedModelVar.getShowGroupName();
                activityTitle = feedModelVar.activityTitle();
                canShowMediaCount = feedModelVar.getCanShowMediaCount();
                timeStampText = feedModelVar.getTimeStampText();
                showBookmark = feedModelVar.getShowBookmark();
                showComment = feedModelVar.getShowComment();
                corporateTag = feedModelVar.getCorporateTag();
                showPrivacyImage = feedModelVar.getShowPrivacyImage();
                feedCommentModel = feedModelVar.getCommentModel();
                userImage = feedModelVar.getUserImage();
                viewsContText = feedModelVar.getViewsContText();
            }
            // Each of these blocks adds one bit to the local copy of the flags according to one
            // boolean; mDirtyFlags was already zeroed, so these bits last only for this pass.
            if ((dirtyFlags & 10) != 0) {
                if (showReported) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (isCorporateUser) {
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4194304;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (isActivity) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                // isHidden is the only flag that sets two bits, matching the two visibilities it
                // drives below.
                if (isHidden) {
                    dirtyFlags |= 524288;
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 262144;
                    dirtyFlags |= 16777216;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (canShare) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (showGroupName) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (canShowMediaCount) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (showBookmark) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (showComment) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (showPrivacyImage) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        if ((dirtyFlags & 10) != 0) {
            // Visibility uses the View constants 0 for VISIBLE and 8 for GONE. Reported posts
            // invert the usual rule and hide moreOptionsLink.
            reportedVisibility = showReported ? 8 : 0;
            corporateVisibility = isCorporateUser ? 0 : 8;
            activityVisibility = isActivity ? 0 : 8;
            // contentVisibility and hiddenVisibility are always opposite, so exactly one of
            // contentLayout and hidePostContainer is shown.
            contentVisibility = isHidden ? 8 : 0;
            hiddenVisibility = isHidden ? 0 : 8;
            // Example: canShare false gives 8, so ivShare is GONE; showGroupName true gives 0, so
            // shareIcon is shown.
            shareVisibility = canShare ? 0 : 8;
            groupNameVisibility = showGroupName ? 0 : 8;
            mediaCountVisibility = canShowMediaCount ? 0 : 8;
            bookmarkVisibility = showBookmark ? 0 : 8;
            commentVisibility = showComment ? 0 : 8;
            // This is formatted on every model pass, even with a null corporateTag when feedModel
            // is null. captionText is GONE in that case, since isCorporateUser stays false.
            corporateName = String.format(captionText.getResources().getString(R.string.corporate_name), corporateTag);
            privacyVisibility = showPrivacyImage ? 0 : 8;
        }
        // Views are touched only when the model block ran, so a pass caused by setViewModel alone
        // leaves every text and visibility as it was.
        if ((dirtyFlags & 10) != 0) {
            // usernameText and headerDivider both follow isActivity, and usernameText shows the
            // activity title.
            TextViewBindingAdapter.setText(usernameText, activityTitle);
            usernameText.setVisibility(activityVisibility);
            headerDivider.setVisibility(activityVisibility);
            // likeIcon follows showBookmark and shows the model's bookmark image resource.
            likeIcon.setVisibility(bookmarkVisibility);
            ViewExtensionsKt.loadImage(likeIcon, bookmarkImage, null, null, false, null);
            contentLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(commentsText, commentsContText);
            TextViewBindingAdapter.setText(captionText, corporateName);
            captionText.setVisibility(corporateVisibility);
            // shareIcon follows showGroupName, and dateText shows the group name.
            shareIcon.setVisibility(groupNameVisibility);
            TextViewBindingAdapter.setText(dateText, groupName);
            hidePostContainer.setVisibility(hiddenVisibility);
            ivShare.setVisibility(shareVisibility);
            // mediaLayout follows showComment.
            mediaLayout.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(likesText, likesContText);
            // nestedVideoList is given the mediaRatio string on every model pass, null included.
            ViewExtensionsKt.setAspectRatio(nestedVideoList, mediaRatio);
            // Hands the comment model to the included binding, which applies it in its own pass
            // started at the end of this method.
            newUserCommentView.setComment(feedCommentModel);
            // mediaImage follows showPrivacyImage and shows the privacyImage resource.
            mediaImage.setVisibility(privacyVisibility);
            ViewExtensionsKt.loadImage(mediaImage, privacyImage, null, null, false, null);
            // The avatar is loaded from the userImage string, with the profile drawable resolved
            // from the avatar's own context as the second argument; the two other loads here pass
            // a model resource id and null in that place.
            ViewExtensionsKt.loadImage(avatar, userImage,
                    AppCompatResources.getDrawable(avatar.getContext(), R.drawable.profile), null, true, null);
            TextViewBindingAdapter.setText(timestampText, timeStampText);
            // separatorView follows canShowMediaCount.
            separatorView.setVisibility(mediaCountVisibility);
            moreOptionsLink.setVisibility(reportedVisibility);
            TextViewBindingAdapter.setText(viewsText, viewsContText);
        }
        // Only bit 8 attaches listeners, so this runs on the constructor's pass and after each
        // later invalidateAll, reusing the same listener objects every time.
        if ((dirtyFlags & 8) != 0) {
            this.likeIcon.setOnClickListener(this.mCallbackBookmark);
            this.actionLayout.setOnClickListener(this.mCallbackProfile);
            this.commentsText.setOnClickListener(this.mCallbackComments);
            this.commentLayout.setOnClickListener(this.mCallbackComments);
            this.ivShare.setOnClickListener(this.mCallbackShare);
            this.infoLayout.setOnClickListener(this.mCallbackViews);
            this.likesText.setOnClickListener(this.mCallbackLikes);
            this.avatarBadge.setOnClickListener(this.mCallbackBadge);
            this.avatar.setOnClickListener(this.mCallbackImage);
            this.moreOptionsLink.setOnClickListener(this.mCallbackOverflow);
        }
        // Runs the included comment binding's pending work on every pass, even when this binding
        // had no bits of its own.
        ViewDataBinding.executeBindingsOn(this.newUserCommentView);
    }

    /**
     * Returns false for every id, so feedModel and viewModel can only be set through the typed
     * setters above.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
