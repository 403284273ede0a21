/*
 * Wires nine id-tagged views of a layout into the superclass. The static id map gives each view a
 * slot from 1 to 9. mapBindings fills a 10-slot array with the root in slot 0, and the constructor
 * casts slots 1 to 9 in order. No variable or observable is bound, so mDirtyFlags is the only
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binds R.layout.select_call. The views are found by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class SelectCallBindingImpl extends SelectCallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number here must match the bindings index cast in the constructor.
        // R.id.root_layout takes slot 1, so the inflated root itself sits apart in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.first_image, 2);
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.coach_name, 4);
        sViewsWithIds.put(R.id.second_image, 5);
        sViewsWithIds.put(R.id.extra_layout, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.group_audio_call_layout, 8);
        sViewsWithIds.put(R.id.group_video_call_layout, 9);
    }

    private long mDirtyFlags = -1L;

    public SelectCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 10: the nine mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SelectCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under this binding's lock, the same lock hasPendingBindings and
        // executeBindings use.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because there is no variable to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
