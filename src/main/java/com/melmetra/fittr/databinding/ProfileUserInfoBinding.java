/*
 * Drives a profile header from a ProfileUserInfoModel. setUserInfo stores the model and sets bit
 * 1, and invalidateAll sets bit 2. executeBindings reads the model's getters once and turns each
 * hide or isMyProfile boolean into GONE or VISIBLE for one view. It also writes the name, badge
 * text, button text resources, the enroll background and the chat image. A separate branch gated
 * on bit 2 alone loads the default profile drawable into profileAvatar.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileUserInfoModel;

public class ProfileUserInfoBinding extends ProfileInfoItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only progress and buttons_layout are found by id. Slots 0 to 8 are found by layout tags,
     * which the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.buttons_layout, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set, so both branches of executeBindings run on the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProfileUserInfoBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit. It is also the only bit that reaches the profileAvatar
            // branch.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setUserInfo(ProfileUserInfoModel userInfo) {
        // The model is written before the flag, so the scheduled pass reads it.
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setUserInfo call during this pass sets
        // bit 1 again for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.profile.v4.recycler_models.ProfileUserInfoModel userInfo = this.mUserInfo;
        int userInfoHideEnrollButtonViewGONEViewVISIBLE = 0;
        boolean userInfoHideBadge = false;
        int userInfoHideBadgeViewGONEViewVISIBLE = 0;
        java.lang.String userInfoBadgeText = null;
        boolean userInfoHideMoreOptions = false;
        android.graphics.drawable.Drawable userInfoEnrollButtonBackgroundResID = null;
        int userInfoHideChatButtonViewGONEViewVISIBLE = 0;
        int userInfoChatButtonImage = 0;
        boolean userInfoIsMyProfile = false;
        java.lang.String userInfoName = null;
        boolean userInfoHideEnrollButton = false;
        int userInfoFollowButtonTextID = 0;
        boolean userInfoHideCorporateTag = false;
        int userInfoHideMoreOptionsViewGONEViewVISIBLE = 0;
        int userInfoHideCorporateTagViewGONEViewVISIBLE = 0;
        boolean userInfoHideChatButton = false;
        int userInfoIsMyProfileViewGONEViewVISIBLE = 0;
        int userInfoEnrollButtonTextID = 0;

        // Bit 1 or bit 2 recomputes every model-driven value together.
        if ((dirtyFlags & 0x3L) != 0) {


            // When userInfo is null, every boolean stays false and every text and image is null or
            // 0. All views then become VISIBLE with null text.
            if (userInfo != null) {
                // read userInfo.hideBadge
                userInfoHideBadge = userInfo.getHideBadge();
                // read userInfo.badgeText
                userInfoBadgeText = userInfo.getBadgeText();
                // read userInfo.hideMoreOptions
                userInfoHideMoreOptions = userInfo.getHideMoreOptions();
                // read userInfo.enrollButtonBackgroundResID
                userInfoEnrollButtonBackgroundResID = userInfo.getEnrollButtonBackgroundResID();
                // read userInfo.chatButtonImage
                userInfoChatButtonImage = userInfo.getChatButtonImage();
                // read userInfo.isMyProfile
                userInfoIsMyProfile = userInfo.isMyProfile();
                // read userInfo.name
                userInfoName = userInfo.getName();
                // read userInfo.hideChatButton
                userInfoHideChatButton = userInfo.getHideChatButton();
                // read userInfo.followButtonTextID
                userInfoFollowButtonTextID = userInfo.getFollowButtonTextID();
                // read userInfo.hideCorporateTag
                userInfoHideCorporateTag = userInfo.getHideCorporateTag();
                // read userInfo.enrollButtonTextID
                userInfoEnrollButtonTextID = userInfo.getEnrollButtonTextID();
                // read userInfo.hideEnrollButton
                userInfoHideEnrollButton = userInfo.getHideEnrollButton();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoHideEnrollButton) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoHideBadge) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoHideMoreOptions) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoHideChatButton) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoHideCorporateTag) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoIsMyProfile) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read userInfo.hideEnrollButton ? View.GONE : View.VISIBLE
            userInfoHideEnrollButtonViewGONEViewVISIBLE = (userInfoHideEnrollButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read userInfo.hideBadge ? View.GONE : View.VISIBLE
            userInfoHideBadgeViewGONEViewVISIBLE = (userInfoHideBadge) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read userInfo.hideMoreOptions ? View.GONE : View.VISIBLE
            userInfoHideMoreOptionsViewGONEViewVISIBLE = (userInfoHideMoreOptions) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read userInfo.hideChatButton ? View.GONE : View.VISIBLE
            userInfoHideChatButtonViewGONEViewVISIBLE = (userInfoHideChatButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read userInfo.hideCorporateTag ? View.GONE : View.VISIBLE
            userInfoHideCorporateTagViewGONEViewVISIBLE = (userInfoHideCorporateTag) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read userInfo.isMyProfile ? View.GONE : View.VISIBLE
            userInfoIsMyProfileViewGONEViewVISIBLE = (userInfoIsMyProfile) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // For example, hideEnrollButton = true and isMyProfile = false make coverImage GONE and
        // followButton VISIBLE. hideMoreOptions drives bioLabel, and hideChatButton drives
        // avatarImage.
        if ((dirtyFlags & 0x3L) != 0) {

            // badgeImage follows hideBadge while messageButton follows hideCorporateTag, so the image
            // and its label can disagree in visibility.
            this.badgeImage.setVisibility(userInfoHideBadgeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageButton, userInfoBadgeText);
            this.messageButton.setVisibility(userInfoHideCorporateTagViewGONEViewVISIBLE);
            this.avatarImage.setVisibility(userInfoHideChatButtonViewGONEViewVISIBLE);
            // The chat image is loaded even when avatarImage has just been set to GONE.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.avatarImage, userInfoChatButtonImage, null, null, false, null);
            // With no model, this passes a null drawable as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.coverImage, userInfoEnrollButtonBackgroundResID);
            com.melmetra.fittr.utils.ViewExtensionsKt.setTextResource(this.coverImage, userInfoEnrollButtonTextID);
            this.coverImage.setVisibility(userInfoHideEnrollButtonViewGONEViewVISIBLE);
            com.melmetra.fittr.utils.ViewExtensionsKt.setTextResource(this.followButton, userInfoFollowButtonTextID);
            this.followButton.setVisibility(userInfoIsMyProfileViewGONEViewVISIBLE);
            this.bioLabel.setVisibility(userInfoHideMoreOptionsViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, userInfoName);
        }
        // Only bit 2 reaches here, so the default profile drawable is applied at construction and
        // on later invalidateAll calls, not when setUserInfo runs.
        if ((dirtyFlags & 0x2L) != 0) {

            // AppCompatResources.getDrawable resolves the drawable through the view's own context.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.profileAvatar, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileAvatar.getContext(), R.drawable.profile), null, true, null);
        }
    }

    private ProfileUserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The leading 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomButton) bindings[8]
            , (com.melmetra.fittr.widgets.CustomButton) bindings[7]
            , (com.melmetra.fittr.widgets.CustomButton) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
        );
        this.badgeImage.setTag(null);
        this.messageButton.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.followButton.setTag(null);
        // The root is kept here because the superclass does not take it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bioLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.profileAvatar.setTag(null);
        // Registers this binding on the root before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
