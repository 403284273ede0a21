/*
 * Binds one article row of a feed. It maps the inflated row's views into 35 slots, copies display
 * values from an ArticleFeedRecyclerModel into them, and gives eleven clickable views their own
 * click listeners. The setters store the model or listener, set a bit in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the groups of views whose bits are set. Each click listener is a
 * PositionClickListener holding this binding and a fixed source id, and onItemClick forwards the
 * current model and the clicked view. The nested comment row is a contained binding that is
 * refreshed at the end of every pass.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;

public class ArticleFeedItemBinding extends com.melmetra.fittr.databinding.FeedsArticleItemBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    /**
     * Describes the one included layout: feeds_comment_item sits inside slot 1 (feedContainer),
     * and its binding lands in slot 27, which the private constructor casts to CommentBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1,
                new String[]{"feeds_comment_item"},
                new int[]{27},
                new int[]{com.melmetra.fittr.R.layout.feeds_comment_item});
        // Views reached only by id take slots 28 to 34, after the tagged views in slots 0 to 26
        // and the include in slot 27. That is why both IncludedLayouts and mapBindings are sized
        // to 35.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melmetra.fittr.R.id.post_content, 28);
        sViewsWithIds.put(com.melmetra.fittr.R.id.views_and_like_divider, 29);
        sViewsWithIds.put(com.melmetra.fittr.R.id.btn_like, 30);
        sViewsWithIds.put(com.melmetra.fittr.R.id.text_like, 31);
        sViewsWithIds.put(com.melmetra.fittr.R.id.btn_comment, 32);
        sViewsWithIds.put(com.melmetra.fittr.R.id.text_comment, 33);
        sViewsWithIds.put(com.melmetra.fittr.R.id.hideen_message, 34);
    }

    /**
     * Each listener field is a PositionClickListener built once in the constructor, with this
     * binding as its OnItemClickCallback and its own source id.
     */
    @NonNull
    private final android.view.View.OnClickListener mediaClickListener;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout feedContainer;
    @NonNull
    private final android.view.View.OnClickListener likeClickListener;
    /**
     * feedCard (slot 0, the row root) and feedContainer (slot 1) are kept in this class, so they
     * are read from the array here rather than passed to super.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView feedCard;
    @NonNull
    private final android.view.View.OnClickListener avatarClickListener;
    @NonNull
    private final android.view.View.OnClickListener bookmarkClickListener;
    @NonNull
    private final android.view.View.OnClickListener profileClickListener;
    @NonNull
    private final android.view.View.OnClickListener commentClickListener;
    @NonNull
    private final android.view.View.OnClickListener reportClickListener;
    @NonNull
    private final android.view.View.OnClickListener moreClickListener;
    @NonNull
    private final android.view.View.OnClickListener shareClickListener;
    // value fields
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener viewCommentsClickListener;
    @NonNull
    private final android.view.View.OnClickListener viewsClickListener;

    /**
     * mapBindings walks root and fills a 35-entry array using the include table and the id table;
     * the private constructor then casts each slot to its view type.
     */
    public ArticleFeedItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 35, com.melmetra.fittr.databinding.ArticleFeedItemBinding.sIncludes, com.melmetra.fittr.databinding.ArticleFeedItemBinding.sViewsWithIds));
    }

    private ArticleFeedItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @NonNull java.lang.Object[] bindings) {
        // The 1 is the number of observed child bindings. commentBinding is local field 0, which
        // is why onFieldChange handles only case 0. Each cast ties a slot to a base-class view, so
        // the argument order must match the base constructor.
        super(bindingComponent, root, 1
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (android.view.View) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[32]
                , (com.melmetra.fittr.widgets.HeartImageView) bindings[30]
                , (android.widget.LinearLayout) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[19]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[34]
                , (android.widget.ImageView) bindings[22]
                , (android.view.View) bindings[24]
                , (android.widget.LinearLayout) bindings[20]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18]
                , (android.widget.ImageView) bindings[7]
                , (com.melmetra.fittr.databinding.CommentBinding) bindings[27]
                , (androidx.cardview.widget.CardView) bindings[28]
                , (android.widget.ImageView) bindings[8]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[33]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[31]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[26]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (android.view.View) bindings[29]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[17]
        );
        // mapBindings finds these views by their binding tags. Clearing each tag afterwards leaves
        // the view's tag free for other code.
        this.commentsCountText.setTag(null);
        this.summaryText.setTag(null);
        this.headerText.setTag(null);
        this.repliesText.setTag(null);
        this.moreIcon.setTag(null);
        this.headerDivider.setTag(null);
        this.likeIcon.setTag(null);
        this.footerLayout.setTag(null);
        this.dateText.setTag(null);
        this.likesCountText.setTag(null);
        this.likesLayout.setTag(null);
        this.actionText.setTag(null);
        this.footerDivider.setTag(null);
        this.badgeIcon.setTag(null);
        this.commentIcon.setTag(null);
        this.profileImage.setTag(null);
        this.timeText.setTag(null);
        this.feedCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.feedCard.setTag(null);
        this.feedContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.feedContainer.setTag(null);
        this.nameText.setTag(null);
        // Registers commentBinding as a contained binding, so its change notifications reach
        // onFieldChange as local field 0.
        setContainedBinding(this.commentBinding);
        this.actionIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.actionsLayout.setTag(null);
        this.footerTitleText.setTag(null);
        this.moreText.setTag(null);
        // Links root to this binding, so the binding can be looked up from the root view.
        setRootTag(root);
        // listeners
        mediaClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 4);
        likeClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 5);
        avatarClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        bookmarkClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 10);
        profileClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        commentClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        reportClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 11);
        moreClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 8);
        shareClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 9);
        viewCommentsClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 6);
        viewsClickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 7);
        // Runs after every listener field is assigned, so the first pass, flagged with 0x8, finds
        // all eleven listeners ready to attach.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags. If no bit is set, the check falls through to the comment
        // include, so pending work there also counts as pending here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 replaces any earlier bits. It is the one bit that triggers both the model-value
            // block (mask 0xc) and the listener block (mask 0x8) in executeBindings.
            mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so its own views are rebuilt on the same pass
        // through executeBindingsOn.
        commentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the comment include, is observed. Any other id returns false, and no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeCommentInclude((com.melmetra.fittr.databinding.CommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentInclude(com.melmetra.fittr.databinding.CommentBinding CommentInclude, int fieldId) {
        // Only a whole-binding change (BR._all) sets 0x1, and returning true makes the base class
        // schedule a rebind. No mask in executeBindings tests 0x1, so that pass only re-runs
        // executeBindingsOn(commentBinding).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId, android.view.View view) {
        // localize variables for thread safety
        com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel article = this.mModel;
        boolean actionListenerJavaLangObjectNull = false;
        com.melmetra.fittr.feed.action.ItemClickListener actionListener = this.mItemClickListener;

        // Every source id from 1 to 11 makes the same onItemClicked(article, view) call, so the
        // receiver has to tell clicks apart by the view it gets. A null listener or an id outside
        // 1 to 11 does nothing, and article is null if no model was ever set.
        actionListenerJavaLangObjectNull = (actionListener) != (null);
        if (actionListenerJavaLangObjectNull) {
            switch (sourceId) {
                case 1: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 2: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 3: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 4: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 5: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 6: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 7: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 8: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 9: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 10: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
                case 11: {
                    actionListener.onItemClicked(article, view);
                    break;
                }
            }
        }
    }

    @Override
    public void setItemClickListener(@Nullable com.melmetra.fittr.feed.action.ItemClickListener actionListener) {
        // No mask in executeBindings tests 0x2. A new listener still takes effect on the next
        // click, because onItemClick reads mItemClickListener on every call.
        this.mItemClickListener = actionListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel article) {
        // 0x4 falls inside mask 0xc, so the next pass rewrites every model-driven view but does
        // not reattach the click listeners.
        this.mModel = article;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter called while this pass runs sets its bit
        // again, and that change is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel article = this.mModel;
        // The input bits are 0x1 (comment include changed), 0x2 (listener set), 0x4 (model set)
        // and 0x8 (invalidateAll). Mask 0xc is non-zero after setModel or invalidateAll. Example:
        // setModel alone gives 0x4 & 0xc = 0x4, so model values are rebound, while 0x4 & 0x8 = 0
        // skips the listener block.
        long articleDirtyFlags = dirtyFlags & 0xcL;
        java.lang.String articleCommentsContText = null;
        java.lang.String articleMediaSignature = null;
        java.lang.String articleLikesContText = null;
        int articleBookmarkImage = 0;
        java.lang.String articleCategory = null;
        java.lang.String articleDescriptionText = null;
        int articlePrivacyImage = 0;
        java.lang.String articleUserName = null;
        java.lang.CharSequence articleActivityTitle = null;
        java.lang.String articleTimeStampText = null;
        java.lang.String articleCorporateTag = null;
        java.lang.String articleGroupName = null;
        java.lang.String articleMediaUrl = null;
        java.lang.String articleTitle = null;
        java.lang.String articleUserImage = null;
        CommentFeedRecyclerModel articleCommentModel = null;
        java.lang.String articleViewsContText = null;
        java.lang.String corporateNameFormatted = null;
        int reportedVisibility = 0;
        int feedContainerVisibility = 0;
        int normalContentVisibility = 0;
        int showCategoryVisibility = 0;
        int showCommentVisibility = 0;
        int corporateUserVisibility = 0;
        int activityVisibility = 0;
        int canShareVisibility = 0;
        int showGroupNameVisibility = 0;
        int coachVisibility = 0;
        int privacyImageVisibility = 0;

        if (articleDirtyFlags != 0L) {
            boolean articleReported = false;
            boolean articleIsHidden = false;
            boolean articleShowCategory = false;
            boolean articleShowComment = false;
            boolean articleCorporateUser = false;
            boolean articleActivity = false;
            boolean articleCanShare = false;
            boolean articleShowGroupName = false;
            boolean articleCoach = false;
            boolean articleShowPrivacyImage = false;

            // With a null article every text stays null and every boolean stays false. Only
            // actionsLayout and feedContainer end up VISIBLE; footerDivider and the other optional
            // views become GONE.
            if (article != null) {
                articleCommentsContText = article.getCommentsContText();
                articleReported = article.isReported();
                articleMediaSignature = article.getMediaSignature();
                articleLikesContText = article.getLikesContText();
                articleBookmarkImage = article.getBookmarkImage();
                articleIsHidden = article.isHidden();
                articleShowCategory = article.getShowCategory();
                articleDescriptionText = article.getDescriptionText();
                articlePrivacyImage = article.getPrivacyImage();
                articleUserName = article.getUserName();
                articleActivityTitle = article.activityTitle();
                articleShowComment = article.getShowComment();
                articleCorporateTag = article.getCorporateTag();
                articleTitle = article.getTitle();
                articleUserImage = article.getUserImage();
                articleCorporateUser = article.isCorporateUser();
                articleActivity = article.isActivity();
                articleCanShare = article.getCanShare();
                articleGroupName = article.getGroupName();
                articleCategory = article.getArticleCategory();
                articleShowGroupName = article.getShowGroupName();
                articleMediaUrl = article.getMediaUrl();
                articleCoach = article.isCoach();
                articleTimeStampText = article.getTimeStampText();
                articleShowPrivacyImage = article.getShowPrivacyImage();
                articleCommentModel = article.getCommentModel();
                articleViewsContText = article.getViewsContText();
            }

            if (articleDirtyFlags != 0L) {
                // Each boolean below adds one bit of a pair to the local dirtyFlags; for example,
                // reported adds 0x200 and not reported adds 0x100. All pair bits are 0x10 or
                // higher, so they never touch the four input bits and do not change which blocks
                // run below.
                dirtyFlags |= articleReported ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (articleIsHidden) {
                    dirtyFlags |= 0x80000L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleShowCategory ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleShowComment ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleCorporateUser ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleActivity ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleCanShare ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleShowGroupName ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleCoach ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= articleShowPrivacyImage ? 0x20L : 0x10L;
            }

            // isReported true gives GONE, which hides actionsLayout, the view that carries
            // reportClickListener.
            reportedVisibility = articleReported ? View.GONE : View.VISIBLE;
            // feedContainer and footerDivider always get opposite visibilities, so exactly one of
            // them shows.
            feedContainerVisibility = articleIsHidden ? View.GONE : View.VISIBLE;
            normalContentVisibility = articleIsHidden ? View.VISIBLE : View.GONE;
            showCategoryVisibility = articleShowCategory ? View.VISIBLE : View.GONE;
            // The same showComment value drives both commentIcon and the root view of the comment
            // include.
            showCommentVisibility = articleShowComment ? View.VISIBLE : View.GONE;
            // The format string is read through likesCountText's resources and filled with
            // corporateTag. This runs even for a null article, with a null tag argument, and the
            // text shows only when isCorporateUser gives VISIBLE.
            corporateNameFormatted = java.lang.String.format(this.likesCountText.getResources().getString(com.melmetra.fittr.R.string.corporate_name), articleCorporateTag);
            corporateUserVisibility = articleCorporateUser ? View.VISIBLE : View.GONE;
            activityVisibility = articleActivity ? View.VISIBLE : View.GONE;
            canShareVisibility = articleCanShare ? View.VISIBLE : View.GONE;
            showGroupNameVisibility = articleShowGroupName ? View.VISIBLE : View.GONE;
            coachVisibility = articleCoach ? View.VISIBLE : View.GONE;
            privacyImageVisibility = articleShowPrivacyImage ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as the computation above, so views are written only in a pass that
        // also computed their values. With a null article every text is set to null and 0 is
        // passed for the bookmark and privacy images.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.commentsCountText, articleActivityTitle);
            this.commentsCountText.setVisibility(activityVisibility);
            this.summaryText.setVisibility(activityVisibility);
            TextViewBindingAdapter.setText(this.headerText, articleCategory);
            this.headerText.setVisibility(showCategoryVisibility);
            TextViewBindingAdapter.setText(this.repliesText, articleDescriptionText);
            // moreIcon gets the media URL, with the feed_default_image drawable and mediaSignature
            // passed alongside; avatarImage below gets the user image with the profile drawable in
            // the same position.
            ViewExtensionsKt.loadImage(this.moreIcon, articleMediaUrl,
                    AppCompatResources.getDrawable(this.moreIcon.getContext(), com.melmetra.fittr.R.drawable.feed_default_image), null, true,
                    articleMediaSignature);
            this.headerDivider.setVisibility(coachVisibility);
            ViewExtensionsKt.loadImage(this.likeIcon, articleBookmarkImage, null, null, false, null);
            TextViewBindingAdapter.setText(this.dateText, articleCommentsContText);
            TextViewBindingAdapter.setText(this.likesCountText, corporateNameFormatted);
            this.likesCountText.setVisibility(corporateUserVisibility);
            this.likesLayout.setVisibility(showGroupNameVisibility);
            TextViewBindingAdapter.setText(this.actionText, articleGroupName);
            this.footerDivider.setVisibility(normalContentVisibility);
            this.badgeIcon.setVisibility(canShareVisibility);
            this.commentIcon.setVisibility(showCommentVisibility);
            TextViewBindingAdapter.setText(this.timeText, articleLikesContText);
            this.feedContainer.setVisibility(feedContainerVisibility);
            // The comment model is handed to the include even when showComment is false and the
            // include's root is GONE.
            this.commentBinding.setComment(articleCommentModel);
            this.commentBinding.getRoot().setVisibility(showCommentVisibility);
            this.actionIcon.setVisibility(privacyImageVisibility);
            ViewExtensionsKt.loadImage(this.actionIcon, articlePrivacyImage, null, null, false, null);
            ViewExtensionsKt.loadImage(this.avatarImage, articleUserImage,
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), com.melmetra.fittr.R.drawable.profile), null, true, null);
            TextViewBindingAdapter.setText(this.captionText, articleTimeStampText);
            TextViewBindingAdapter.setText(this.footerText, articleTitle);
            this.actionsLayout.setVisibility(reportedVisibility);
            TextViewBindingAdapter.setText(this.footerTitleText, articleUserName);
            TextViewBindingAdapter.setText(this.moreText, articleViewsContText);
        }
        // Only invalidateAll sets 0x8, so listeners are attached in the first pass after
        // construction and again after each invalidateAll, never after setModel alone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.moreIcon.setOnClickListener(mediaClickListener);
            this.likeIcon.setOnClickListener(bookmarkClickListener);
            this.footerLayout.setOnClickListener(moreClickListener);
            this.dateText.setOnClickListener(viewCommentsClickListener);
            this.badgeIcon.setOnClickListener(shareClickListener);
            this.profileImage.setOnClickListener(viewsClickListener);
            this.timeText.setOnClickListener(likeClickListener);
            this.nameText.setOnClickListener(commentClickListener);
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.actionsLayout.setOnClickListener(reportClickListener);
            this.footerTitleText.setOnClickListener(profileClickListener);
        }
        // Runs on every pass, whatever the flags, so pending changes in the comment include are
        // applied together with this row.
        executeBindingsOn(commentBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the model and listener can be given only through setModel
        // and setItemClickListener.
        return false;
    }
}
