/*
 * Binds the profile screen to a ProfileViewModel and a ProfileAdapter. It shows or hides the app
 * bar, feed list, content layout and shimmer according to the view model's data state, loads the
 * cover image, and gives the adapter to the feed list. The two setters and the two observed
 * LiveData values each set their own bit in mDirtyFlags. executeBindings turns the pending bits
 * into just the view updates that need to run, and bit 0x10 from invalidateAll forces all of them.
 * The state and cover LiveData are registered again on each state or cover pass, so their later
 * changes come back through onFieldChange.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.adapter.ProfileAdapter;
import com.melmetra.fittr.profile.viewmodel.ProfileViewModel;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        // Slots 6 and 7 are found by id. Slots 0 to 5 are read from the array by position in the
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public FragmentProfileBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, under which executeBindings registers
        // LiveData and on which onFieldChange switches.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (im.ene.toro.widget.Container) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            );
        this.appBar.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.coverImage.setTag(null);
        this.feedList.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10, so the first pass runs every branch: visibilities, cover image and adapter.
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable ProfileAdapter itemListener) {
        this.mItemListener = itemListener;
        synchronized(this) {
            // Flag 0x4 triggers only the feedList.setAdapter step.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel feedListener) {
        this.mFeedListener = feedListener;
        synchronized(this) {
            // Flag 0x8 reruns both the state branch and the cover branch, which also register
            // their LiveData against the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough, since every mask tested in executeBindings
                // includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 carries the LiveData from getStateLiveData, whatever the handler's
                // name says.
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                // Local id 1 carries the cover-image LiveData, whatever the handler's name says.
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> CountLiveData, int fieldId) {
        // Only fieldId 0 sets a bit; any other field id returns false and marks nothing.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Sets the data-state bit, which reruns only the visibility branch.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> TitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Sets the cover-image bit, which reruns only the image load.
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // itemListener
        com.melmetra.fittr.profile.adapter.ProfileAdapter itemListener = this.mItemListener;
        // feedListener
        com.melmetra.fittr.profile.viewmodel.ProfileViewModel feedListener = this.mFeedListener;
        // safeUnbox(feedListener.getDataState().getValue())
        int dataState;
        // dataState == feedListener.getStateLoaded()
        boolean isStateLoaded;
        // dataState == feedListener.getStateError() ? VISIBLE : GONE
        int contentLayoutVisibility;
        // dataState == feedListener.getStateLoading() ? VISIBLE : GONE
        int shimmerLayoutVisibility;
        // loaded or refreshing
        boolean showFeed;
        // feedListener.getCoverImageData().getValue()
        java.lang.String coverImageData;
        // coverImageData != null
        boolean hasCoverImageData;

        // 0x1b is the union of the state mask 0x19 and the cover mask 0x1a: state LiveData, cover
        // LiveData, view model and full invalidation, but not the adapter bit.
        if ((dirtyFlags & 0x1bL) != 0) {
            long dataStateDirtyFlags = dirtyFlags & 0x19L;
            if (dataStateDirtyFlags != 0) {
                int stateLoading;
                androidx.lifecycle.LiveData<java.lang.Integer> total;
                int stateError;
                int stateLoaded;
                // With no view model, all three state constants become 0 and no state LiveData is
                // observed.
                if (feedListener != null) {
                    stateLoading = feedListener.getStateLoading();
                    total = feedListener.getStateLiveData();
                    stateError = feedListener.getStateError();
                    stateLoaded = feedListener.getStateLoaded();
                }
                else {
                    stateLoaded = 0;
                    stateLoading = 0;
                    stateError = 0;
                    total = null;
                }

                // Registers the state LiveData under local id 0, so a later change to it calls
                // onFieldChange(0, …) and sets flag 0x1.
                updateLiveDataRegistration(0, total);

                // safeUnbox turns a null LiveData or a null value into 0. Example: with no view
                // model, dataState is 0 and equals all three constants, so the content layout,
                // shimmer and feed all become VISIBLE together.
                dataState = androidx.databinding.ViewDataBinding.safeUnbox(total != null ? total.getValue() : null);
                boolean isStateError = dataState == stateError;
                boolean isStateLoading = dataState == stateLoading;
                isStateLoaded = dataState == stateLoaded;
                if (dataStateDirtyFlags != 0) {
                    dirtyFlags |= isStateError ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= isStateLoading ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isStateLoaded) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        // Bit 0x2000 records that the state is not loaded; it gates the refresh
                        // comparison further down.
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The content layout appears only in the error state, not when content is loaded.
                contentLayoutVisibility = isStateError ? View.VISIBLE : View.GONE;
                shimmerLayoutVisibility = isStateLoading ? View.VISIBLE : View.GONE;
            }
            else {
                // These zero defaults never reach a view, because the visibility writes below need
                // the same 0x19 mask.
                contentLayoutVisibility = 0;
                isStateLoaded = false;
                dataState = 0;
                shimmerLayoutVisibility = 0;
            }
            long coverImageDirtyFlags = dirtyFlags & 0x1aL;
            if (coverImageDirtyFlags != 0) {
                androidx.lifecycle.LiveData coverImageLiveData;
                if (feedListener != null) {
                    coverImageLiveData = feedListener.getCoverImageData();
                }
                else {
                    coverImageLiveData = null;
                }
                // showFeed starts true on every path and is narrowed only in the feed step below.
                showFeed = true;

                // Registers the cover LiveData under local id 1, so a later change to it sets flag
                // 0x2.
                updateLiveDataRegistration(1, coverImageLiveData);

                if (coverImageLiveData != null) {
                    coverImageData = (java.lang.String) coverImageLiveData.getValue();
                }
                else {
                    coverImageData = null;
                }
                hasCoverImageData = coverImageData != null;
                if (coverImageDirtyFlags != 0) {
                    dirtyFlags |= hasCoverImageData ? 0x400L : 0x200L;
                }
            }
            else {
                showFeed = true;
                coverImageData = null;
                hasCoverImageData = false;
            }
        }
        else {
            showFeed = true;
            contentLayoutVisibility = 0;
            isStateLoaded = false;
            dataState = 0;
            shimmerLayoutVisibility = 0;
            coverImageData = null;
            hasCoverImageData = false;
        }
        // coverImageData != null ? coverImageData : ""
        java.lang.String coverImageUrl = ((dirtyFlags & 0x1aL) != 0) ? (hasCoverImageData ? coverImageData : "") : null;
        // only evaluated when the state is not loaded
        boolean isStateRefresh = (dirtyFlags & 0x2000L) != 0 && dataState == (feedListener != null ? feedListener.getStateRefresh() : 0);
        long feedDirtyFlags = dirtyFlags & 0x19L;
        int feedVisibility;
        if (feedDirtyFlags != 0) {
            // A loaded state keeps showFeed true; any other state shows the feed only when it
            // equals the refresh state.
            if (!isStateLoaded) {
                showFeed = isStateRefresh;
            }
            if (feedDirtyFlags != 0) {
                dirtyFlags |= showFeed ? 0x40L : 0x20L;
            }
            feedVisibility = showFeed ? View.VISIBLE : View.GONE;
        }
        else {
            feedVisibility = 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The app bar and the feed list share one visibility, so the app bar hides whenever
            // the feed does.
            this.appBar.setVisibility(feedVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.feedList.setVisibility(feedVisibility);
            this.shimmerLayout.setVisibility(shimmerLayoutVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.widget.ImageView coverImage = this.coverImage;
            // The profile_cover_image drawable is resolved from the image view's context on each
            // load and passed along with the URL.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(coverImage, coverImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.profile_cover_image), null, true, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs on flag 0x4 from setAdapter or on a full invalidation; it does not depend on
            // the view model.
            this.feedList.setAdapter(itemListener);
        }
    }
    // dirty flag
    private    long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedListener.getDataState()
        flag 1 (0x2L): feedListener.getCoverImageData()
        flag 2 (0x4L): itemListener
        flag 3 (0x8L): feedListener
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the view model and adapter can be supplied only through
        // setViewModel and setAdapter.
        return false;
    }
}
