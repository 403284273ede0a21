/*
 * Binds one Post to a card layout and drives two included sub-bindings. setPost stores the post,
 * sets dirty bit 0x4 and asks for a rebind. invalidateAll sets bit 0x8 and invalidates both
 * included bindings. Changes reported by the included bindings set bits 0x1 and 0x2 through
 * onFieldChange. executeBindings takes and clears the flags, derives counts, texts and
 * visibilities from the post and its user profile, and writes them only when bit 0x4 or 0x8 was
 * set. It then runs the included layouts' pending bindings.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.RecipeDescription;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.widgets.AspectRatioImageView;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostItemBinding extends FeedsRecipeCellBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // The view in slot 1 includes two layouts whose bindings land in slots 17 and 18, so
        // mapBindings fills those slots with child bindings instead of plain views.
        sIncludes.setIncludes(1
            , new String[] {"user_comment_view", "new_user_comment_view"}
            , new int[] {17, 18}
            , new int[] {R.layout.user_comment_view, R.layout.new_user_comment_view});
        // Views found by id fill slots 19 to 46; slots 2 to 16 are not in this table and come from
        // binding tags in the layout, which is why several of them have their tags cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_layout, 19);
        sViewsWithIds.put(R.id.timestamp, 20);
        sViewsWithIds.put(R.id.privacy_image, 21);
        sViewsWithIds.put(R.id.layout_group_name, 22);
        sViewsWithIds.put(R.id.more_options_link, 23);
        sViewsWithIds.put(R.id.recipe_image_container, 24);
        sViewsWithIds.put(R.id.recipe_background, 25);
        sViewsWithIds.put(R.id.tv_calorie_value, 26);
        sViewsWithIds.put(R.id.tv_protein_value, 27);
        sViewsWithIds.put(R.id.tv_fats_value, 28);
        sViewsWithIds.put(R.id.tv_carbs_value, 29);
        sViewsWithIds.put(R.id.recipe_category_details_layout, 30);
        sViewsWithIds.put(R.id.recipe_food_type, 31);
        sViewsWithIds.put(R.id.view_count_layout, 32);
        sViewsWithIds.put(R.id.like_comment_layout, 33);
        sViewsWithIds.put(R.id.ll_like_comment_parent, 34);
        sViewsWithIds.put(R.id.likes_layout, 35);
        sViewsWithIds.put(R.id.btn_like, 36);
        sViewsWithIds.put(R.id.text_like, 37);
        sViewsWithIds.put(R.id.comment_layout, 38);
        sViewsWithIds.put(R.id.btn_comment, 39);
        sViewsWithIds.put(R.id.text_comment, 40);
        sViewsWithIds.put(R.id.btn_bookmark, 41);
        sViewsWithIds.put(R.id.recipe_container, 42);
        sViewsWithIds.put(R.id.views_text, 43);
        sViewsWithIds.put(R.id.hide_post_container, 44);
        sViewsWithIds.put(R.id.undo_btn, 45);
        sViewsWithIds.put(R.id.recipe_title, 46);
    }
    // views
    private final com.google.android.material.card.MaterialCardView cardRoot;

    public PostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 47 slots cover index 0, the card root, through 46, the highest slot in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private PostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 2, is the number of observed local fields: the two included bindings
        // that onFieldChange handles as ids 0 and 1.
        super(bindingComponent, root, 2
            , (ImageView) bindings[41]
            , (ImageView) bindings[39]
            , (HeartImageView) bindings[36]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[38]
            , (CustomFittrTextView) bindings[12]
            , (CustomFittrTextView) bindings[6]
            , (CustomFittrTextView) bindings[8]
            , (CustomFittrTextView) bindings[5]
            , (RelativeLayout) bindings[15]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[22]
            , (View) bindings[13]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[35]
            , (CustomFittrTextView) bindings[11]
            , (LinearLayout) bindings[34]
            , (ImageView) bindings[23]
            , (ProfileItemBinding) bindings[18]
            , (ImageView) bindings[21]
            , (CircleImageView) bindings[2]
            , (AspectRatioImageView) bindings[25]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[1]
            , (CustomFittrTextView) bindings[9]
            , (CustomFittrTextView) bindings[31]
            , (RelativeLayout) bindings[24]
            , (CustomFittrTextView) bindings[7]
            , (CustomFittrTextView) bindings[40]
            , (CustomFittrTextView) bindings[37]
            , (CustomFittrTextView) bindings[20]
            , (CustomFittrTextView) bindings[26]
            , (CustomFittrTextView) bindings[29]
            , (CustomFittrTextView) bindings[28]
            , (CustomFittrTextView) bindings[27]
            , (CustomFittrTextView) bindings[16]
            , (ProfileHeaderBinding9) bindings[17]
            , (LinearLayout) bindings[19]
            , (CustomFittrTextView) bindings[4]
            , (LinearLayout) bindings[32]
            , (CustomFittrTextView) bindings[10]
                , (android.widget.LinearLayout) bindings[42]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[43]
                , (android.widget.LinearLayout) bindings[44]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[45]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[46]
        );
        this.commentIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.servingsText.setTag(null);
        this.headerLayout.setTag(null);
        this.shareIcon.setTag(null);
        this.divider.setTag(null);
        this.caloriesText.setTag(null);
        this.cardRoot = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        // setContainedBinding makes the included binding a child of this one, so its rebind
        // requests are routed through this binding.
        setContainedBinding(this.newUserCommentView);
        this.userAvatar.setTag(null);
        this.tagsLayout.setTag(null);
        this.sourceText.setTag(null);
        this.likesText.setTag(null);
        this.fatText.setTag(null);
        setContainedBinding(this.lottieHolder);
        this.prepTimeText.setTag(null);
        this.cookTimeText.setTag(null);
        setRootTag(root);
        // The first pass writes the null-post defaults unless setPost runs before it.
        invalidateAll();
    }
    /**
     * Starts at -1, all bits set, until invalidateAll in the constructor replaces it with 0x8.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit; together with setPost's 0x4 it forms the 0xc mask that
            // executeBindings tests before writing any view.
            dirtyFlags = 0x8L;
        }
        this.lottieHolder.invalidateAll();
        this.newUserCommentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings is
        // what runs them.
        if (lottieHolder.hasPendingBindings()) {
            return true;
        }
        if (newUserCommentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPost(Post post) {
        this.mPost = post;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Listeners are notified with property id 72 before the rebind is scheduled.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 carries the ProfileItemBinding and 1 the ProfileHeaderBinding9; any other
        // id returns false, so no rebind is requested.
        switch(localFieldId) {
            case 0 :
                return onChangeUserCommentBinding((ProfileItemBinding) object, fieldId);
            case 1 :
                return onChangeNewUserCommentBinding((ProfileHeaderBinding9) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserCommentBinding(ProfileItemBinding UserCommentBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        // Bit 0x1 lies outside the 0xc mask, so this change alone makes
                        // executeBindings skip the post views and only run the included bindings.
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeNewUserCommentBinding(ProfileHeaderBinding9 NewUserCommentBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        // Bit 0x2 behaves the same way for the second included binding.
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setPost arriving during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Post post = this.mPost;
        // postDirty is nonzero when setPost (0x4) or invalidateAll (0x8) ran since the last pass.
        long postDirty = dirtyFlags & 0xcL;
        String defaultRegionLabel = null;
        // 8 and 0 are View.GONE and View.VISIBLE; every visibility derived below is one of the
        // two.
        int goneVisibility = 8;
        int regionVisibility = 0;
        String externalShareLink;
        boolean reported;
        boolean hidden;
        RecipeDescription recipeDescription;
        int noComments;
        int noLikes;
        int noViews;
        int hasShareLink;
        int hasGroupName;
        int hasRecipeDescription;
        String corporateTag;
        int commentCountVisibility;
        int hasCorporateTag;
        int coachVisibility;
        int titleVisibility;
        String groupName;
        String duration;
        String name;
        int reportedVisibility;
        String profilePicture;
        int likeCountVisibility;
        int viewCountVisibility;
        if (postDirty != 0L) {
            int commentsCount;
            int likesCount;
            int viewCount;
            String title;
            UserProfile userProfile;
            // A null post is bound as zero counts, false flags and null strings, so the comment,
            // like and view count views and the divider end up GONE and the bound texts are
            // cleared.
            if (post != null) {
                commentsCount = post.getCommentsCount();
                likesCount = post.getLikesCount();
                viewCount = post.getViewCount();
                externalShareLink = post.getExternalShareLink();
                reported = post.isReported();
                hidden = post.isHidden();
                title = post.getTitle();
                groupName = post.getGroupName();
                duration = post.getDuration();
                userProfile = post.getUserProfile();
                recipeDescription = post.getRecipeDescription();
            } else {
                commentsCount = 0;
                likesCount = 0;
                viewCount = 0;
                reported = false;
                hidden = false;
                recipeDescription = null;
                externalShareLink = null;
                title = null;
                groupName = null;
                duration = null;
                userProfile = null;
            }
            if (postDirty != 0L) {
                // Bits set from here on record which branch each optional value took in this pass;
                // later blocks test some of them, for example 0x800000000 for a present group
                // name.
                dirtyFlags |= reported ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= hidden ? 32768L : 16384L;
            }
            if (commentsCount == 0) {
                noComments = 1;
            } else {
                noComments = 0;
            }
            if (likesCount == 0) {
                noLikes = 1;
            } else {
                noLikes = 0;
            }
            if (viewCount == 0) {
                noViews = 1;
            } else {
                noViews = 0;
            }
            if (externalShareLink != null) {
                hasShareLink = 1;
            } else {
                hasShareLink = 0;
            }
            // fatText is hidden for a reported post; this uses reported before the hidden merge
            // further down, so a hidden post that is not reported keeps fatText visible.
            reportedVisibility = reported ? 8 : 0;
            if (groupName != null) {
                hasGroupName = 1;
            } else {
                hasGroupName = 0;
            }
            if (recipeDescription != null) {
                hasRecipeDescription = 1;
            } else {
                hasRecipeDescription = 0;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= noComments != 0 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                long flagsWithLikes;
                long likeBits;
                if (noLikes != 0) {
                    flagsWithLikes = dirtyFlags | 0x80000L;
                    likeBits = 35184372088832L;
                } else {
                    flagsWithLikes = dirtyFlags | 0x40000L;
                    likeBits = 17592186044416L;
                }
                dirtyFlags = flagsWithLikes | likeBits;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= noViews != 0 ? 512L : 256L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (hasShareLink != 0) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                // 0x800000000 is set only for a non-null group name, letting a later block check
                // it for emptiness.
                if (hasGroupName != 0) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (hasRecipeDescription != 0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            boolean empty;
            // A null title is not treated as empty, so likesText stays visible for it; only an
            // empty string hides it.
            if (title != null) {
                empty = title.isEmpty();
            } else {
                empty = false;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= empty ? 8589934592L : 4294967296L;
            }
            int isCoach;
            if (userProfile != null) {
                profilePicture = userProfile.getProfilePicture();
                corporateTag = userProfile.getCorporateTag();
                isCoach = userProfile.getIsCoach();
                name = userProfile.getName();
            } else {
                isCoach = 0;
                name = null;
                profilePicture = null;
                corporateTag = null;
            }
            commentCountVisibility = noComments != 0 ? 8 : 0;
            likeCountVisibility = noLikes != 0 ? 8 : 0;
            viewCountVisibility = noViews != 0 ? 8 : 0;
            titleVisibility = empty ? 8 : 0;
            if (corporateTag != null) {
                hasCorporateTag = 1;
            } else {
                hasCorporateTag = 0;
            }
            int coachFlag;
            // Only an isCoach value of exactly 1 counts; 0, 2 or a missing profile all hide
            // commentIcon.
            if (isCoach == 1) {
                coachFlag = 1;
            } else {
                coachFlag = 0;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (hasCorporateTag != 0) {
                    // 0x800000000000 marks a present corporate tag so that its emptiness is
                    // checked later.
                    dirtyFlags = dirtyFlags | 0x800L | 0x800000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= coachFlag != 0 ? 131072L : 65536L;
            }
            coachVisibility = coachFlag != 0 ? 0 : 8;
        } else {
            noComments = 0;
            coachVisibility = 0;
            commentCountVisibility = 0;
            noLikes = 0;
            noViews = 0;
            hasShareLink = 0;
            reported = false;
            hidden = false;
            hasGroupName = 0;
            hasRecipeDescription = 0;
            hasCorporateTag = 0;
            titleVisibility = 0;
            reportedVisibility = 0;
            likeCountVisibility = 0;
            viewCountVisibility = 0;
            recipeDescription = null;
            groupName = null;
            duration = null;
            externalShareLink = null;
            corporateTag = null;
            name = null;
            profilePicture = null;
        }
        long corporateDirty = dirtyFlags & 0xcL;
        String corporateName;
        int dismissedVisibility;
        int activeVisibility;
        if (corporateDirty != 0L) {
            // Without a tag, the corporate_name string is formatted with an empty argument.
            String corporateLabel = hasCorporateTag != 0 ? corporateTag : "";
            // from here on a hidden post is treated like a reported one
            if (hidden) {
                reported = true;
            }
            // from here on noComments is set only when there are no likes either
            if (noLikes == 0) {
                noComments = 0;
            }
            if (corporateDirty != 0L) {
                long flagsWithReported;
                long reportedBits;
                // Example: hidden true and reported false give dismissedVisibility VISIBLE and
                // activeVisibility GONE, which shows headerLayout and hides tagsLayout.
                if (reported) {
                    flagsWithReported = dirtyFlags | 0x80L;
                    reportedBits = 549755813888L;
                } else {
                    flagsWithReported = dirtyFlags | 0x40L;
                    reportedBits = 274877906944L;
                }
                dirtyFlags = flagsWithReported | reportedBits;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= noComments != 0 ? 536870912L : 268435456L;
            }
            // The string is resolved through subtitleText's resources and written back to
            // subtitleText below.
            corporateName = subtitleText.getResources().getString(R.string.corporate_name, corporateLabel);
            dismissedVisibility = reported ? 0 : 8;
            activeVisibility = reported ? 8 : 0;
        } else {
            dismissedVisibility = 0;
            activeVisibility = 0;
            noComments = 0;
            corporateName = null;
        }
        boolean showGroupName;
        // This bit exists only for a non-null group name, so a null name, an empty name and a pass
        // without post changes all give false; servingsText is shown only for a non-empty name.
        if ((0x800000000L & dirtyFlags) != 0L) {
            showGroupName = !(groupName != null ? groupName.isEmpty() : false);
        } else {
            showGroupName = false;
        }
        boolean showShareLink;
        // The share link follows the same rule: shareIcon shows only for a non-empty link.
        if ((0x2000000000L & dirtyFlags) != 0L) {
            showShareLink = !(externalShareLink != null ? externalShareLink.isEmpty() : false);
        } else {
            showShareLink = false;
        }
        String regionName;
        int hasRegionName;
        // The region is read only when a recipe description exists; unlike the other strings, an
        // empty region name still counts as present and leaves timeText visible.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (recipeDescription != null) {
                regionName = recipeDescription.getRegionName();
            } else {
                regionName = null;
            }
            if (regionName != null) {
                hasRegionName = 1;
            } else {
                hasRegionName = 0;
            }
        } else {
            hasRegionName = 0;
            regionName = null;
        }
        boolean showCorporateTag;
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            showCorporateTag = !(corporateTag != null ? corporateTag.isEmpty() : false);
        } else {
            showCorporateTag = false;
        }
        long visibilityDirty = dirtyFlags & 0xcL;
        int groupNameVisibility;
        int shareVisibility;
        int corporateVisibility;
        if (visibilityDirty != 0L) {
            if (hasRecipeDescription == 0) {
                hasRegionName = 0;
            }
            if (hasGroupName == 0) {
                showGroupName = false;
            }
            if (hasShareLink == 0) {
                showShareLink = false;
            }
            if (hasCorporateTag == 0) {
                showCorporateTag = false;
            }
            if (visibilityDirty != 0L) {
                // 0x80000000 marks a present region and decides below whether regionText re-reads
                // the name from the description.
                if (hasRegionName != 0) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= showGroupName ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= showShareLink ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= showCorporateTag ? 134217728L : 67108864L;
            }
            groupNameVisibility = showGroupName ? 0 : 8;
            shareVisibility = showShareLink ? 0 : 8;
            corporateVisibility = showCorporateTag ? 0 : 8;
            regionVisibility = hasRegionName != 0 ? 0 : 8;
        } else {
            groupNameVisibility = 0;
            corporateVisibility = 0;
            shareVisibility = 0;
            hasRegionName = 0;
        }
        long activityDirty = dirtyFlags & 0xcL;
        int activityVisibility;
        if (activityDirty != 0L) {
            // no likes, no comments and no views at all
            if (noComments == 0) {
                noViews = 0;
            }
            if (activityDirty != 0L) {
                dirtyFlags |= noViews != 0 ? 8388608L : 4194304L;
            }
            // Example: likes 0, comments 0 and views 5 leave noViews at 0 and the divider visible;
            // only all three at zero hide it.
            activityVisibility = noViews == 0 ? 0 : goneVisibility;
        } else {
            activityVisibility = 0;
        }
        // Without the region bit, the earlier regionName is used, which is null in every path that
        // reaches here without that bit.
        String regionText = (dirtyFlags & 0x80000000L) != 0L && recipeDescription != null ? recipeDescription.getRegionName()
                : regionName;
        long bindDirty = dirtyFlags & 0xcL;
        // timeText gets the region name when present and an empty string otherwise;
        // defaultRegionLabel applies only on passes that write no views.
        String regionLabel = bindDirty != 0L ? hasRegionName != 0 ? regionText : "" : defaultRegionLabel;
        if (bindDirty != 0L) {
            commentIcon.setVisibility(coachVisibility);
            // The mapping follows the code, not the view names: titleText follows the comment
            // count, caloriesText the like count, cookTimeText the view count, likesText the
            // title, fatText the reported state and commentIcon the coach flag.
            titleText.setVisibility(commentCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, corporateName);
            subtitleText.setVisibility(corporateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, regionLabel);
            timeText.setVisibility(regionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(servingsText, groupName);
            servingsText.setVisibility(groupNameVisibility);
            headerLayout.setVisibility(dismissedVisibility);
            shareIcon.setVisibility(shareVisibility);
            divider.setVisibility(activityVisibility);
            caloriesText.setVisibility(likeCountVisibility);
            ImageView avatarView = userAvatar;
            // profilePicture is null for a missing post or profile; the profile drawable from
            // AppCompatResources is passed to loadImage as its third argument.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(avatarView, profilePicture,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.profile), null, true, null);
            tagsLayout.setVisibility(activeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(sourceText, duration);
            likesText.setVisibility(titleVisibility);
            fatText.setVisibility(reportedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(prepTimeText, name);
            cookTimeText.setVisibility(viewCountVisibility);
        }
        // Included bindings run on every pass, including passes caused only by their own bits 0x1
        // or 0x2.
        ViewDataBinding.executeBindingsOn(lottieHolder);
        ViewDataBinding.executeBindingsOn(newUserCommentView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Always false, so the post can be set only through setPost, not through setVariable.
        return false;
    }
}
