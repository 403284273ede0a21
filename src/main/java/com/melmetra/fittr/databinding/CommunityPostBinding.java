/*
 * Shows or hides three views of a community post cell together, driven by one nullable Boolean.
 * setSelected stores the value, sets dirty bit 1 and requests a rebind, while invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * applies VISIBLE or GONE to titleLabel, avatarImage and nameLabel. The private constructor casts
 * the 16 mapped slots into the superclass fields, clears the tags of the tag-found views, and
 * triggers the first pass.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class CommunityPostBinding extends HomeSessionPostsCellBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 0 to 3 are not listed here. Those views are found by their layout tags instead,
        // which is why the constructor clears four tags.
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.post_image_container, 5);
        sViewsWithIds.put(R.id.post_image, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.join_text, 8);
        sViewsWithIds.put(R.id.live_button, 9);
        sViewsWithIds.put(R.id.extraSpace, 10);
        sViewsWithIds.put(R.id.profile_image, 11);
        sViewsWithIds.put(R.id.profile_name, 12);
        sViewsWithIds.put(R.id.badge_text, 13);
        sViewsWithIds.put(R.id.co_host_profile_name, 14);
        sViewsWithIds.put(R.id.container, 15);
    }

    /**
     * Starts with all bits set, so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommunityPostBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds)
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
            // Assigning rather than OR-ing drops any pending bit 1. That is harmless because a
            // full pass rereads mSelected anyway.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        // mSelected is written before the flag is raised, so the pass that follows reads the new
        // value.
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells listeners registered on this binding that the property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore raises fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.mSelected;
        int selectedViewGONEViewVISIBLE = 0;

        // Mask 0x3 covers bit 1 from setSelected and bit 2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so an unset selection hides the views.
            boolean safeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // For example, selected = TRUE gives VISIBLE, while selected = FALSE or null gives
            // GONE.
            selectedViewGONEViewVISIBLE = safeUnboxSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views always receive the same visibility value.
            this.titleLabel.setVisibility(selectedViewGONEViewVISIBLE);
            this.avatarImage.setVisibility(selectedViewGONEViewVISIBLE);
            this.nameLabel.setVisibility(selectedViewGONEViewVISIBLE);
        }
    }

    private CommunityPostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The leading 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (com.melmetra.fittr.widgets.FittrImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
        );
        // Clears the layout tags that mapBindings used to locate these four views.
        this.titleLabel.setTag(null);
        this.avatarImage.setTag(null);
        this.nameLabel.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so the first pass can touch the three views safely.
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
