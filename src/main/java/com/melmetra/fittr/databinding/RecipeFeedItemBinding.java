/*
 * Binds one recipe post in a feed list. The constructor takes 42 views from the inflated layout,
 * including a nested comment binding, and creates ten click relays. setRecipe and setListener each
 * store a value, set a bit in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, reads each recipe field once, and pushes text, images and visibility into the
 * views. Taps on ten views come back through onItemClick, which forwards the recipe and the tapped
 * view to the current listener.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.RecipeFeedRecyclerModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;

/**
 * Serves as the callback for every PositionClickListener it creates, so all ten clickable views
 * share one dispatch method, told apart only by their source id.
 */
public class RecipeFeedItemBinding extends FeedsRecipeItemBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the 42-slot bindings array; setIncludes records that the view in
        // slot 1 holds one included comment layout whose binding object goes into slot 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(
                1, new String[]{"feeds_comment_item"}, new int[]{32}, new int[]{R.layout.feeds_comment_item});
        // Views that carry an id but no bound expression take slots 33 to 41, after all bound
        // views, and reach the superclass constructor through those slots (for example 37 and 39).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.post_content, 33);
        sViewsWithIds.put(R.id.recipe_image_container, 34);
        sViewsWithIds.put(R.id.food_info_container, 35);
        sViewsWithIds.put(R.id.views_and_like_divider, 36);
        sViewsWithIds.put(R.id.btn_like, 37);
        sViewsWithIds.put(R.id.text_like, 38);
        sViewsWithIds.put(R.id.btn_comment, 39);
        sViewsWithIds.put(R.id.text_comment, 40);
        sViewsWithIds.put(R.id.hideen_message, 41);
    }

    // views
    private final MaterialCardView cardView;
    /**
     * Taken from slot 1; it is the parent of the included comment layout and is shown or hidden as
     * a whole by the recipe's hidden flag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Each of the ten listeners wraps this binding with a fixed source id equal to its name's
     * suffix; that id is the only thing onItemClick uses to tell them apart.
     */
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener8;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener9;
    private final android.view.View.OnClickListener clickListener10;

    /**
     * Bit 0x1 marks a change in the included comment binding, 0x2 a new listener, 0x4 a new recipe
     * and 0x8 a full invalidation; the higher bits are only ever set inside executeBindings. All
     * bits start set until the constructor's invalidateAll replaces the value with 0x8, and every
     * read and write holds the lock on this object.
     */
    private long dirtyFlags = -1L;

    public RecipeFeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns the 42-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private RecipeFeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the included comment
        // binding, registered as field 0 by setContainedBinding below.
        super(bindingComponent, root, 1
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (View) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[39]
                , (com.melmetra.fittr.widgets.HeartImageView) bindings[37]
                , (android.widget.LinearLayout) bindings[26]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[24]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (android.widget.ImageView) bindings[10]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[41]
                , (android.widget.ImageView) bindings[27]
                , (View) bindings[29]
                , (android.widget.LinearLayout) bindings[25]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
                , (android.widget.ImageView) bindings[7]
                , (com.melmetra.fittr.databinding.CommentBinding) bindings[32]
                , (androidx.cardview.widget.CardView) bindings[33]
                , (android.widget.ImageView) bindings[8]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (android.widget.ImageView) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[40]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[38]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[17]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[31]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (View) bindings[36]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[22]
        );
        // Clearing each tag removes the marker that mapBindings used to find the view in the
        // layout.
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.cardLayout.setTag(null);
        this.repliesText.setTag(null);
        this.commentsText.setTag(null);
        this.captionText.setTag(null);
        this.actionsLayout.setTag(null);
        this.ingredientsText.setTag(null);
        this.moreIcon.setTag(null);
        this.servingText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.footerDivider.setTag(null);
        this.likesText.setTag(null);
        // Slots 0 and 1 are kept in this class rather than passed to the superclass, since only
        // this class touches them.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.badgeImage.setTag(null);
        // Registers the included binding as local field 0, so its changes arrive in onFieldChange
        // and it is rebound together with this binding.
        setContainedBinding(this.feedItemModel);
        this.menuIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.likeIcon.setTag(null);
        this.footerText.setTag(null);
        this.timeText.setTag(null);
        this.fatText.setTag(null);
        this.prepTimeText.setTag(null);
        this.caloriesText.setTag(null);
        this.carbsText.setTag(null);
        this.nameText.setTag(null);
        this.proteinText.setTag(null);
        this.footerLayout.setTag(null);
        this.cookTimeText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener7 = new com.melmetra.fittr.feed.PositionClickListener(this, 7);
        clickListener8 = new com.melmetra.fittr.feed.PositionClickListener(this, 8);
        clickListener1 = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        clickListener4 = new com.melmetra.fittr.feed.PositionClickListener(this, 4);
        clickListener6 = new com.melmetra.fittr.feed.PositionClickListener(this, 6);
        clickListener5 = new com.melmetra.fittr.feed.PositionClickListener(this, 5);
        clickListener2 = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        clickListener3 = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        clickListener9 = new com.melmetra.fittr.feed.PositionClickListener(this, 9);
        clickListener10 = new com.melmetra.fittr.feed.PositionClickListener(this, 10);

        // Must come after the listeners exist: it sets bit 0x8, and that bit is the only path by
        // which executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The local bits are checked under the lock; the included binding is asked separately
        // because it tracks its pending work in its own flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (feedItemModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so any recipe or listener bits already set are dropped; 0x8
            // alone still makes executeBindings reapply every recipe-driven view and attach the
            // listeners.
            dirtyFlags = 8L;
        }
        // The nested comment binding is invalidated as well, so it redraws fully in the same pass.
        feedItemModel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included comment binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeCommentItem((com.melmetra.fittr.databinding.CommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentItem(com.melmetra.fittr.databinding.CommentBinding CommentItem, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, which tells the binding framework the change
        // matters; any other field id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;

            }
        }
        return false;
    }

    /**
     * All ten ids, 1 to 10, do the same thing: with a non-null listener they pass the current
     * recipe, which may be null, and the tapped view, so the receiver must tell targets apart by
     * the view. mRecipe and mListener are read at tap time, so values set after the last rebind
     * already apply. A null listener or any other id makes the tap do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        RecipeFeedRecyclerModel recipeFeedRecyclerModel = mRecipe;
        ItemClickListener itemClickListener = mListener;

        switch (sourceId) {
            case 1: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 2: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 3: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 4: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 5: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 6: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 7: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 8: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 9: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
            case 10: {
                listenerNotNull = (itemClickListener) != (null);
                if (listenerNotNull) {
                    itemClickListener.onItemClicked(recipeFeedRecyclerModel, callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Stores the listener and sets bit 0x2; no step in executeBindings tests that bit, because
     * taps read mListener directly when they happen.
     */
    @Override
    public void setListener(com.melmetra.fittr.feed.action.ItemClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 0x4 falls inside the 0xc mask, so the next pass rereads every field of the model and
     * updates every recipe-driven view. A null recipe is accepted; that pass then applies null
     * text and default visibility.
     */
    @Override
    public void setRecipe(com.melmetra.fittr.profile.v4.recycler_models.feed.RecipeFeedRecyclerModel recipe) {
        this.mRecipe = recipe;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Takes the pending bits and clears them in one locked step, so a setter that runs during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecipeFeedRecyclerModel recipeFeedRecyclerModel = mRecipe;
        // Nonzero when a new recipe was set (0x4) or everything was invalidated (0x8).
        long recipeDirty = dirtyFlags & 0xcL;
        int activityVisibility;
        int bookmarkImage;
        int foodTypeImage;
        int privacyImage;
        String corporateName;
        int privacyImageVisibility;
        int reportedVisibility;
        String recipeDuration;
        String recipeTypeName;
        String likesContText;
        String userName;
        String protein;
        String title;
        int shareVisibility;
        int groupNameVisibility;
        String fats;
        String groupName;
        String carbs;
        String timeStampText;
        CommentFeedRecyclerModel commentModel;
        String viewsContText;
        int contentVisibility;
        String calories;
        String commentsContText;
        String mediaSignature;
        int hiddenContentVisibility;
        String userImage;
        int corporateVisibility;
        String cuisine;
        CharSequence activityTitle;
        int coachVisibility;
        String mediaUrl;
        int commentVisibility;

        if (recipeDirty != 0L) {
            boolean reported;
            boolean hidden;
            boolean showComment;
            String corporateTag;
            boolean corporateUser;
            boolean activity;
            boolean canShare;
            boolean showGroupName;
            boolean isCoach;
            boolean showPrivacyImage;
            // Each getter is called once here and cached in a local; the view updates below read
            // only these locals.
            if (recipeFeedRecyclerModel != null) {
                commentsContText = recipeFeedRecyclerModel.getCommentsContText();
                reported = recipeFeedRecyclerModel.isReported();
                recipeDuration = recipeFeedRecyclerModel.getRecipeDuration();
                cuisine = recipeFeedRecyclerModel.getCuisine();
                mediaSignature = recipeFeedRecyclerModel.getMediaSignature();
                recipeTypeName = recipeFeedRecyclerModel.getRecipeTypeName();
                likesContText = recipeFeedRecyclerModel.getLikesContText();
                bookmarkImage = recipeFeedRecyclerModel.getBookmarkImage();
                hidden = recipeFeedRecyclerModel.isHidden();
                foodTypeImage = recipeFeedRecyclerModel.getFoodTypeImage();
                privacyImage = recipeFeedRecyclerModel.getPrivacyImage();
                userName = recipeFeedRecyclerModel.getUserName();
                activityTitle = recipeFeedRecyclerModel.activityTitle();
                protein = recipeFeedRecyclerModel.getProtein();
                showComment = recipeFeedRecyclerModel.getShowComment();
                corporateTag = recipeFeedRecyclerModel.getCorporateTag();
                title = recipeFeedRecyclerModel.getTitle();
                userImage = recipeFeedRecyclerModel.getUserImage();
                corporateUser = recipeFeedRecyclerModel.isCorporateUser();
                activity = recipeFeedRecyclerModel.isActivity();
                fats = recipeFeedRecyclerModel.getFats();
                canShare = recipeFeedRecyclerModel.getCanShare();
                groupName = recipeFeedRecyclerModel.getGroupName();
                showGroupName = recipeFeedRecyclerModel.getShowGroupName();
                mediaUrl = recipeFeedRecyclerModel.getMediaUrl();
                carbs = recipeFeedRecyclerModel.getCarbs();
                isCoach = recipeFeedRecyclerModel.isCoach();
                timeStampText = recipeFeedRecyclerModel.getTimeStampText();
                showPrivacyImage = recipeFeedRecyclerModel.getShowPrivacyImage();
                commentModel = recipeFeedRecyclerModel.getCommentModel();
                viewsContText = recipeFeedRecyclerModel.getViewsContText();
                calories = recipeFeedRecyclerModel.getCalories();
            } else {
                // With no recipe every flag is false, images are resource 0 and texts are null;
                // traced below, footerLayout and contentLayout end up VISIBLE, moreIcon and the
                // other flag-driven views GONE.
                reported = false;
                bookmarkImage = 0;
                hidden = false;
                foodTypeImage = 0;
                privacyImage = 0;
                showComment = false;
                corporateUser = false;
                activity = false;
                canShare = false;
                showGroupName = false;
                isCoach = false;
                showPrivacyImage = false;
                calories = null;
                commentsContText = null;
                recipeDuration = null;
                cuisine = null;
                mediaSignature = null;
                recipeTypeName = null;
                likesContText = null;
                userName = null;
                activityTitle = null;
                protein = null;
                corporateTag = null;
                title = null;
                userImage = null;
                fats = null;
                groupName = null;
                mediaUrl = null;
                carbs = null;
                timeStampText = null;
                commentModel = null;
                viewsContText = null;
            }
            // these flags record which branch each value took; only the 0xc and 0x8 bits are read below
            if (recipeDirty != 0L) {
                dirtyFlags |= reported ? 0x200L : 0x100L;
            }
            // Inside this block recipeDirty is nonzero and OR never clears a bit, so each of these
            // checks is true whenever it is reached.
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= hidden ? (0x20000L | 0x800000L) : (0x10000L | 0x400000L);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= showComment ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= corporateUser ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= activity ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= canShare ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= showGroupName ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= isCoach ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= showPrivacyImage ? 0x20L : 0x10L;
            }
            // Example: a reported post gives GONE here, so footerLayout disappears; a post not
            // reported keeps it VISIBLE.
            reportedVisibility = reported ? android.view.View.GONE : android.view.View.VISIBLE;
            // Always the complement of hiddenContentVisibility, so exactly one of contentLayout
            // and moreIcon is shown.
            contentVisibility = hidden ? android.view.View.GONE : android.view.View.VISIBLE;
            hiddenContentVisibility = hidden ? android.view.View.VISIBLE : android.view.View.GONE;
            commentVisibility = showComment ? android.view.View.VISIBLE : android.view.View.GONE;
            // The corporate tag is inserted into the corporate_name string with String.format; the
            // resources come from commentsText, the same view that shows the result and whose
            // visibility follows corporateUser.
            corporateName = String.format(commentsText.getResources().getString(R.string.corporate_name), corporateTag);
            corporateVisibility = corporateUser ? android.view.View.VISIBLE : android.view.View.GONE;
            activityVisibility = activity ? android.view.View.VISIBLE : android.view.View.GONE;
            shareVisibility = canShare ? android.view.View.VISIBLE : android.view.View.GONE;
            groupNameVisibility = showGroupName ? android.view.View.VISIBLE : android.view.View.GONE;
            coachVisibility = isCoach ? android.view.View.VISIBLE : android.view.View.GONE;
            privacyImageVisibility = showPrivacyImage ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            coachVisibility = 0;
            corporateVisibility = 0;
            groupNameVisibility = 0;
            contentVisibility = 0;
            bookmarkImage = 0;
            commentVisibility = 0;
            foodTypeImage = 0;
            privacyImage = 0;
            shareVisibility = 0;
            hiddenContentVisibility = 0;
            privacyImageVisibility = 0;
            reportedVisibility = 0;
            activityVisibility = 0;
            commentsContText = null;
            corporateName = null;
            groupName = null;
            activityTitle = null;
            cuisine = null;
            calories = null;
            mediaUrl = null;
            mediaSignature = null;
            userImage = null;
            recipeDuration = null;
            recipeTypeName = null;
            likesContText = null;
            userName = null;
            protein = null;
            title = null;
            fats = null;
            carbs = null;
            timeStampText = null;
            commentModel = null;
            viewsContText = null;
        }

        // Applies every recipe-derived value; a change that sets only 0x1 or 0x2 skips this whole
        // block.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(titleText, activityTitle);
            titleText.setVisibility(activityVisibility);
            divider.setVisibility(activityVisibility);
            subtitleText.setVisibility(coachVisibility);
            // Resource ids and URL strings both go through loadImage with different arguments;
            // only the likeIcon call also passes the media signature.
            ViewExtensionsKt.loadImage(bookmarkIcon, bookmarkImage, null, null, false, null);
            TextViewBindingAdapter.setText(repliesText, commentsContText);
            TextViewBindingAdapter.setText(commentsText, corporateName);
            commentsText.setVisibility(corporateVisibility);
            TextViewBindingAdapter.setText(captionText, cuisine);
            actionsLayout.setVisibility(groupNameVisibility);
            TextViewBindingAdapter.setText(ingredientsText, groupName);
            moreIcon.setVisibility(hiddenContentVisibility);
            servingText.setVisibility(shareVisibility);
            thumbnailImage.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(likesText, likesContText);
            contentLayout.setVisibility(contentVisibility);
            // Handed over even when null; a null recipe makes showComment false, so the nested
            // root is hidden on the next line anyway.
            feedItemModel.setComment(commentModel);
            // The included layout's root follows the same visibility as thumbnailImage.
            feedItemModel.getRoot().setVisibility(commentVisibility);
            menuIcon.setVisibility(privacyImageVisibility);
            // menuIcon takes both its visibility and its image from the privacy fields of the
            // model.
            ViewExtensionsKt.loadImage(menuIcon, privacyImage, null, null, false, null);
            ImageView avatarView = avatarImage;
            // This is the only loadImage call that passes a drawable, R.drawable.profile, as its
            // third argument.
            ViewExtensionsKt.loadImage(avatarView, userImage,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.profile), null, true, null);
            ViewExtensionsKt.loadImage(likeIcon, mediaUrl, null, null, true, mediaSignature);
            TextViewBindingAdapter.setText(footerText, recipeDuration);
            TextViewBindingAdapter.setText(timeText, recipeTypeName);
            // timeText shows the recipe type name and also takes the food-type image resource
            // through setDrawableResources.
            ViewExtensionsKt.setDrawableResources(timeText, null, foodTypeImage, null, null);
            TextViewBindingAdapter.setText(fatText, title);
            TextViewBindingAdapter.setText(prepTimeText, timeStampText);
            TextViewBindingAdapter.setText(caloriesText, calories);
            TextViewBindingAdapter.setText(carbsText, carbs);
            TextViewBindingAdapter.setText(nameText, fats);
            TextViewBindingAdapter.setText(proteinText, protein);
            footerLayout.setVisibility(reportedVisibility);
            TextViewBindingAdapter.setText(cookTimeText, userName);
            TextViewBindingAdapter.setText(descriptionText, viewsContText);
        }
        // click listeners are only attached after invalidateAll()
        if ((dirtyFlags & 0x8L) != 0) {
            // Source ids by view: avatarImage 1, cookTimeText 2, badgeImage 3, likesText 4,
            // repliesText 5, footerDivider 6, cardLayout 7, servingText 8, bookmarkIcon 9,
            // footerLayout 10. The same listener objects are attached again on every later
            // invalidation.
            bookmarkIcon.setOnClickListener(clickListener9);
            cardLayout.setOnClickListener(clickListener7);
            repliesText.setOnClickListener(clickListener5);
            servingText.setOnClickListener(clickListener8);
            footerDivider.setOnClickListener(clickListener6);
            likesText.setOnClickListener(clickListener4);
            badgeImage.setOnClickListener(clickListener3);
            avatarImage.setOnClickListener(clickListener1);
            footerLayout.setOnClickListener(clickListener10);
            cookTimeText.setOnClickListener(clickListener2);
        }
        // Runs the nested comment binding's pending work inside this pass, after setComment above,
        // so the comment updates together with the post.
        executeBindingsOn(feedItemModel);
    }

    /**
     * Rejects every variable id, so the recipe and listener can only be set through setRecipe and
     * setListener.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
