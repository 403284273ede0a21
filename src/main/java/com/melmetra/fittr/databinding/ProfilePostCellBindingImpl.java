/*
 * Fills a post card from a Post and a string: it shows or hides counts, the footer, content,
 * divider, coach icon and corporate text, sets the group name, and loads the profile picture. The
 * string goes to ViewExtensionsKt.setAspectRatio on the nested video list. Two included layouts
 * are invalidated, checked for pending work and executed together with this binding. Dirty bit 0x4
 * marks the string, 0x8 the post and 0x10 a full invalidate. 0x1 and 0x2 mark changes reported by
 * the included bindings, and the higher bits record which way each post-derived condition went.
 * Each pass reads the Post's getters afresh; no value is cached between passes.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;
import com.melmetra.fittr.widgets.NoScrollCustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public class ProfilePostCellBindingImpl extends ProfilePostCellBinding {

    /**
     * Describes the two layouts included under the view in slot 1. They are user_comment_view in
     * slot 13 and new_user_comment_view in slot 14, which become nested bindings rather than plain
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(
                1, new String[]{"user_comment_view", "new_user_comment_view"},
                new int[]{13, 14},
                new int[]{R.layout.user_comment_view, R.layout.new_user_comment_view});
        // Slots 15 to 47 are found by view id. Slots 0 to 12 are found through layout tags, and 13
        // and 14 are the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_layout, 15);
        sViewsWithIds.put(R.id.profile_name, 16);
        sViewsWithIds.put(R.id.post_time, 17);
        sViewsWithIds.put(R.id.privacy_image, 18);
        sViewsWithIds.put(R.id.layout_group_name, 19);
        sViewsWithIds.put(R.id.edit_post, 20);
        sViewsWithIds.put(R.id.post_text, 21);
        sViewsWithIds.put(R.id.read_more_link, 22);
        sViewsWithIds.put(R.id.media_container, 23);
        sViewsWithIds.put(R.id.count_container, 24);
        sViewsWithIds.put(R.id.tv_start_count, 25);
        sViewsWithIds.put(R.id.shared_link_container, 26);
        sViewsWithIds.put(R.id.shared_link_image, 27);
        sViewsWithIds.put(R.id.shared_link_title, 28);
        sViewsWithIds.put(R.id.shared_link_desc, 29);
        sViewsWithIds.put(R.id.view_likes_comments_layout, 30);
        sViewsWithIds.put(R.id.view_count_layout, 31);
        sViewsWithIds.put(R.id.like_comment_layout, 32);
        sViewsWithIds.put(R.id.likes_layout, 33);
        sViewsWithIds.put(R.id.btn_like, 34);
        sViewsWithIds.put(R.id.text_like, 35);
        sViewsWithIds.put(R.id.comment_layout, 36);
        sViewsWithIds.put(R.id.btn_comment, 37);
        sViewsWithIds.put(R.id.text_comment, 38);
        sViewsWithIds.put(R.id.btn_bookmark, 39);
        sViewsWithIds.put(R.id.iv_profile_avatar, 40);
        sViewsWithIds.put(R.id.hide_post_container, 41);
        sViewsWithIds.put(R.id.undo_btn, 42);
        sViewsWithIds.put(R.id.post_container, 43);
        sViewsWithIds.put(R.id.profile_view, 44);
        sViewsWithIds.put(R.id.location_view, 45);
        sViewsWithIds.put(R.id.group_name, 46);
        sViewsWithIds.put(R.id.hide_button, 47);
    }

    // views
    @NonNull
    private final MaterialCardView mCardView;
    // variables
    private long mDirtyFlags = -1L;

    public ProfilePostCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the bindings array size, covering slots 0 to 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private ProfilePostCellBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // 2 is the number of observed local fields, matching onFieldChange cases 0 and 1 for the
        // two included bindings.
        super(bindingComponent, root, 2
                , (ImageView) bindings[39]
                , (ImageView) bindings[37]
                , (HeartImageView) bindings[34]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[36]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[5]
                , (RelativeLayout) bindings[24]
                , (ImageView) bindings[20]
                , (CustomFittrTextView) bindings[4]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[19]
                , (View) bindings[10]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[33]
                , (CustomFittrTextView) bindings[8]
                , (ConstraintLayout) bindings[23]
                , (Container) bindings[6]
                , (ProfileItemBinding) bindings[14]
                , (LinearLayout) bindings[1]
                , (NoScrollCustomFittrTextView) bindings[21]
                , (CustomFittrTextView) bindings[17]
                , (ImageView) bindings[18]
                , (CircleImageView) bindings[2]
                , (CustomFittrTextView) bindings[16]
                , (CustomFittrTextView) bindings[22]
                , (RelativeLayout) bindings[26]
                , (CustomFittrTextView) bindings[29]
                , (ImageView) bindings[27]
                , (CustomFittrTextView) bindings[28]
                , (CustomFittrTextView) bindings[38]
                , (CustomFittrTextView) bindings[35]
                , (CustomFittrTextView) bindings[25]
                , (CustomFittrTextView) bindings[12]
                , (ProfileHeaderBinding9) bindings[13]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[30]
                , (CustomFittrTextView) bindings[7]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.RelativeLayout) bindings[41]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[42]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[44]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[45]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[46]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[47]
        );
        this.commentIcon.setTag(null);
        this.likesText.setTag(null);
        this.commentsText.setTag(null);
        this.timeText.setTag(null);
        this.footerLayout.setTag(null);
        this.divider.setTag(null);
        this.captionText.setTag(null);
        this.mCardView = (MaterialCardView) bindings[0];
        this.mCardView.setTag(null);
        this.nestedVideoList.setTag(null);
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this binding instead of running on their own.
        setContainedBinding(this.newUserCommentView);
        this.contentLayout.setTag(null);
        this.profileImage.setTag(null);
        this.shareText.setTag(null);
        setContainedBinding(this.reactions);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 satisfies both the 0x18 and 0x14 masks in executeBindings, so every view is
            // written on the next pass. The included bindings are invalidated as well so they also
            // rebind fully.
            mDirtyFlags = 0x10L;
        }
        reactions.invalidateAll();
        newUserCommentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either included binding still has flags set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reactions.hasPendingBindings()) {
            return true;
        }
        if (newUserCommentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAspectRatio(@Nullable String postText) {
        // The string is stored in mUserName and bit 0x4 is set. With 0x4 alone, only the
        // aspect-ratio step runs, because the post block needs 0x8 or 0x10.
        this.mUserName = postText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setPost(@Nullable Post post) {
        // Bit 0x8 enables every post-derived step (mask 0x18) but not the aspect-ratio step.
        this.mPost = post;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids 0 and 1 match the order the two included bindings were counted in
        // the constructor.
        switch (localFieldId) {
            case 0:
                return onChangeUserCommentView((ProfileHeaderBinding9)
                        object, fieldId);
            case 1:
                return onChangeNewUserCommentView((ProfileItemBinding)
                        object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserCommentView(ProfileHeaderBinding9
                                                    UserCommentView, int fieldId) {
        // Only a change reported with field id 0 sets a dirty bit and returns true, which asks for
        // a rebind. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNewUserCommentView(ProfileItemBinding
                                                       NewUserCommentView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a setter called during
        // this pass schedules the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userName = mUserName;
        Post post = this.mPost;
        long postDirtyFlags = dirtyFlags & 0x18L;
        int dividerVisibility = 0;
        boolean isReported;
        boolean isHidden;
        boolean noViews;
        boolean noComments;
        boolean noLikes;
        boolean hasCorporateTag;
        int coachVisibility;
        int shareVisibility;
        String groupName;
        String corporateTag;
        int viewsVisibility;
        int commentsVisibility;
        int likesVisibility;
        String profilePic;

        // the dirty bits set below record which branch of each condition was taken
        if (postDirtyFlags != 0) {
            int viewCount;
            UserProfile userProfile;
            int commentsCount;
            int likesCount;
            // A null post behaves like a post with zero counts, not reported, not hidden, and with
            // no group or profile. Views and comments are then hidden and content is shown.
            if (post != null) {
                viewCount = post.getViewCount();
                isReported = post.isReported();
                isHidden = post.isHidden();
                groupName = post.getGroupName();
                userProfile = post.getUserProfile();
                commentsCount = post.getCommentsCount();
                likesCount = post.getLikesCount();
            } else {
                likesCount = 0;
                viewCount = 0;
                isReported = false;
                isHidden = false;
                commentsCount = 0;
                groupName = null;
                userProfile = null;
            }
            if (postDirtyFlags != 0) {
                dirtyFlags |= isReported ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= isHidden ? 0x10000L : 0x8000L;
            }
            noViews = viewCount == 0;
            // Uses isReported exactly as the post returned it, before the hidden override further
            // down. A hidden post that is not reported therefore keeps share visible.
            shareVisibility = isReported ? View.GONE : View.VISIBLE;
            noComments = commentsCount == 0;
            noLikes = likesCount == 0;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= noViews ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= noComments ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (noLikes) {
                    dirtyFlags |= 0x100000L | 0x40000000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x20000000L;
                }
            }
            int isCoach;
            // With no profile there is no picture URL and no corporate tag, and isCoach 0 hides
            // the coach icon.
            if (userProfile != null) {
                profilePic = userProfile.getProfilePicture();
                corporateTag = userProfile.getCorporateTag();
                isCoach = userProfile.getIsCoach();
            } else {
                isCoach = 0;
                profilePic = null;
                corporateTag = null;
            }
            viewsVisibility = noViews ? View.GONE : View.VISIBLE;
            commentsVisibility = noComments ? View.GONE : View.VISIBLE;
            likesVisibility = noLikes ? View.GONE : View.VISIBLE;
            // Checks only for null. An empty tag still counts here, and the emptiness check
            // happens at the showCorporateName step.
            hasCorporateTag = corporateTag != null;
            // Only the exact value 1 shows the coach icon; 0, 2 or negative values hide it.
            boolean coach = isCoach == 1;
            // Bit 0x100000000 is set here whenever a tag exists, and the showCorporateName step
            // reads it. That is why this block must run first.
            if ((dirtyFlags & 0x18L) != 0) {
                if (hasCorporateTag) {
                    dirtyFlags |= 0x4000L | 0x100000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= coach ? 0x40000L : 0x20000L;
            }
            coachVisibility = coach ? View.VISIBLE : View.GONE;
        } else {
            noLikes = false;
            noViews = false;
            coachVisibility = 0;
            shareVisibility = 0;
            isReported = false;
            isHidden = false;
            noComments = false;
            hasCorporateTag = false;
            viewsVisibility = 0;
            commentsVisibility = 0;
            likesVisibility = 0;
            corporateTag = null;
            profilePic = null;
            groupName = null;
        }

        long corporateDirtyFlags = dirtyFlags & 0x18L;
        String corporateName;
        int footerVisibility;
        int contentVisibility;
        if (corporateDirtyFlags != 0) {
            // A missing tag is passed to the string resource as an empty string rather than null.
            String corporateTagText = hasCorporateTag ? corporateTag : "";
            // Treats a hidden post as reported from here on. Example: isHidden true and isReported
            // false gives footer VISIBLE and content GONE.
            if (isHidden) {
                isReported = true;
            }
            // From here, noComments is true only when there are no likes and no comments.
            // commentsVisibility was already computed from the raw count and does not change.
            if (!noLikes) {
                noComments = false;
            }
            if (corporateDirtyFlags != 0) {
                if (isReported) {
                    dirtyFlags |= 0x400L | 0x400000L;
                } else {
                    dirtyFlags |= 0x200L | 0x200000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= noComments ? 0x100L : 0x80L;
            }
            // The corporate text is built from the tag on every post pass, even when the next step
            // hides it.
            corporateName = this.commentsText.getResources().getString(R.string.corporate_name, corporateTagText);
            footerVisibility = isReported ? View.VISIBLE : View.GONE;
            contentVisibility = isReported ? View.GONE : View.VISIBLE;
        } else {
            footerVisibility = 0;
            contentVisibility = 0;
            noComments = false;
            corporateName = null;
        }

        boolean showCorporateName;
        if ((0x100000000L & dirtyFlags) != 0) {
            // Example: tag "" sets the bit, but isEmpty makes the result false, so the view is
            // GONE. Tag null never sets the bit and gives false. Tag "Acme" gives VISIBLE.
            showCorporateName = !(corporateTag != null ? corporateTag.isEmpty() : false);
        } else {
            showCorporateName = false;
        }
        long corporateVisibilityDirtyFlags = dirtyFlags & 0x18L;
        int corporateVisibility;
        if (corporateVisibilityDirtyFlags != 0) {
            if (!hasCorporateTag) {
                showCorporateName = false;
            }
            if (corporateVisibilityDirtyFlags != 0) {
                dirtyFlags |= showCorporateName ? 0x40L : 0x20L;
            }
            corporateVisibility = showCorporateName ? View.VISIBLE : View.GONE;
        } else {
            corporateVisibility = 0;
        }

        long dividerDirtyFlags = dirtyFlags & 0x18L;
        if (dividerDirtyFlags != 0) {
            // After this, noViews is true only when likes, comments and views are all zero.
            // Example: 0 likes, 0 comments, 3 views keeps the divider visible, while 0, 0, 0 hides
            // it.
            if (!noComments) {
                noViews = false;
            }
            if (dividerDirtyFlags != 0) {
                dirtyFlags |= noViews ? 0x4000000L : 0x2000000L;
            }
            if (noViews) {
                // dividerVisibility starts at 0, which equals View.VISIBLE, so only this branch
                // changes it.
                dividerVisibility = View.GONE;
            }
        }

        // The computed values go to views whose names differ from the counts they show. For
        // example, commentsVisibility is applied to likesText and likesVisibility to captionText.
        if ((dirtyFlags & 0x18L) != 0) {
            this.commentIcon.setVisibility(coachVisibility);
            this.likesText.setVisibility(commentsVisibility);
            TextViewBindingAdapter.setText(this.commentsText, corporateName);
            this.commentsText.setVisibility(corporateVisibility);
            TextViewBindingAdapter.setText(this.timeText, groupName);
            this.footerLayout.setVisibility(footerVisibility);
            this.divider.setVisibility(dividerVisibility);
            this.captionText.setVisibility(likesVisibility);
            this.contentLayout.setVisibility(contentVisibility);
            ViewExtensionsKt.loadImage(this.profileImage, profilePic,
                    AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.profile),
                    null, true, null);
            this.shareText.setVisibility(shareVisibility);
            this.moreText.setVisibility(viewsVisibility);
        }
        // Mask 0x14 runs when the string changed or everything was invalidated. A post-only change
        // leaves the aspect ratio alone.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewExtensionsKt.setAspectRatio(this.nestedVideoList, userName);
        }
        // The included bindings run on every pass, after this card's own views. Their own flags
        // decide whether they change anything.
        executeBindingsOn(reactions);
        executeBindingsOn(newUserCommentView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id, so the post and the string can only be set through setPost and
        // setAspectRatio.
        return false;
    }
}
