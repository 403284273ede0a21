/*
 * Binds one transformation feed card to a TransformationsFeedRecyclerModel and an
 * ItemClickListener. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then copies the model's values into texts, images, a rating bar and
 * visibilities. A nested comment-item binding gets the model's comment model on each model bind
 * and is flushed on every pass. Eleven clickable views get PositionClickListener instances built
 * with this binding and ids 1 to 11, the ids onItemClick switches on. Dirty bits: 0x1 is a comment
 * change, 0x2 the callback, 0x4 the model, and 0x8 a full invalidation.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.TransformationsFeedRecyclerModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public class TransformationFeedItemBinding extends TransformationsFeedItemBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at index 1 (the ConstraintLayout kept as mboundView1) includes
        // feeds_comment_item, and that binding lands in slot 31.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, new String[]{"feeds_comment_item"}, new int[]{31},
                new int[]{R.layout.feeds_comment_item});
        // Views that have ids but no expressions take slots 32 to 45, after slots 0 to 31, which
        // the tagged views and the include use.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_text, 32);
        sViewsWithIds.put(R.id.post_content, 33);
        sViewsWithIds.put(R.id.trainer_image_layout, 34);
        sViewsWithIds.put(R.id.coach_badge, 35);
        sViewsWithIds.put(R.id.coach_name_layout, 36);
        sViewsWithIds.put(R.id.views_and_like_divider, 37);
        sViewsWithIds.put(R.id.btn_like, 38);
        sViewsWithIds.put(R.id.text_like, 39);
        sViewsWithIds.put(R.id.btn_comment, 40);
        sViewsWithIds.put(R.id.text_comment, 41);
        sViewsWithIds.put(R.id.hideen_message, 42);
        sViewsWithIds.put(R.id.coach_category, 43);
        sViewsWithIds.put(R.id.coach_rating, 44);
        sViewsWithIds.put(R.id.tv_start_count, 45);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    private final MaterialCardView mboundView0;
    private final ConstraintLayout mboundView1;
    /**
     * These are final listeners created once in the constructor. executeBindings attaches them
     * only on a full invalidation, because they never change.
     */
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback11;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback9;
    private final View.OnClickListener clickCallback10;
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback8;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback1;

    public TransformationFeedItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Forty-six slots: 0 to 31 for the tagged views and the include, 32 to 45 for the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Reached from onFieldChange when local field 0, the nested comment binding, reports a change.
     * The second argument is the changed property id passed on from onFieldChange. Only id 0 sets
     * bit 0x1 and returns true, which lets the base class schedule a rebind. Any other property id
     * is ignored and returns false.
     */
    private boolean onCommentChanged(CommentBinding backingPropIndex1, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested comment binding also counts, even when this binding's own
        // flags are clear.
        if (newUserCommentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. Bit 0x8 alone still drives
                // every model step and the listener attachment, because those steps test 0xc and
                // 0x8.
                mDirtyFlags = 8;
        }
        // Invalidates the nested comment binding too, so the two rebind together.
        newUserCommentView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. Every other id falls through to false, so no rebind is
        // requested for it.
        switch (localFieldId) {
            case 0 :
                return onCommentChanged(
                        (CommentBinding) object,fieldId);
        }
        return false;
    }

    // every clickable view forwards the current feed model to the callback
    @Override
    public final void onItemClick(int sourceId , View callbackArg) {
        // Reads both fields at click time, so a callback or model set after the listeners were
        // attached is still used. A null callback makes the click do nothing, and a null model is
        // passed on as null.
        TransformationsFeedRecyclerModel feedModel = mFeedModel;
        ItemClickListener callback = mCallback;
        boolean nonnullCallback =  (callback == null ? false : true);
        // All eleven ids take the same path. The id only tells which listener fired, and the
        // clicked view itself is passed on as callbackArg.
        switch (sourceId) {
            case 1: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 2: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 3: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 4: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 5: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 6: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 7: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 8: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 9: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 10: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
            case 11: {
                if (nonnullCallback) {
                    callback.onItemClicked(
                            feedModel, callbackArg);
                }
                break;
            }
        }
    }

    @Override
    public void setCallback(ItemClickListener Callback) {
        // Sets bit 0x2, but no step in executeBindings tests that bit. The new callback takes
        // effect because onItemClick reads mCallback on each click.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setFeedModel(TransformationsFeedRecyclerModel FeedModel) {
        // Bit 0x4 lies inside mask 0xc, so the next pass re-reads every model getter and updates
        // all model-driven views.
        this.mFeedModel = FeedModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(62);
        // requestRebind schedules the pass rather than running it here.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Setter calls made during the pass set fresh
        // bits that stay pending instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock. A model set after the flag copy is still used here, and its own
        // bit keeps it pending for the next pass.
        TransformationsFeedRecyclerModel feedModel = mFeedModel;
        // These defaults apply when the model is null: null texts, zero image resources and
        // rating, and false booleans.
        float feedModelTrainerRatings = 0.0F;
        long feedModelDirtyFlags = dirtyFlags & 0xcL;
        CharSequence feedModelActivityTitle = null;
        Trainer feedModelTrainer = null;
        java.lang.String feedModelCommentsContText = null;
        java.lang.String feedModelTrainerImage = null;
        java.lang.String feedModelTrainerName = null;
        java.lang.String feedModelLikesContText = null;
        java.lang.String feedModelUserName = null;
        java.lang.String feedModelCorporateTag = null;
        java.lang.String feedModelTierName = null;
        java.lang.String feedModelUserImage = null;
        java.lang.String feedModelGroupName = null;
        java.lang.String feedModelTimeStampText = null;
        CommentFeedRecyclerModel feedModelCommentModel = null;
        java.lang.String feedModelViewsContText = null;
        java.lang.String stringFormatCorporateNameFeedModelCorporateTag = null;
        int feedModelBookmarkImage = 0;
        int feedModelPrivacyImage = 0;
        boolean feedModelIsReported = false;
        boolean feedModelHide = false;
        boolean feedModelShowComment = false;
        boolean feedModelIsCorporateUser = false;
        boolean feedModelIsActivity = false;
        boolean feedModelShowMediaRecycler = false;
        boolean feedModelCanShare = false;
        boolean feedModelShowGroupName = false;
        boolean feedModelCanShowMediaCount = false;
        boolean feedModelIsCoach = false;
        boolean feedModelShowPrivacyImage = false;
        int reportTextVisibility = 0;
        int cardLayoutVisibility = 0;
        int hiddenLayoutVisibility = 0;
        int commentVisibility = 0;
        int corporateNameVisibility = 0;
        int activityTitleVisibility = 0;
        int mediaContainerVisibility = 0;
        int shareIconVisibility = 0;
        int groupIconVisibility = 0;
        int mediaCountVisibility = 0;
        int coachLabelVisibility = 0;
        int privacyIconVisibility = 0;
        int coachLayoutVisibility = 0;
        // Only a model change or a full invalidation (0x4 or 0x8) re-reads the model. A
        // comment-only or callback-only change skips every view update below except the nested
        // flush.
        if (feedModelDirtyFlags != 0) {
            // With a null model every getter is skipped and the defaults drive the views.
            // mboundView1 and statsLayout stay VISIBLE. Every other view whose visibility is set
            // becomes GONE, including footerLayout because the trainer is then null.
            if (feedModel != null) {
                feedModelCommentsContText = feedModel.getCommentsContText();
                feedModelIsReported = feedModel.isReported();
                feedModelTrainerImage = feedModel.getTrainerImage();
                feedModelTrainerName = feedModel.getTrainerName();
                feedModelLikesContText = feedModel.getLikesContText();
                feedModelBookmarkImage = feedModel.getBookmarkImage();
                feedModelHide = feedModel.isHidden();
                feedModelTrainer = feedModel.getTrainer();
                feedModelPrivacyImage = feedModel.getPrivacyImage();
                feedModelUserName = feedModel.getUserName();
                feedModelActivityTitle = feedModel.activityTitle();
                feedModelShowComment = feedModel.getShowComment();
                feedModelCorporateTag = feedModel.getCorporateTag();
                feedModelTierName = feedModel.getTierName();
                feedModelUserImage = feedModel.getUserImage();
                feedModelIsCorporateUser = feedModel.isCorporateUser();
                feedModelIsActivity = feedModel.isActivity();
                feedModelShowMediaRecycler = feedModel.getShowMediaRecycler();
                feedModelCanShare = feedModel.getCanShare();
                feedModelGroupName = feedModel.getGroupName();
                feedModelShowGroupName = feedModel.getShowGroupName();
                feedModelCanShowMediaCount = feedModel.getCanShowMediaCount();
                feedModelIsCoach = feedModel.isCoach();
                feedModelTimeStampText = feedModel.getTimeStampText();
                feedModelShowPrivacyImage = feedModel.getShowPrivacyImage();
                feedModelCommentModel = feedModel.getCommentModel();
                feedModelViewsContText = feedModel.getViewsContText();
                feedModelTrainerRatings = feedModel.getTrainerRatings();
            }
            if (feedModelDirtyFlags != 0) {
                if (feedModelIsReported) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelHide) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelShowComment) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelIsCorporateUser) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelIsActivity) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelShowMediaRecycler) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelCanShare) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelShowGroupName) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelCanShowMediaCount) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelIsCoach) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelShowPrivacyImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // isReported works inverted: true gives statsLayout GONE and false gives VISIBLE.
            reportTextVisibility = ((feedModelIsReported) ? (View.GONE) : (View.VISIBLE));
            // isHidden drives two views in opposite directions. True gives mboundView1 GONE and
            // cardLayout VISIBLE, false the reverse, so exactly one of them shows.
            cardLayoutVisibility = ((feedModelHide) ? (View.GONE) : (View.VISIBLE));
            hiddenLayoutVisibility = ((feedModelHide) ? (View.VISIBLE) : (View.GONE));
            boolean feedModelTrainerIsNull = (feedModelTrainer) == (null);
            commentVisibility = ((feedModelShowComment) ? (View.VISIBLE) : (View.GONE));
            // The format string is read from statsText's resources on every model bind, even
            // when the corporate name is hidden. The tag is passed through unchanged.
            stringFormatCorporateNameFeedModelCorporateTag = String.format(this.statsText.getResources().getString(R.string.corporate_name), feedModelCorporateTag);
            // Each remaining boolean maps true to VISIBLE and false to GONE, so a false value
            // hides its view.
            corporateNameVisibility = ((feedModelIsCorporateUser) ? (View.VISIBLE) : (View.GONE));
            activityTitleVisibility = ((feedModelIsActivity) ? (View.VISIBLE) : (View.GONE));
            mediaContainerVisibility = ((feedModelShowMediaRecycler) ? (View.VISIBLE) : (View.GONE));
            shareIconVisibility = ((feedModelCanShare) ? (View.VISIBLE) : (View.GONE));
            groupIconVisibility = ((feedModelShowGroupName) ? (View.VISIBLE) : (View.GONE));
            mediaCountVisibility = ((feedModelCanShowMediaCount) ? (View.VISIBLE) : (View.GONE));
            coachLabelVisibility = ((feedModelIsCoach) ? (View.VISIBLE) : (View.GONE));
            privacyIconVisibility = ((feedModelShowPrivacyImage) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0xcL) != 0) {
                if (feedModelTrainerIsNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // footerLayout depends on whether a trainer is present, not on a flag. A null trainer,
            // including when the model is null, gives GONE.
            coachLayoutVisibility = ((feedModelTrainerIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Every model-driven view is set in this block, under the same mask as the reads above. A
        // pass without 0x4 or 0x8 leaves texts, images and visibilities as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.activityTitle, feedModelActivityTitle);
            this.activityTitle.setVisibility(activityTitleVisibility);
            // The divider shares the activity title's visibility, so both appear only when
            // isActivity is true.
            this.divider.setVisibility(activityTitleVisibility);
            this.commentsText.setVisibility(coachLabelVisibility);
            ViewExtensionsKt.loadImage(this.avatarImage, feedModelBookmarkImage, null, null, false, null);
            TextViewBindingAdapter.setText(this.likesText, feedModelTierName);
            this.footerLayout.setVisibility(coachLayoutVisibility);
            ImageView coachImageView = this.playIcon;
            // The trainer image is loaded with the profile drawable, taken from the view's own
            // context, passed as an argument. The user image below is loaded the same way.
            ViewExtensionsKt.loadImage(coachImageView, feedModelTrainerImage,
                    AppCompatResources.getDrawable(coachImageView.getContext(), R.drawable.profile), null, true, null);
            TextViewBindingAdapter.setText(this.ratingText, feedModelTrainerName);
            // The rating is 0.0 when the model is null.
            RatingBarBindingAdapter.setRating(this.coachRating, feedModelTrainerRatings);
            TextViewBindingAdapter.setText(this.captionText, feedModelCommentsContText);
            TextViewBindingAdapter.setText(this.statsText, stringFormatCorporateNameFeedModelCorporateTag);
            this.statsText.setVisibility(corporateNameVisibility);
            this.moreIcon.setVisibility(groupIconVisibility);
            TextViewBindingAdapter.setText(this.userNameText, feedModelGroupName);
            this.cardLayout.setVisibility(hiddenLayoutVisibility);
            this.shareText.setVisibility(shareIconVisibility);
            this.actionsLayout.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(this.timeText, feedModelLikesContText);
            this.mboundView1.setVisibility(cardLayoutVisibility);
            this.mediaContainer.setVisibility(mediaContainerVisibility);
            // The nested binding receives the comment model here and is shown or hidden together
            // with actionsLayout, both decided by getShowComment.
            this.newUserCommentView.setComment(feedModelCommentModel);
            this.newUserCommentView.getRoot().setVisibility(commentVisibility);
            this.statsIcon.setVisibility(privacyIconVisibility);
            // The privacy icon takes both its visibility and its image resource from the model. A
            // zero resource is passed when the model is null.
            ViewExtensionsKt.loadImage(this.statsIcon, feedModelPrivacyImage, null, null, false, null);
            ImageView profileImageView = this.userImage;
            ViewExtensionsKt.loadImage(profileImageView, feedModelUserImage,
                    AppCompatResources.getDrawable(profileImageView.getContext(), R.drawable.profile), null, true, null);
            TextViewBindingAdapter.setText(this.locationText, feedModelTimeStampText);
            this.statsDivider.setVisibility(mediaCountVisibility);
            this.statsLayout.setVisibility(reportTextVisibility);
            TextViewBindingAdapter.setText(this.followText, feedModelUserName);
            TextViewBindingAdapter.setText(this.footerText, feedModelViewsContText);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers. They
        // are final and read the callback at click time, so later model or callback changes need
        // no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarImage.setOnClickListener(clickCallback10);
            this.nameText.setOnClickListener(clickCallback4);
            this.shareText.setOnClickListener(clickCallback8);
            this.captionText.setOnClickListener(clickCallback6);
            this.footerLayout.setOnClickListener(clickCallback9);
            this.badgeIcon.setOnClickListener(clickCallback7);
            this.timeText.setOnClickListener(clickCallback5);
            this.menuIcon.setOnClickListener(clickCallback3);
            this.userImage.setOnClickListener(clickCallback1);
            this.statsLayout.setOnClickListener(clickCallback11);
            this.followText.setOnClickListener(clickCallback2);
        }
        // This call sits outside both masks, so the nested comment binding flushes its pending
        // changes on every pass, including passes started only by bit 0x1.
        ViewDataBinding.executeBindingsOn(this.newUserCommentView);
    }

    private TransformationFeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange.
        // Views follow the parent's argument order, not slot order, and slots 43 to 45 come last.
        super(bindingComponent, root, 1
            , (CustomFittrTextView) bindings[2]
            , (View) bindings[3]
            , (CustomFittrTextView) bindings[5]
            , (ImageView) bindings[27]
            , (ImageView) bindings[40]
            , (HeartImageView) bindings[38]
            , (CustomFittrTextView) bindings[35]
            , (CustomFittrTextView) bindings[19]
            , (RelativeLayout) bindings[16]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[15]
            , (CustomFittrTextView) bindings[18]
            , (LinearLayout) bindings[36]
            , (RatingBar) bindings[20]
            , (LinearLayout) bindings[25]
            , (CustomFittrTextView) bindings[23]
            , (CustomFittrTextView) bindings[12]
            , (CustomFittrTextView) bindings[32]
            , (ImageView) bindings[10]
            , (CustomFittrTextView) bindings[11]
            , (ConstraintLayout) bindings[29]
            , (CustomFittrTextView) bindings[42]
            , (ImageView) bindings[26]
            , (View) bindings[28]
            , (LinearLayout) bindings[24]
            , (CustomFittrTextView) bindings[22]
            , (ImageView) bindings[7]
            , (Container) bindings[13]
            , (CommentBinding) bindings[31]
            , (CardView) bindings[33]
            , (ImageView) bindings[8]
            , (CircleImageView) bindings[4]
            , (CustomFittrTextView) bindings[41]
            , (CustomFittrTextView) bindings[39]
            , (CustomFittrTextView) bindings[9]
            , (FrameLayout) bindings[34]
            , (CustomFittrTextView) bindings[14]
            , (CustomFittrTextView) bindings[30]
            , (CustomFittrTextView) bindings[6]
            , (View) bindings[37]
            , (CustomFittrTextView) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[43]
                , (android.widget.RatingBar) bindings[44]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[45]
        );
        // Tags on the tagged views are cleared once the views are mapped. Views found through
        // sViewsWithIds are not touched.
        this.activityTitle.setTag(null);
        this.divider.setTag(null);
        this.commentsText.setTag(null);
        this.avatarImage.setTag(null);
        this.likesText.setTag(null);
        this.footerLayout.setTag(null);
        this.playIcon.setTag(null);
        this.nameText.setTag(null);
        this.ratingText.setTag(null);
        this.ratingBar.setTag(null);
        this.shareText.setTag(null);
        this.captionText.setTag(null);
        this.statsText.setTag(null);
        this.moreIcon.setTag(null);
        this.userNameText.setTag(null);
        this.cardLayout.setTag(null);
        this.nestedVideoList.setTag(null);
        this.actionsLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.menuIcon.setTag(null);
        this.mediaContainer.setTag(null);
        // Registers the included comment binding as contained by this one.
        setContainedBinding(this.newUserCommentView);
        this.statsIcon.setTag(null);
        this.userImage.setTag(null);
        this.locationText.setTag(null);
        this.statsDivider.setTag(null);
        this.statsLayout.setTag(null);
        this.followText.setTag(null);
        this.footerText.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Each listener gets this binding as its callback and an id from 1 to 11, the ids
        // onItemClick switches on. They are built after super so this can be passed, and before
        // invalidateAll so the first pass has them to attach.
        clickCallback3 = new PositionClickListener(this, 3);
        clickCallback11 = new PositionClickListener(this, 11);
        clickCallback4 = new PositionClickListener(this, 4);
        clickCallback9 = new PositionClickListener(this, 9);
        clickCallback10 = new PositionClickListener(this, 10);
        clickCallback7 = new PositionClickListener(this, 7);
        clickCallback2 = new PositionClickListener(this, 2);
        clickCallback8 = new PositionClickListener(this, 8);
        clickCallback5 = new PositionClickListener(this, 5);
        clickCallback6 = new PositionClickListener(this, 6);
        clickCallback1 = new PositionClickListener(this, 1);
        // Sets bit 0x8 and schedules the first pass, which binds the model views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so nothing is stored this way. The model and callback are
        // set only through their own setters.
        return false;
    }
}
