/*
 * Binds a profile social-info model to a horizontally scrolling strip of counters and dividers.
 * setSocialInfo stores the model and sets dirty bit 0x1, and invalidateAll sets 0x2. When either
 * bit is present, executeBindings reads four strings and two hide flags from the model. Each hide
 * flag becomes a visibility value for a pair of views: hideRating controls twitterLayout and
 * dividerBottom, and hideTransformations controls youtubeLayout and dividerTop. The strings fill
 * the followers, following, posts and likes text views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ProfileSocialInfoBinding extends ProfileSocialInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 9 to 11, slots 1 to 8 are tagged views, and slot 0 is the scroll view at
        // the top of the layout, so 12 slots are requested.
        sViewsWithIds.put(R.id.ll_social_count_container, 9);
        sViewsWithIds.put(R.id.followers_container, 10);
        sViewsWithIds.put(R.id.following_container, 11);
    }

    public ProfileSocialInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * There is no root field in this class; slot 0, a HorizontalScrollView, is handed to the
     * superclass along with the other views.
     */
    private ProfileSocialInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.twitterLayout.setTag(null);
        this.youtubeLayout.setTag(null);
        this.followersText.setTag(null);
        this.followingText.setTag(null);
        this.statsScroll.setTag(null);
        this.postsText.setTag(null);
        this.likesText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSocialInfo(@Nullable com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialInfoModel SocialInfo) {
        // The model is stored, the 0x1 bit is set under the lock and a rebind is requested; the
        // views change only when executeBindings next runs.
        this.mSocialInfo = SocialInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock lets a concurrent setSocialInfo mark a
        // new pass instead of being absorbed into this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String socialInfoRating = null;
        com.melmetra.fittr.profile.v4.recycler_models.ProfileSocialInfoModel socialInfo = this.mSocialInfo;
        boolean socialInfoHideRating = false;
        int boolean$hideRatingJava$sutilGoneBooleanBooleanViewGone = 0;
        boolean socialInfoHideTransformations = false;
        int boolean$hideTransformationsJava$sutilGoneBooleanBooleanViewGone = 0;
        java.lang.String socialInfoFollowersText = null;
        java.lang.String socialInfoFollowingText = null;
        java.lang.String socialInfoTransformationText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null and both flags false, so every toggled
                // view becomes VISIBLE and the text views are given null.
                if (socialInfo != null) {
                    // read socialInfo.rating
                    socialInfoRating = socialInfo.getRating();
                    // read socialInfo.hideRating
                    socialInfoHideRating = socialInfo.getHideRating();
                    // read socialInfo.hideTransformations
                    socialInfoHideTransformations = socialInfo.getHideTransformations();
                    // read socialInfo.followingText
                    socialInfoFollowingText = socialInfo.getFollowingText();
                    // read socialInfo.transformationText
                    socialInfoTransformationText = socialInfo.getTransformationText();
                    // read socialInfo.followersText
                    socialInfoFollowersText = socialInfo.getFollowersText();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(socialInfoHideRating) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(socialInfoHideTransformations) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read socialInfo.hideRating ? View.GONE : View.VISIBLE
                boolean$hideRatingJava$sutilGoneBooleanBooleanViewGone = ((socialInfoHideRating) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read socialInfo.hideTransformations ? View.GONE : View.VISIBLE
                boolean$hideTransformationsJava$sutilGoneBooleanBooleanViewGone = ((socialInfoHideTransformations) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: if hideRating is true and hideTransformations is false, twitterLayout and
        // dividerBottom get GONE, and youtubeLayout and dividerTop get VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each visibility value is applied twice, so a layout and its paired divider always
            // end a pass in the same state.
            this.twitterLayout.setVisibility(boolean$hideRatingJava$sutilGoneBooleanBooleanViewGone);
            this.youtubeLayout.setVisibility(boolean$hideTransformationsJava$sutilGoneBooleanBooleanViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersText, socialInfoFollowersText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingText, socialInfoFollowingText);
            // postsText shows the rating string and likesText shows the transformation text;
            // follow these assignments, not the view names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postsText, socialInfoRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likesText, socialInfoTransformationText);
            this.dividerTop.setVisibility(boolean$hideTransformationsJava$sutilGoneBooleanBooleanViewGone);
            this.dividerBottom.setVisibility(boolean$hideRatingJava$sutilGoneBooleanBooleanViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the model reaches this binding only through setSocialInfo.
        return false;
    }
}
